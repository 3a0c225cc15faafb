/*
 * Draws three overlapping filled sine waves in white that scroll sideways at different speeds.
 * onSizeChanged precomputes one sine period across the view width into waveOffsets. onDraw draws
 * one vertical line per column for each wave, reading the table shifted by that wave's phase, then
 * advances the phases and schedules the next frame. The scheduler thread only posts an invalidate
 * back to the view, so drawing stays on the UI thread. The scheduler is shut down on detach and
 * rebuilt on reattach.
 */
package com.mirotro.academy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mirotro.academy.R;
import app.util3.AppUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DynamicWave extends View {

    private int width;
    private int height;

    /**
     * 绘制波浪的画笔
     */
    private Paint paint;

    /**
     * 滤波
     */
    private DrawFilter drawFilter;

    /**
     * 每一列的波形偏移
     */
    private float[] waveOffsets;

    /**
     * Pixels each wave's phase advances per frame; the first wave moves fastest.
     */
    private int speedFirst = AppUtils.dpToPx(7);

    private int speedSecond = AppUtils.dpToPx(5);

    private int speedThird = AppUtils.dpToPx(3);

    /**
     * Current column shift of each wave into waveOffsets, reset to 0 by onDraw once it passes the
     * width.
     */
    private int phaseFirst;

    private int phaseSecond;

    private int phaseThird;

    private ScheduledExecutorService scheduler;

    public DynamicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.white));
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int count = Runtime.getRuntime().availableProcessors();
        scheduler = Executors.newScheduledThreadPool(count);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scheduler.shutdownNow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置滤波效果
        canvas.setDrawFilter(drawFilter);

        int firstLen = 0;
        int secondLen = 0;
        int thirdLen = 0;
        // Each wave reads waveOffsets circularly. While x + phase is in range, that index is used
        // directly; past the end, a counter restarts from 0, which equals x + phase - width. With
        // width 360 and phase 350, x 9 reads index 359 and x 10 reads index 0.
        for (int x = 0; x < width; x++) {
            //绘制正弦公式
            if (x + phaseFirst < width) {
                // Offsets are zero or negative, so negating one gives a top y between 0 and
                // height, and each line fills from the wave down to the bottom edge.
                canvas.drawLine(x, -waveOffsets[x + phaseFirst], x, height, paint);
            } else {
                canvas.drawLine(x, -waveOffsets[firstLen], x, height, paint);
                firstLen++;
            }
            if (x + phaseSecond < width) {
                canvas.drawLine(x, -waveOffsets[x + phaseSecond], x, height, paint);
            } else {
                canvas.drawLine(x, -waveOffsets[secondLen], x, height, paint);
                secondLen++;
            }
            if (x + phaseThird < width) {
                canvas.drawLine(x, -waveOffsets[x + phaseThird], x, height, paint);
            } else {
                canvas.drawLine(x, -waveOffsets[thirdLen], x, height, paint);
                thirdLen++;
            }
        }
        phaseFirst += speedFirst;
        phaseSecond += speedSecond;
        phaseThird += speedThird;

        if (phaseFirst >= width) {
            phaseFirst = 0;
        }
        if (phaseSecond > width) {
            phaseSecond = 0;
        }
        if (phaseThird > width) {
            phaseThird = 0;
        }
        // The redraw request goes through postInvalidateWave, so the next onDraw runs on the UI
        // thread and the animation keeps looping while the view is drawn.
        scheduler.schedule(() -> postInvalidateWave(), 233L, TimeUnit.MICROSECONDS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        waveOffsets = new float[width];
        // One full sine period spans the width. arm is half the height (integer division), so
        // offsets range from -height to 0. With height 100, column width/4 gives 0, a crest at the
        // top. Column 3*width/4 gives -100, a zero-length line at the bottom.
        float waveLength = (float) (2 * Math.PI / width);
        float arm = height / 2;
        for (int i = 0; i < width; i++) {
            //设置y=Asin(wx+b)+h,这个公式里：w影响周期，A影响振幅，h影响y位置，b为初相；
            waveOffsets[i] = (float) (arm * Math.sin(waveLength * i) - arm);
        }
    }



    @TargetApi(16)
    private void postInvalidateWave(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            postInvalidate();
        }

    }
}
