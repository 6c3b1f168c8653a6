package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the unserved com.zhy.view.flowlayout library: gives {@link TagFlowLayout} one view
 * per item, is told when a tag becomes selected or unselected, and holds the preselected
 * positions.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> selectedPositions = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * Selects these positions (and no others) in the layout showing this adapter.
     */
    public void setSelectedList(int... poses) {
        selectedPositions.clear();
        for (int pos : poses) {
            selectedPositions.add(pos);
        }
        if (layout != null) layout.showSelection();
    }
}
