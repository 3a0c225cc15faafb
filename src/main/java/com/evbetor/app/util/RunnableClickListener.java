/*
 * Dialog button listener that runs a stored task and then reports the click to the analytics
 * tracker.
 */
package com.evbetor.app.util;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.reader.ReaderTask;

public final class RunnableClickListener implements DialogInterface.OnClickListener {

    public final Runnable task;
    public final int mode;

    public RunnableClickListener(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Modes 0 and 1 require the task to be a ReaderTask; any other mode accepts any Runnable
        // and skips a null one.
        switch (mode) {
            case 0:
            case 1:
                ((ReaderTask) task).run();
                break;
            default:
                if (null != task) {
                    task.run();
                }
                break;
        }
        // Tracking runs after the task, whatever the mode.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
