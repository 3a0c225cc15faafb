package com.evbetor.app.ui.billing;

import com.evbetor.app.widget.CountDownChronometer;

/** Countdown of a pending order: when the time runs out the pending-order dialog closes. */
public final class ChronometerTickListener implements CountDownChronometer.OnChronometerTickListener {
    public final PendingOrderFragment fragment;

    public ChronometerTickListener(PendingOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(CountDownChronometer chronometer) {
    }

    @Override
    public void onFinish(CountDownChronometer chronometer) {
        fragment.dismissAllowingStateLoss();
    }
}
