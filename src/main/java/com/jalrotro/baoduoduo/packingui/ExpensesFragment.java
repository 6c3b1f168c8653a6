/*
 * Records an expense. The user picks a category from a tag list, types an amount and saves, which
 * adds the amount to a running total kept in preferences under "EXPENSES_MONEY". After a save it
 * posts a SaveMoneyEvent so subscribers can reload the totals, then empties the input. The chosen
 * category only fills a label and is not stored with the amount.
 */
package com.jalrotro.baoduoduo.packingui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ExpensesBinding;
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

public class ExpensesFragment extends BaseFragment<ExpensesBinding> implements View.OnClickListener {
    /**
     * Labels for the tag list. Adapter positions index this list, so the click listener looks up a
     * tapped tag's label by its position.
     */
    private ArrayList<String> categories = new ArrayList<>();
    @Override
    protected void initView() {
        binding.setExpensesFragment(this);
        // Shows the time the view was set up, as yyyy-MM-dd HH:mm; nothing in this class refreshes
        // it.
        binding.tvTime.setText(formatDateTime(System.currentTimeMillis()));

        categories.add("食品酒水");
        categories.add("居家物业");
        categories.add("交通费");
        categories.add("休闲娱乐");
        categories.add("学习进修");
        categories.add("医疗保健");

        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        //创建adapter
        TagAdapter<String> adapter = new TagAdapter<String>(categories) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false; the returned view is added by the flow layout
                // itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, binding.tagFlowLayout, false);
                tv.setText(s);

                return tv;
            }


            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (view instanceof TextView) {
                    TextView childView = (TextView) view;
                    // Selected tags get white text, and unSelected restores the theme color, so
                    // the checked tag stands out.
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
        binding.tagFlowLayout.setAdapter(adapter);
        binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                binding.tvChooseText.setText(categories.get(position));
                return true;
            }
        });
        // Preselects position 1, the second category. This sets only the checked state and colors,
        // not the chosen-category text, which is filled by a tap.
        adapter.setSelectedList(1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_expenses:
                // Blank or whitespace-only input shows a prompt and saves nothing. The text is
                // then parsed untrimmed, which is fine because Double.parseDouble ignores
                // surrounding whitespace.
                if(binding.incomeEditText.getText().toString().trim().length()>0){
                    BigDecimal expensesValue;
                    try {
                        // Going through a double and BigDecimal.valueOf keeps the double's
                        // shortest decimal form, so 0.1 stays 0.1 rather than a long binary
                        // expansion. Forms such as 1e3 are accepted and become 1000.0.
                        expensesValue = BigDecimal.valueOf(Double.parseDouble(binding.incomeEditText.getText().toString()));
                    } catch (NumberFormatException e) {
                        // Text such as "." is no amount.
                        ToastUtil.showToastNow("请输入支出金额");
                        break;
                    }
                    String expenses = PreferenceUtil.getString("EXPENSES_MONEY");
                    // The stored value is a String. An empty value counts as 0, so on the first
                    // save the total is just the input. For example, a stored "12.5" plus an input
                    // of 7.5 saves "20.0". The sum is decimal, so 0.1 plus 0.2 saves "0.3".
                    PreferenceUtil.putString("EXPENSES_MONEY",expensesValue.add(new BigDecimal(StringUtils.isEmpty(expenses)?"0":expenses)).toPlainString());
                    // The event is posted only after the new total has been written.
                    EventBus.getDefault().post(new SaveMoneyEvent());
                    ToastUtil.showToastNow("账本保存成功");
                    clearAmountInput();
                }else{
                    ToastUtil.showToastNow("请输入支出金额");
                }
                break;
        }
    }


    private void clearAmountInput() {
        // Clears only the amount; the selected category and the time label stay.
        binding.incomeEditText.setText("");
    }

    /**
     * A new SimpleDateFormat is built on each call, using the default locale and time zone, with a
     * 24-hour clock and zero-padded fields.
     */
    public static String formatDateTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expenses;
    }

}
