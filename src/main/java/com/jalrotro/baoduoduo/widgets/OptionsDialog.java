package com.jalrotro.baoduoduo.widgets;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * An options picker over one list, or three linked lists (each item's children in the next
 * column). Items show their toString(). show(listener) opens it.
 */
public class OptionsDialog<T> {
    private final Context context;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int selected1;
    private int selected2;
    private int selected3;

    public OptionsDialog(Context context) {
        this.context = context;
    }

    /**
     * Only the first column is set. The other two keep whatever they held, which is null on a
     * fresh dialog.
     */
    public OptionsDialog<T> setOptions(List<T> options) {
        this.options1 = options;
        return this;
    }

    public OptionsDialog<T> setLinkedOptions(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        return this;
    }

    public OptionsDialog<T> setSelectOptions(int option1) {
        // The second and third columns start at index 0.
        return setSelectOptions(option1, 0, 0);
    }

    /**
     * Indices are zero-based and default to 0.
     */
    public OptionsDialog<T> setSelectOptions(int option1, int option2, int option3) {
        this.selected1 = option1;
        this.selected2 = option2;
        this.selected3 = option3;
        return this;
    }

    /**
     * Each call builds a new picker from the current lists and selection.
     */
    public void show(OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = new OptionsPickerBuilder(context, listener)
                .setSelectOptions(selected1, selected2, selected3).build();
        picker.setPicker(options1, options2, options3);
        picker.show();
    }
}
