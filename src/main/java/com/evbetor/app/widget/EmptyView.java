/*
 * A frame that shows one of three states (loading, error or empty) by switching the visibility of
 * child views it looks up once inflation finishes. After binding the children it enters LOADING.
 * Later updateStatus calls move it between states but ignore any request for the state it already
 * shows. setErrorListener attaches a click listener to the button view.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.academy.R;

import util.StringUtils;
import elritix.io.component.widget.AnimatorImageView;

public class EmptyView extends FrameLayout {

  public View buttonBar;
  public ImageView statusImage;
  public AnimatorImageView loadingView;
  public TextView messageText;
  public ImageView errorImage;
  public TextView goBookCityView;

  /**
   * Null until onFinishInflate sets LOADING, so the first updateStatus call always gets past the
   * same-status check.
   */
  public Status status;

  public enum Status {
    LOADING, ERROR, EMPTY
  }

  public EmptyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // An inflated view looks its children up by the ids of widget_layout_empty_view, as the
    // callers that build it in code do.
    statusImage = findViewById(R.id.empty_view_image);
    loadingView = findViewById(R.id.empty_view_loading);
    messageText = findViewById(R.id.empty_view_text);
    goBookCityView = findViewById(R.id.goBookCity);
    errorImage = findViewById(R.id.go_right_img);
    buttonBar = findViewById(R.id.view_result_act);
    // Loading ignores the image and the message, so 0 and an empty string are placeholders here.
    updateStatus(Status.LOADING, 0, "");
  }

  /**
   * The same-status check runs after the message is converted but before anything is shown. So a
   * second EMPTY call with new text or a new image is dropped and the old text stays. Change the
   * status in between to refresh it.
   */
  public void updateStatus(Status status, int imageResId, String message) {
    final String msg = StringUtils.convert(message);
    if (this.status == status) {
      return;
    } else {
      this.status = status;
    }

    switch (status) {
      case LOADING:
        statusImage.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        messageText.setVisibility(GONE);
        errorImage.setVisibility(GONE);
        buttonBar.setVisibility(GONE);
        break;
      // EMPTY and ERROR differ only in errorImage, which is visible for EMPTY and gone for ERROR.
      case EMPTY:
        statusImage.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        statusImage.setImageResource(imageResId);
        messageText.setVisibility(VISIBLE);
        messageText.setText(msg);
        errorImage.setVisibility(VISIBLE);
        buttonBar.setVisibility(VISIBLE);
        break;
      case ERROR:
        statusImage.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        statusImage.setImageResource(imageResId);
        messageText.setVisibility(VISIBLE);
        messageText.setText(msg);
        errorImage.setVisibility(GONE);
        buttonBar.setVisibility(VISIBLE);
        break;
    }
  }

  public void setErrorListener(OnClickListener listener) {
    // findViewById returns null when the layout has no goBookCity id, so the listener is then
    // silently skipped.
    if (goBookCityView != null) {
      goBookCityView.setOnClickListener(listener);
    }
  }

  public TextView getGoBookCity() {
    return goBookCityView;
  }
}
