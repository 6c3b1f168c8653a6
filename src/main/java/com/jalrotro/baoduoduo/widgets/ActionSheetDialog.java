package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;

/**
 * A bottom sheet of items over a cancel row. builder() makes the sheet; a click on an item closes
 * it, then tells the item's listener the item's position (from 0).
 */
public class ActionSheetDialog {
    private final Context context;
    private BottomSheetDialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before addSheetItem, setCanceledOutside, show or dismiss, which all use the dialog
     * and the item layout created here.
     */
    public ActionSheetDialog builder() {
        // Inflated without a parent; setContentView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemsLayout = view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final SheetItemClickListener listener) {
        // The index is read before the item is added, so items number 0, 1, 2 in the order they
        // were added.
        final int position = itemsLayout.getChildCount();
        TextView item = new TextView(context);
        item.setText(text);
        // With a single argument, setTextSize takes the size in sp.
        item.setTextSize(16);
        item.setTextColor(ContextCompat.getColor(context, color.colorRes));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener hears the position.
                dismiss();
                listener.onItemClick(position);
            }
        });
        // Each row is 50dp converted to pixels and truncated: at density 3.0 that is 150 px.
        float density = context.getResources().getDisplayMetrics().density;
        itemsLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        return this;
    }

    public ActionSheetDialog setCanceledOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public enum SheetItemColor {
        /**
         * Each colour names a colour resource, which is resolved through the context for every
         * item.
         */
        Blue(R.color.theme_color);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface SheetItemClickListener {
        void onItemClick(int position);
    }
}
