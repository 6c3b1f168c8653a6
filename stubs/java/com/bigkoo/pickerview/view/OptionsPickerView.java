package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the unserved com.bigkoo.pickerview library: a dialog with one wheel per column (one
 * list, or three linked lists where each column shows the children of the item chosen to its
 * left). Items show their toString(). Confirming reports the chosen indexes to the listener.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    /**
     * Shows a platform AlertDialog of NumberPicker wheels, which tests reach through ShadowDialog;
     * the library instead draws its own wheel views, by default inside the activity's window
     * rather than in a dialog.
     */
    public void show() {
        final LinearLayout wheels = new LinearLayout(context);
        final NumberPicker wheel1 = addWheel(wheels);
        final NumberPicker wheel2 = options2Items == null ? null : addWheel(wheels);
        final NumberPicker wheel3 = options3Items == null ? null : addWheel(wheels);

        showItems(wheel1, options1Items, option1);
        if (wheel2 != null) {
            showItems(wheel2, child(options2Items, wheel1.getValue()), option2);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    showItems(wheel2, child(options2Items, newVal), 0);
                    if (wheel3 != null) showItems(wheel3, child(child(options3Items, newVal), 0), 0);
                }
            });
        }
        if (wheel3 != null) {
            showItems(wheel3, child(child(options3Items, wheel1.getValue()), wheel2.getValue()), option3);
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    showItems(wheel3, child(child(options3Items, wheel1.getValue()), newVal), 0);
                }
            });
        }

        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(wheel1.getValue(),
                                wheel2 == null ? 0 : wheel2.getValue(),
                                wheel3 == null ? 0 : wheel3.getValue(), wheels);
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static <E> E child(List<E> items, int index) {
        return items == null || index >= items.size() ? null : items.get(index);
    }

    /**
     * Shows the items' texts on the wheel at the given index (kept in range); a column with no
     * items stays blank.
     */
    private static void showItems(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, count - 1)));
        wheel.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
