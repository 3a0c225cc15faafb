/*
 * Loading dialog that inflates dialog_loading, keeps its text and progress views, and on each show
 * fills the text from the stored message or the loading_message string.
 */
package com.evbetor.app.ui.account.threepart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirotro.academy.R;

import util.StringUtils;

public final class LoadingDialog extends Dialog {
  public boolean isShown;
  public TextView messageView;
  public ProgressBar progressBar;
  public String message;

  public LoadingDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * value must not be null: calling toString() on null throws NullPointerException.
   */
  public final void setMessage(String value) {
    message = StringUtils.w(value.toString());
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_loading);
    messageView = (TextView) findViewById(R.id.dialog_loading_text);
    progressBar = (ProgressBar) findViewById(R.id.dialog_loading_progress);
  }

  @Override public final void show() {
    // Runs first so onCreate has set both views before they are used.
    super.show();
    // Only the first show of an instance displays the progress bar; later shows hide it, since
    // nothing here resets isShown.
    if (isShown) {
      progressBar.setVisibility(View.GONE);
    } else {
      isShown = true;
      progressBar.setVisibility(View.VISIBLE);
    }
    if (message != null) {
      messageView.setText(StringUtils.w(message.toString()));
    } else if (getContext() != null) {
      messageView.setText(StringUtils.w(getContext().getString(R.string.loading_message)));
    }
  }
}
