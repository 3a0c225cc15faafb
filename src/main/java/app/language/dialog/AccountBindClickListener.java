package app.language.dialog;

import com.torletor.app.ui.widget.LimitChronometer;

import java.util.Locale;

/**
 * The tick of a LimitChronometer (variant 0): takes a second off its elapse time (milliseconds),
 * shows the rest as days, hours, minutes and seconds, and posts itself again a second later until
 * the time runs out, when all four show zero.
 */
public final class AccountBindClickListener implements Runnable {
    private final Object target;
    private final int variant;

    public AccountBindClickListener(Object target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant != 0) return;
        LimitChronometer chronometer = (LimitChronometer) target;
        chronometer.elapseTime -= 1000;
        long seconds = Math.max(chronometer.elapseTime / 1000, 0L);
        chronometer.limitText0.setText(String.format(Locale.US, "%02d", seconds / 86400));
        chronometer.limitText1.setText(String.format(Locale.US, "%02d", seconds % 86400 / 3600));
        chronometer.limitText2.setText(String.format(Locale.US, "%02d", seconds % 3600 / 60));
        chronometer.limitText3.setText(String.format(Locale.US, "%02d", seconds % 60));
        if (chronometer.elapseTime >= 0) {
            chronometer.postDelayed(this, 1000);
        }
    }
}
