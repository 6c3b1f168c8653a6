package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the unserved com.zhy.view.flowlayout library: a {@link FlowLayout} of the
 * adapter's tags where one tag is selected at a time. A tap selects the tapped tag (the adapter
 * hears unSelected for the old one and onSelected for the new one) and is reported to the tag
 * click listener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping always leaves just this tag selected; the library by default allows
                    // several selections and a second tap unselects.
                    TagFlowLayout.this.adapter.selectedPositions.clear();
                    TagFlowLayout.this.adapter.selectedPositions.add(position);
                    showSelection();
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        showSelection();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tagView = getChildAt(i);
            boolean selected = adapter.selectedPositions.contains(i);
            tagView.setSelected(selected);
            if (selected) {
                adapter.onSelected(i, tagView);
            } else {
                adapter.unSelected(i, tagView);
            }
        }
    }
}
