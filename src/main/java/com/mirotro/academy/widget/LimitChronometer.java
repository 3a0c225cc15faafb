/*
 * Counts down to an end time given in seconds since the epoch and shows the remaining days, hours,
 * minutes and seconds in four text fields inflated from a layout. setElapseTime stores the end
 * time. Attaching to a window, or calling start, posts the ticker when that time is non-zero. The
 * ticker recomputes the remaining seconds and reposts itself every second until none are left,
 * then switches to the ended state. Field text is written only while styled is true, and detaching
 * removes queued ticker runs.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.academy.R;
import com.mirotro.academy.util.DateFormatter;

public class LimitChronometer extends LinearLayout{
    /**
     * End time in epoch seconds, compared against System.currentTimeMillis() / 1000; zero counts
     * as unset and stops the ticker from being posted.
     */
    private long elapseTime;
    private boolean styled = false;
    private final TextView dayView;
    private final TextView hourView;
    private final TextView minuteView;
    private final TextView secondView;

    private final View dayLabel;
    private final View firstSeparator;
    private final View secondSeparator;

    public LimitChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_limitchromoneter, this);

        dayView = (TextView) view.findViewById(R.id.tv_limit_0);
        dayLabel = view.findViewById(R.id.tv_limit_d0);
        hourView = (TextView) view.findViewById(R.id.tv_limit_1);
        minuteView = (TextView) view.findViewById(R.id.tv_limit_2);
        secondView = (TextView) view.findViewById(R.id.tv_limit_3);
        firstSeparator = view.findViewById(R.id.tv_limit_d1);
        secondSeparator = view.findViewById(R.id.tv_limit_d2);
    }

    /**
     * Runs on the view's message queue; each run either refreshes the fields and schedules the
     * next run one second later, or shows the ended state and stops rescheduling itself.
     */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            //剩余时间
            long elapsedSeconds = Math.max(
                    (elapseTime - System.currentTimeMillis() / 1000), 0);
            // Example: an end time of 1000 with the clock at 940 leaves 60 seconds; once the clock
            // reaches or passes 1000, max() clamps the value to 0 and the else branch ends the
            // countdown.
            if (elapsedSeconds > 0) {
                //刷新时间
                updateDisplay(elapsedSeconds);
                postDelayed(this, 1000);
            } else {
                // End state: the other fields, the day label and both separators are hidden; the
                // seconds field stays visible to show the ended message.
                dayView.setVisibility(GONE);
                dayLabel.setVisibility(GONE);
                hourView.setVisibility(GONE);
                minuteView.setVisibility(GONE);
                secondView.setVisibility(VISIBLE);

                firstSeparator.setVisibility(GONE);
                secondSeparator.setVisibility(GONE);

                secondView.setText("已结束");

            }
        }
    };


    public void setElapseTime(long time){
        this.elapseTime = time;
    }


    /**
     * Only updateDisplay reads this flag, so with false the ticker keeps running but the fields
     * are never written.
     */
    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();
    }

    /**
     * 刷新界面
     */
    private void updateDisplay(long time) {
        // The substrings below expect two-character fields at offsets 0, 3, 6 and 9, so a
        // formatted string shorter than 11 characters throws, as does a non-numeric day part in
        // Integer.valueOf.
        String dates = DateFormatter.format(time);
        String formatChron = new String(dates);
        if (styled) {
            String day = formatChron.substring(0, 2);
            String hour = formatChron.substring(3, 5);
            String minute = formatChron.substring(6, 8);
            String second = formatChron.substring(9, 11);

            dayView.setText(day);
            hourView.setText(hour);
            minuteView.setText(minute);
            secondView.setText(second);

            // The day field and its label show only for a day count above zero, so a countdown
            // under one day shows just hours, minutes and seconds.
            if (Integer.valueOf(day) > 0) {
                dayView.setVisibility(VISIBLE);
                dayLabel.setVisibility(VISIBLE);
            } else {
                dayView.setVisibility(GONE);
                dayLabel.setVisibility(GONE);
            }
            hourView.setVisibility(VISIBLE);
            minuteView.setVisibility(VISIBLE);
            secondView.setVisibility(VISIBLE);

            firstSeparator.setVisibility(VISIBLE);
            secondSeparator.setVisibility(VISIBLE);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the same zero check as start; an end time set after attachment needs a call to
        // start before ticking begins.
        if (elapseTime != 0) {
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback breaks the self-reposting loop, so no runs stay queued for a
        // detached view.
        removeCallbacks(ticker);
    }

    public void start(){
        if (elapseTime != 0) {
            post(ticker);
        }
    }
}
