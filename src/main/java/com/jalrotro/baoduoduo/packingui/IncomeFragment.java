/*
 * Records income. The user picks a category from a tag list, types an amount and saves, which adds
 * the amount to a running total kept in preferences under "INCOME_MONEY". Each save shows a toast
 * with the parsed amount, posts a SaveMoneyEvent so subscribers can reload the totals, and empties
 * the input. The category only fills a label and is not stored.
 */
package com.jalrotro.baoduoduo.packingui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.IncomeBinding;
import com.jalrotro.baoduoduo.callback.SaveMoneyEvent;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class IncomeFragment extends BaseFragment<IncomeBinding> implements View.OnClickListener {
    /**
     * Labels for the tag list. The click listener reads the label for a tapped tag by its adapter
     * position.
     */
    private ArrayList<String> categories = new ArrayList<>();
    @Override
    protected void initView() {
        binding.setIncomeFragment(this);
        // Stamped once when the view is set up, in the form yyyy-MM-dd HH:mm.
        binding.timeText.setText(formatDateTime(System.currentTimeMillis()));

        categories.add("兼职");
        categories.add("礼金");
        categories.add("工资");
        categories.add("奖金");
        categories.add("经营所得");
        categories.add("投资回报");
        categories.add("其他收入");

        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        //创建adapter
        TagAdapter<String> adapter = new TagAdapter<String>(categories) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, binding.flowLayout, false);
                tv.setText(s);

                return tv;
            }


            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (view instanceof TextView) {
                    TextView childView = (TextView) view;
                    // White text marks the selected tag, and unSelected switches it back to the
                    // theme color.
                    childView.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (view instanceof TextView) {
                    TextView childView = (TextView) view;
                    childView.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }
        };
        binding.flowLayout.setAdapter(adapter);
        binding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                binding.chooseText.setText(categories.get(position));
                return true;
            }
        });
        // Preselects the first category. This changes only the checked state and colors; the
        // chosen-category text is set by a tap.
        adapter.setSelectedList(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_income:
                // Input that is empty after trimming only prompts for an amount. Surrounding
                // whitespace does not stop the untrimmed parse below, since Double.parseDouble
                // ignores it.
                if(binding.incomeInput.getText().toString().trim().length()>0){
                    BigDecimal incomeValue;
                    try {
                        // BigDecimal.valueOf uses the double's shortest decimal string, so an
                        // input of 50 becomes 50.0 and 0.1 stays 0.1. Exponent forms such as 1e3
                        // are also accepted.
                        incomeValue = BigDecimal.valueOf(Double.parseDouble(binding.incomeInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        // Text such as "." is no amount.
                        ToastUtil.showToastNow("请输入收入金额");
                        break;
                    }
                    String income = PreferenceUtil.getString("INCOME_MONEY");
                    // An empty stored value counts as 0. For example, a stored "100.0" plus an
                    // input of 50 saves "150.0". The sum is decimal, so 0.1 plus 0.2 saves "0.3".
                    PreferenceUtil.putString("INCOME_MONEY",(new BigDecimal(StringUtils.isEmpty(income)?"0":income).add(incomeValue)).toPlainString());
                    // The amount is appended through BigDecimal.toString, so an input of 50 shows
                    // 50.0 after the text. This toast appears before the event is posted, while
                    // ExpensesFragment posts first.
                    ToastUtil.showToastNow("账本保存成功"+incomeValue);
                    EventBus.getDefault().post(new SaveMoneyEvent());
                    clearAmountInput();
                }else{
                    ToastUtil.showToastNow("请输入收入金额");
                }
                break;
        }
    }


    private void clearAmountInput() {
        // Only the amount field is reset; the category label and time remain.
        binding.incomeInput.setText("");
    }

    /**
     * Formats with the default locale and time zone; each call creates its own formatter.
     */
    public static String formatDateTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

}
