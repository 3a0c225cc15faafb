/*
 * Adapts dialog clicks to MainActivity: each click passes the dialog and its int argument
 * unchanged to onExitDialogClick.
 */
package com.evbetor.app.ui;

import android.content.DialogInterface;

public final class MainDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public MainDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface p1, int p2) {
    activity.onExitDialogClick(p1, p2);
  }
}
