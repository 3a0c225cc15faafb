/*
 * Acts as a DialogInterface bound to a ReaderActivity, so that dismissing it hides the system UI
 * on the activity's window decor view.
 */
package group.deny.app.reader;

import android.content.DialogInterface;

public final class DialogDismissHandler implements DialogInterface {

    public final ReaderActivity activity;

    public DialogDismissHandler(ReaderActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel leaves the system UI as it is; only dismiss hides it.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void dismiss() {
        com.evbetor.app.util.AppUtils.hideSystemUi(activity.getWindow().getDecorView());
    }
}
