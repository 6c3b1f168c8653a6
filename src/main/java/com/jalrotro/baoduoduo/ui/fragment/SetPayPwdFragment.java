/*
 * Collects a six-digit trade password through an on-screen 3-column keypad held in a RecyclerView,
 * with six dot views showing how many digits have been entered. The "type" argument picks the
 * flow. With 0, a new password is typed twice and, if both entries match, sent with setPayPwd.
 * With any other value, the current password is first checked with checkPayPwd and kept in
 * oldPayPwd, then the new one is typed twice and sent with updatePassWord. When the sixth digit is
 * entered, canInput blocks the keypad until the step handler or a request callback clears the
 * buffer and unlocks it. The keypad panel slides in on start and slides out when closed.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentSetPayPwdBinding;
import com.jalrotro.baoduoduo.binding.KeywordItemBinding;
import com.jalrotro.baoduoduo.callback.GetPayPwdOkEvent;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.widgets.SimpleAnimationListener;
import com.jalrotro.library.rvlib.PureAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetPayPwdFragment extends BaseFragment<FragmentSetPayPwdBinding> implements
        View.OnClickListener {

    /**
     * Holds the digits typed in the current step, never more than 6. It is emptied between steps
     * and after each failure.
     */
    private StringBuffer pwdInput = new StringBuffer();
    /**
     * First entry of the new password. An empty value means the next six digits are taken as the
     * first entry.
     */
    private String firstPayPwd;
    private String confirmPayPwd;
    /**
     * Becomes non-empty only after checkPayPwd succeeds. While it is empty in the change flow, six
     * digits go to verification instead of handlePwdInput.
     */
    private String oldPayPwd;
    private List<View> pwdDots = new ArrayList<>();
    /**
     * Set to false once the sixth digit is typed, so taps during the 250 ms delay or a pending
     * request are ignored.
     */
    private boolean canInput = true;
    /**
     * 0 means the set flow; any other value means the change flow. SettingsFragment passes its
     * parsed status here.
     */
    private int type;

    @Override
    protected void initView() {
        binding.setFragment(this);

        initTitle();
        setupKeyboard();
        bindListeners();
        showPanel();
    }

    private void initTitle() {
        // getArguments() must be non-null. A missing "type" key defaults to 0, which means the set
        // flow.
        type = getArguments().getInt("type", 0);
        if (type == 0) {
            binding.tvTitle.setText("请设置6位交易密码");
        } else {
            binding.tvTitle.setText("请输入当前交易密码");
        }
    }

    private void bindListeners() {
        binding.includePanel.ivClose.setOnClickListener(this);
    }

    private void setupKeyboard() {
        // Dots.
        pwdDots.add(binding.ivPwd1);
        pwdDots.add(binding.ivPwd2);
        pwdDots.add(binding.ivPwd3);
        pwdDots.add(binding.ivPwd4);
        pwdDots.add(binding.ivPwd5);
        pwdDots.add(binding.ivPwd6);

        // Keyboard.
        GridLayoutManager glm = new GridLayoutManager(binding.getRoot().getContext(), 3);
        binding.includePanel.rvKeyboard.setLayoutManager(glm);

        final List<String> keyboardKeys = new ArrayList<>();
        // Builds 12 keys for a 3x4 grid. Indexes 0 to 8 become "1" to "9", index 10 becomes "0",
        // and indexes 9 and 11 become empty strings used as the blank and delete keys.
        for (int i = 0; i < 12; i++) {
            if (i == 9 || i == 11) {
                keyboardKeys.add("");
                continue;
            }

            if (i == 10) {
                keyboardKeys.add("0");
            } else {
                keyboardKeys.add(String.valueOf(i + 1));
            }
        }

        PureAdapter<String> adapter = new PureAdapter<>(R.layout.item_grid_keyboard);
        adapter.setData(keyboardKeys).setOnBindListener(new PureAdapter.OnBindListener() {
            @Override
            public void onBind(ViewHolder holder, Integer itemType) {
                KeywordItemBinding kb = (KeywordItemBinding) holder.getBinding();
                // The bind listener styles each key from the Integer it receives. 9 gets a
                // transparent background with its empty button, 11 shows the delete icon instead
                // of a button, and all other keys get the white rounded background.
                switch (itemType) {
                    case 9:
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                        kb.btnKeyword.setVisibility(View.VISIBLE);
                        kb.ivDelete.setVisibility(View.GONE);
                        break;
                    case 11:
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                        kb.btnKeyword.setVisibility(View.GONE);
                        kb.ivDelete.setVisibility(View.VISIBLE);
                        break;
                    default:
                        kb.btnKeyword.setVisibility(View.VISIBLE);
                        kb.ivDelete.setVisibility(View.GONE);
                        holder.itemView.setBackgroundResource(R.drawable.selector_round_rectangle_white);
                }
            }
        }).setOnItemClickListener(new PureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Integer position) {
                if (!canInput) {
                    return;
                }

                // The blank key at index 9 does nothing.
                if (position == 9) {
                    return;
                }

                // Delete removes the last digit. On an empty buffer, index 11 falls through to the
                // append branch and appends its empty string, so the length does not change.
                if (position == 11 && pwdInput.length() > 0) {
                    pwdInput.deleteCharAt(pwdInput.length() - 1);
                    refreshDots();
                } else if (pwdInput.length() < 5) {
                    pwdInput.append(keyboardKeys.get(position));
                    refreshDots();
                } else if (pwdInput.length() == 5) {
                    canInput = false;
                    pwdInput.append(keyboardKeys.get(position));
                    refreshDots();

                    // new Handler() is bound to the thread running the click, which is the main
                    // thread, so the delayed step can update views. The delay lets the sixth dot
                    // show before the buffer is cleared.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // In the change flow, the first six digits are treated as the current
                            // password until it has been verified.
                            if (type != 0 && TextUtils.isEmpty(oldPayPwd)) {
                                verifyOldPayPwd();
                            } else {
                                handlePwdInput();
                            }
                        }
                    }, 250L);
                }

                Log.i("LOG_CAT", "" + pwdInput.length());
            }
        }).attachTo(binding.includePanel.rvKeyboard);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pwd:
                showPanel();
                break;
            case R.id.iv_close:
                hidePanel();
                break;
            default:
                break;
        }
    }

    private void showPanel() {
        // Returns early if the panel is already visible, so initView and later ll_pwd taps do not
        // replay the slide-in.
        if (binding.includePanel.llPanel.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.includePanel.llPanel.setVisibility(View.VISIBLE);
        // Clears any running animation, such as an unfinished slide-out, before the slide-in
        // starts.
        binding.includePanel.llPanel.clearAnimation();
        Animation animIn = AnimationUtils.loadAnimation(activity,
                R.anim.translate_bottom_in);
        animIn.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.includePanel.llPanel.clearAnimation();
            }
        });
        binding.includePanel.llPanel.setAnimation(animIn);
        animIn.start();
    }

    private void hidePanel() {
        binding.includePanel.llPanel.clearAnimation();
        Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.translate_bottom_out);
        animOut.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only when the slide-out ends, so the animation stays visible
                // while it plays.
                binding.includePanel.llPanel.setVisibility(View.GONE);
                binding.includePanel.llPanel.clearAnimation();
            }
        });
        binding.includePanel.llPanel.setAnimation(animOut);
        animOut.start();
    }

    private void handlePwdInput() {
        // Takes the first entry, then resets the dots and unlocks the keypad for the confirmation
        // entry.
        if (TextUtils.isEmpty(firstPayPwd)) {
            firstPayPwd = pwdInput.toString();

            binding.tvTitle.setText("请再次输入6位交易密码");
            pwdInput.delete(0, pwdInput.length());
            refreshDots();
            canInput = true;
        } else if (TextUtils.isEmpty(confirmPayPwd)) {
            confirmPayPwd = pwdInput.toString();

            // On a match, canInput stays false and confirmPayPwd stays set until the request
            // callback resets them or the activity finishes.
            if (TextUtils.equals(firstPayPwd, confirmPayPwd)) {
                if (type == 0) {
                    submitNewPayPwd();
                } else {
                    submitChangePayPwd();
                }
            } else {
                ToastUtil.showToast("两次输入密码不一致，请重新设置");
                // On a mismatch, both entries are cleared so the next six digits become a new
                // first entry. In the change flow oldPayPwd is kept, so verification is not
                // repeated.
                if (type == 0) {
                    binding.tvTitle.setText("请设置6位交易密码");
                } else {
                    binding.tvTitle.setText("请设置新的6位交易密码");
                }
                pwdInput.delete(0, pwdInput.length());
                firstPayPwd = "";
                confirmPayPwd = "";
                refreshDots();
                canInput = true;
            }
        }
    }

    private void refreshDots() {
        // Dot i is shown when i is less than the buffer length. With 3 digits, dots 0 to 2 are
        // visible and dots 3 to 5 are INVISIBLE, which keeps their layout space.
        for (int i = 0; i < pwdDots.size(); i++) {
            updateDot(pwdDots.get(i), i);
        }
    }

    private void updateDot(View pwdView, int index) {
        if (index < pwdInput.length()) {
            pwdView.setVisibility(View.VISIBLE);
        } else {
            pwdView.setVisibility(View.INVISIBLE);
        }
    }

    private void submitNewPayPwd() {
        HttpManager.getApi().setPayPwd(firstPayPwd, confirmPayPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object t) {
                        ToastUtil.showToast("交易密码设置成功");

                        // Posted before the activity finishes.
                        EventBus.getDefault().post(new GetPayPwdOkEvent());

                        activity.finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Runs the default failure handling first, then restarts the set flow from
                        // the first entry.
                        super.onFailure(msg);

                        // On failure both entries are cleared and setting starts again.
                        firstPayPwd = "";
                        confirmPayPwd = "";

                        binding.tvTitle.setText("请设置6位交易密码");
                        pwdInput.delete(0, pwdInput.length());
                        refreshDots();
                        canInput = true;
                    }
                });
    }

    private void submitChangePayPwd() {
        // Sends the verified old password and the confirmed new one. The first argument is the
        // string "0".
        HttpManager.getApi().updatePassWord(String.valueOf(0), oldPayPwd, firstPayPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object t) {
                        ToastUtil.showToast("交易密码修改成功");

                        activity.finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);

                        // oldPayPwd is cleared as well, so after a failure the flow restarts by
                        // asking for the current password again.
                        oldPayPwd = "";
                        firstPayPwd = "";
                        confirmPayPwd = "";

                        binding.tvTitle.setText("请输入当前交易密码");
                        pwdInput.delete(0, pwdInput.length());
                        refreshDots();
                        canInput = true;
                    }
                });
    }

    private void verifyOldPayPwd() {
        // Copied before the request because the buffer is cleared on either outcome. The copy is
        // stored as oldPayPwd only if the check succeeds.
        final String inputPwd = pwdInput.toString();
        HttpManager.getApi().checkPayPwd(inputPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object t) {
                        oldPayPwd = inputPwd;

                        binding.tvTitle.setText("请设置新的6位交易密码");
                        pwdInput.delete(0, pwdInput.length());
                        refreshDots();
                        canInput = true;
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Does not call super, so only this toast is shown. oldPayPwd stays empty,
                        // so the next six digits are verified again.
                        ToastUtil.showToast("当前交易密码不正确，请重新输入");

                        binding.tvTitle.setText("请输入当前交易密码");
                        pwdInput.delete(0, pwdInput.length());
                        refreshDots();
                        canInput = true;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pay_pwd;
    }

}
