/*
 * Vertical text ticker that shows one string of a list at a time. After each pause it scrolls that
 * string up while the next one, wrapping to the first after the last, slides in from below. A
 * background thread started by play() advances scrollOffset one pixel every 5 ms and calls
 * postInvalidate. onDraw draws both strings shifted by scrollOffset and recomputes scrollLimit, at
 * which the thread resets the offset, advances position and waits rollInterval. The volatile
 * fields are shared between that thread and the UI thread, and stop() or detaching ends the thread
 * once the offset is back at 0.
 */
package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.util.ScreenUtil;

import java.util.List;

public class RollView extends View {

    private Context mContext;
    private Paint mTextPaint;
    /**
     * Strings to roll; null until setContent gives a non-empty list, and nothing is drawn or
     * started before that.
     */
    private List<String> content;
    private int lineNumber=1;//显示多少行,默认1

    //控制滚动
    private volatile int position=0;
    /**
     * Pixels the two strings have moved up; reset to 0 when a string finishes arriving.
     */
    private volatile float scrollOffset = 0f;
    private float textX;
    private long rollInterval = 5 * 1000; //执行完后再过5s执行另一个字符串
    /**
     * Set by onDraw; the thread compares scrollOffset against it to know when a scroll is done.
     */
    private volatile float scrollLimit;
    private Thread rollThread;
    private boolean textCenter;
    /**
     * Set by stop() and detaching, cleared by play(); the roll thread reads it.
     */
    private volatile boolean stopped = false;

    /**
     * Set in onLayout; onDraw uses them to centre text and to place the incoming string below the
     * view.
     */
    private int viewWidth;
    private int viewHeight;

    public RollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public int getLineNumber() {
        return lineNumber;
    }



    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    public List<String> getContent() {
        return content;
    }

    /**
     * A null or empty list is ignored, and the previous content keeps rolling. A shorter list
     * restarts at its first entry when the position lies past its end.
     */
    public void setContent(List<String> content) {
        if (content == null || content.size() <= 0) {
            return;
        }
        this.content = content;
        if (position >= content.size()) position = 0;
        // play() starts a thread only if none is running; otherwise the running thread reads the
        // new list on its next step.
        play();
    }

    private void init() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(ScreenUtil.sp2px(mContext, 11));
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.gray_text));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content == null || content.size() <= 0) return;

        if (textCenter) {
            float width = mTextPaint.measureText(content.get(position));
            // Centred x: e.g. a view 300 wide and text 120 wide gives (300 - 120) / 2 = 90.
            textX = (viewWidth - width) / 2;
        } else {
            textX = 0;
        }
        int baseline = getTextBaseline(mTextPaint);
        // The current string rises off the top as scrollOffset grows from 0.
        canvas.drawText(content.get(position), textX, baseline - scrollOffset, mTextPaint);
        //计算一行文字的大小
        float lineHeight = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
        // The offset at which the incoming string reaches the resting baseline: e.g. height 60,
        // line height 20 and baseline 35 give 60 + 20 - 35 = 45, and at offset 45 the incoming
        // string sits at 80 - 45 = 35.
        scrollLimit = viewHeight + lineHeight - baseline;

        //到了最后一条就重复执行第一条
        int nextPos;
        if (position < content.size() - 1) {
            nextPos = position + 1;
        } else {
            nextPos = 0;
        }
        if (textCenter) {
            float width = mTextPaint.measureText(content.get(nextPos));
            textX = (viewWidth - width) / 2;
        } else {
            textX = 0;
        }
        // Starts one line height below the bottom edge, out of view while scrollOffset is 0.
        canvas.drawText(content.get(nextPos), textX, viewHeight + lineHeight - scrollOffset, mTextPaint);
    }

    public void play() {
        if (content == null || content.size() == 0) return;
        // Clearing stopped lets a stopped view resume; if the old thread is still finishing its
        // scroll it carries on and no new one starts.
        if (stopped) stopped = false;
        //开启线程滚动
        if (rollThread == null || !rollThread.isAlive()) {
            //第一次进入执行
            rollThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The first draw runs before any scrolling so that scrollLimit is set; then
                    // the first string rests for rollInterval.
                    postInvalidate();
                    try {
                        Thread.sleep(rollInterval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Ends only when stopped and scrollOffset is 0, so a stop during a scroll lets
                    // that scroll finish first.
                    while (!stopped || scrollOffset != 0) {
                        try {
                            if (scrollOffset <= scrollLimit) {
                                // One pixel per 5 ms step: a limit of 45 takes 46 steps, about 230
                                // ms plus drawing time.
                                scrollOffset++;
                                Thread.sleep(5);
                                postInvalidate();
                            } else {
                                // Resetting the offset and advancing position together makes the
                                // incoming string the resting one at the same baseline, before the
                                // pause.
                                scrollOffset = 0;
                                if (position < content.size() - 1) {
                                    position++;
                                } else {
                                    position = 0;
                                }
                                Thread.sleep(rollInterval);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            rollThread.start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored for onDraw, which runs on the UI thread after layout.
        viewHeight = getHeight();
        viewWidth = getWidth();
    }

    //获得basline的y坐标
    public int getTextBaseline(Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centres the text box vertically: with height 60, ascent -14 and descent 4, this gives 30
        // - 4 + 18 / 2 = 35.
        return getHeight() / 2 - metrics.descent + (metrics.descent - metrics.ascent) / 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The thread stops after any scroll in progress; nothing here restarts it on reattach, so
        // play() or setContent must be called again.
        stopped = true;

    }

    public void stop() {
        stopped = true;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Read on the next draw, and the thread advances from this value.
        this.position = position;
    }

    public void setTextCenter(boolean textCenter) {
        this.textCenter = textCenter;
    }
}
