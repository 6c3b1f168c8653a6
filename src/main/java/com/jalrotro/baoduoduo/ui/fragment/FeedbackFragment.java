/*
 * Collects free-text feedback. A text watcher shows the remaining characters out of 200 as the
 * user types. The submit button, wired through the layout's data binding, sends the trimmed text
 * to the feedback API and closes the activity on success.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FeedbackBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseFragment<FeedbackBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        binding.setFeedbackFragment(this);
        initTextWatcher();
    }

    private void initTextWatcher() {
        binding.contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                // Remaining count is 200 minus the current length, e.g. 37 characters shows
                // "163/200". The limit is not enforced here, so longer text shows a negative
                // count.
                binding.countText.setText((200 - s.length())+"/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Trimming makes whitespace-only input count as empty, so it is rejected.
            String content = binding.contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("内容不能为空");
                return;
            }
            submitFeedback(content);
        }
    }

    private void submitFeedback(String content) {
        HttpManager.getApi().feedback(content)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("意见反馈已提交");
                        // Only a success closes the screen. Failures fall to HttpSubscriber's own
                        // handling and leave the input in place.
                        activity.finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }
}
