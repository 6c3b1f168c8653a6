/*
 * Builds and positions a floating indicator that shows a seek bar's progress text above the bar.
 * The constructor picks one of three view kinds from the indicator type: the built-in layout with
 * an arrow and a tinted background, a caller-supplied layout (type 4), or a bubble (type 1).
 * createPopupWindow must run before showAsDropDown or updatePosition, which otherwise only refresh
 * the text. Both of them re-read the text from the seek bar, measure the content, centre it on x
 * above the bar and then shift the arrow. The popup window is built once and reused across hide
 * and show.
 */
package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;

public class IndicatorPopup {
    private Context mContext;
    private int indicatorType;

    private int mIndicatorColor;

    private int mIndicatorTextColor;
    private float indicatorTextSize;
    /**
     * Reused as the output array of getLocationOnScreen on each getSeekBarX call; index 0 holds
     * the bar's screen x.
     */
    private int[] screenLocation = new int[2];
    /**
     * Read once in the constructor, so later display size changes are not seen here; it is 0 when
     * no window manager is returned.
     */
    private final int screenWidth;
    /**
     * Gap in pixels (2dp) left between the popup's bottom edge and the bar's top padding edge.
     */
    private int offsetY;

    private PopupWindow popupWindow;
    private LinearLayout container;
    /**
     * arrowView and container exist only for the built-in layout types and stay null for types 1
     * and 4; indicatorText may also be set by type 4 or by setCustomView.
     */
    private ArrowView arrowView;
    private TextView indicatorText;
    private View indicatorView;
    private IndicatorSeekBar seekBar;

    /**
     * Content placed inside the built-in container, used only when the type is neither 1 nor 4.
     */
    private View customView;
    /**
     * The whole indicator view for type 4; that type throws in setupIndicatorView when this is
     * null.
     */
    private View customLayout;

    public IndicatorPopup(Context context, IndicatorSeekBar seekBar, int indicatorColor, int indicatorType, int indicatorTextSize, int indicatorTextColor, View customIndicator, View customContent) {
        this.mContext = context;
        this.seekBar = seekBar;
        this.mIndicatorColor = indicatorColor;
        this.indicatorType = indicatorType;
        this.customLayout = customIndicator;
        this.customView = customContent;
        this.indicatorTextSize = indicatorTextSize;
        this.mIndicatorTextColor = indicatorTextColor;
        screenWidth = getScreenWidth();
        offsetY = DimenUtil.dp2px(context, 2);
        setupIndicatorView();
    }

    private void setupIndicatorView() {
        // type 4 is the custom layout, type 1 the circular bubble; every other type uses the built-in layout
        if (indicatorType != 4 && indicatorType != 1) {
            indicatorView = View.inflate(mContext, R.layout.isb_indicator, null);
            container = indicatorView.findViewById(R.id.indicator_container);
            arrowView = indicatorView.findViewById(R.id.indicator_arrow);
            arrowView.setColor(mIndicatorColor);
            indicatorText = indicatorView.findViewById(R.id.isb_progress);

            indicatorText.setText(seekBar.getIndicatorTextString());
            indicatorText.setTextSize(DimenUtil.pxToSp(mContext, indicatorTextSize));
            indicatorText.setTextColor(mIndicatorTextColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // on 4.1 or later, use setbackground()
                container.setBackground(createBackground());
            } else {
                container.setBackgroundDrawable(createBackground());
            }

            if (customView != null) {
                TextView tv = null;
                // getIdentifier returns 0 when the app has no id named isb_progress, which the id
                // > 0 check catches.
                int id = mContext.getResources()
                        .getIdentifier("isb_progress", "id", mContext.getApplicationContext().getPackageName());

                if (id > 0) {
                    View v = customView.findViewById(id);
                    // A TextView with that id becomes indicatorText, replacing the inflated one so
                    // progress text follows into the custom content; otherwise indicatorText ends
                    // up null and no text is updated.
                    if (v != null && v instanceof TextView) {
                        tv = (TextView) v;

                        setCustomView(customView, tv);
                    } else {
                        setCustomViewWithoutText(customView);
                    }
                } else {
                    setCustomViewWithoutText(customView);
                }
            }
        } else if (indicatorType == 4) {
            if (customLayout == null) {
                throw new IllegalArgumentException("the attr：indicator_custom_layout must be set while you set the indicator type to CUSTOM.");
            }
            indicatorView = customLayout;

            int id = mContext.getResources()
                    .getIdentifier("isb_progress", "id", mContext.getApplicationContext().getPackageName());

            if (id > 0) {
                // A missing isb_progress view is allowed and leaves indicatorText null, so text
                // updates are skipped; a view with that id that is not a TextView is rejected.
                View tv = indicatorView.findViewById(id);
                if (tv != null && tv instanceof TextView) {
                    indicatorText = (TextView) tv;
                    indicatorText.setText(seekBar.getIndicatorTextString());
                    indicatorText.setTextSize(DimenUtil.pxToSp(mContext, indicatorTextSize));
                    indicatorText.setTextColor(mIndicatorTextColor);
                } else if (tv != null) {
                    throw new ClassCastException("the view identified by isb_progress in indicator custom layout can not be cast to TextView");
                }
            }
        } else if (indicatorType == 1) {
            // The bubble draws its own text, so refreshProgressText and setProgressText pass text
            // to it directly instead of through indicatorText.
            indicatorView = new BubbleIndicator(mContext, indicatorTextSize, mIndicatorTextColor, mIndicatorColor, "1000");
            ((BubbleIndicator) indicatorView).setProgress(seekBar.getIndicatorTextString());
        }
    }

    @NonNull
    private GradientDrawable createBackground() {
        GradientDrawable background;
        if (indicatorType == 2) {
            // mutate gives this drawable its own state, so setColor does not recolour other users
            // of the same resource; type 2 gets rounded corners, every other type square ones.
            background = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.isb_indicator_rounded_corners).mutate();
        } else {
            background = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.isb_indicator_square_corners).mutate();
        }
        background.setColor(mIndicatorColor);
        return background;
    }

    private int getScreenWidth() {
        int width = 0;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            width = windowManager.getDefaultDisplay().getWidth();
        }
        return width;
    }

    private int getSeekBarX() {
        seekBar.getLocationOnScreen(screenLocation);
        return screenLocation[0];
    }

    /**
     * Moves only the arrow when the popup cannot be centred on x near a screen edge. Example:
     * popup width 200, seekBarX 0, x 40 gives 40 < 100, so the left margin is -(100 - 0 - 40) =
     * -60. With screenWidth 1080 and x 1040 the room is 40 < 100, so the margin is 60. Reads the
     * last measured width, so it must follow a measure.
     */
    private void updateArrowOffset(float x) {
        if (indicatorType == 4 || indicatorType == 1) {
            return;
        }
        int seekBarX = getSeekBarX();
        if (seekBarX + x < popupWindow.getContentView().getMeasuredWidth() / 2) {
            setViewMargins(arrowView, -(int) (popupWindow.getContentView().getMeasuredWidth() / 2 - seekBarX - x), -1, -1, -1);
        } else if (screenWidth - seekBarX - x < popupWindow.getContentView().getMeasuredWidth() / 2) {
            setViewMargins(arrowView, (int) (popupWindow.getContentView().getMeasuredWidth() / 2 - (screenWidth - seekBarX - x)), -1, -1, -1);
        } else {
            // Resets all four margins, not just the left one.
            setViewMargins(arrowView, 0, 0, 0, 0);
        }
    }

    /**
     * -1 keeps the current margin on that side; a null view or layout params without margins
     * leaves the view unchanged.
     */
    private void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (null == view) {
            return;
        }

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            left = left == -1 ? lp.leftMargin : left;
            top = top == -1 ? lp.topMargin : top;
            right = right == -1 ? lp.rightMargin : right;
            bottom = bottom == -1 ? lp.bottomMargin : bottom;

            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * 左：-1表示不修改
     *
     * @param leftMargin
     */
    void setIndicatorMargin(int leftMargin) {
        setViewMargins(indicatorView, leftMargin, -1, -1, -1);
    }

    /**
     * 左：-1表示不修改
     *
     * @param leftMargin
     */
    void setArrowMargin(int leftMargin) {
        setViewMargins(arrowView, leftMargin, -1, -1, -1);
    }

    /**
     * Safe to call repeatedly: an existing window is kept.
     */
    void createPopupWindow() {
        if (popupWindow != null) {
            return;
        }
        // Type 0 never gets a window, so the show and update calls later only refresh the text.
        if (indicatorType != 0 && indicatorView != null) {
            indicatorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Measured first so its size is known; focusable is false, so the popup does not take
            // focus from the window.
            popupWindow = new PopupWindow(indicatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
    }

    void updatePosition(float x) {
        // A disabled or hidden bar neither updates the text nor moves the popup.
        if (!seekBar.isEnabled() || seekBar.getVisibility() != View.VISIBLE) {
            return;
        }
        refreshProgressText();

        if (popupWindow != null) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The y offset is from the bar's bottom. Example: bar height 100, paddingTop 20, popup
            // height 60, offsetY 6 gives -146, so the top lands at -46 and the bottom at 14, which
            // is offsetY above the padding edge. Width and height -1 keep the current size.
            popupWindow.update(seekBar, (int) (x - popupWindow.getContentView().getMeasuredWidth() / 2),
                    -(seekBar.getMeasuredHeight() + popupWindow.getContentView().getMeasuredHeight() - seekBar.getPaddingTop() + offsetY), -1, -1);
            updateArrowOffset(x);
        }
    }

    View getIndicatorView() {
        return indicatorView;
    }

    void showAsDropDown(float x) {
        if (!seekBar.isEnabled() || seekBar.getVisibility() != View.VISIBLE) {
            return;
        }
        refreshProgressText();

        if (popupWindow != null) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(seekBar, (int) (x - popupWindow.getContentView().getMeasuredWidth() / 2f),
                    -(seekBar.getMeasuredHeight() + popupWindow.getContentView().getMeasuredHeight() - seekBar.getPaddingTop() + offsetY));
            updateArrowOffset(x);
        }
    }

    /**
     * Pulls the current text from the seek bar; setProgressText below shows a caller-given string
     * instead.
     */
    void refreshProgressText() {
        String progressText = seekBar.getIndicatorTextString();

        if (indicatorView instanceof BubbleIndicator) {
            ((BubbleIndicator) indicatorView).setProgress(progressText);
        } else if (indicatorText != null) {
            indicatorText.setText(progressText);
        }
    }

    void setProgressText(String progress) {
        if (indicatorView instanceof BubbleIndicator) {
            ((BubbleIndicator) indicatorView).setProgress(progress);
        } else if (indicatorText != null) {
            indicatorText.setText(progress);
        }
    }

    void hide() {
        if (popupWindow == null) {
            return;
        }
        // The window is dismissed but kept, so a later showAsDropDown reuses it without
        // rebuilding.
        popupWindow.dismiss();
    }

    boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * set the indicator without textView.
     *
     * @param customView
     */
    public void setCustomViewWithoutText(@NonNull View customView) {
        setCustomView(customView, null);
    }

    /**
     * set the indicator with textView sync the progress value.
     *
     * @param customView
     * @param textView   for showing the progress value.
     */
    public void setCustomView(@NonNull View customView, @Nullable TextView textView) {
        // Needs container, which exists only for the built-in layout types. A null textView stops
        // text updates. The custom view replaces all of the container's children and takes the
        // indicator-coloured background.
        indicatorText = textView;
        container.removeAllViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            customView.setBackground(createBackground());
        } else {
            customView.setBackgroundDrawable(createBackground());
        }
        container.addView(customView);
    }
}
