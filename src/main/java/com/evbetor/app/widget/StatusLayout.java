/*
 * A frame that shows its first child as content, or lays one of three inflated views over it for
 * loading, empty and error. The constructor inflates the views named by styled attributes and
 * reads the starting status. onFinishInflate takes child 0 as the content and forces that status
 * on. Later setStatus calls act only when the status changes. switchContent keeps at most one
 * overlay, as child 1, and hides the content while the overlay is shown.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.academy.R;

import resources.StyleableResources;
import util.StringUtils;

public class StatusLayout extends FrameLayout {

  public View contentView;
  public View loadingView;
  public View errorView;
  public View emptyView;

  public int status;

  public StatusLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // Attribute indices are read as 0 for the initial status, 1 for the empty layout, 2 for the
    // error layout and 3 for the loading layout.
    TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.StatusLayout);

    int loadingId = ta.getResourceId(3, 0);
    int errorId = ta.getResourceId(2, 0);
    int emptyId = ta.getResourceId(1, 0);

    LayoutInflater inflater = LayoutInflater.from(context);
    if (loadingId != 0) {
      // Inflated without a parent, so the view gets its layout params when addView attaches it. An
      // id of 0 leaves the matching field null.
      loadingView = inflater.inflate(loadingId, null);
    }

    if (errorId != 0) {
      errorView = inflater.inflate(errorId, null);
    }

    if (emptyId != 0) {
      emptyView = inflater.inflate(emptyId, null);
    }

    // Defaults to 0, which means loading.
    status = ta.getInt(0, 0);
    ta.recycle();
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();

    contentView = getChildAt(0);

    // Forced because status already holds this value from the constructor, and a non-forced call
    // would return at once.
    switchStatus(status, true);
  }

  public void setStatus(int status) {
    switchStatus(status, false);
  }

  // 0: loading, 1: empty, 2: error, 3: content
  public void switchStatus(int status, boolean forceSwitch) {
    // forceSwitch skips the same-status check. A value outside 0 to 3 still overwrites the field
    // but changes no view.
    if (!forceSwitch && status == this.status) {
      return;
    } else {
      this.status = status;
    }

    switch (status) {
      case 3:
        switchContent(contentView);
        break;
      case 2:
        switchContent(errorView);
        break;
      case 1:
        switchContent(emptyView);
        break;
      case 0:
        switchContent(loadingView);
        break;
    }
  }

  public void switchContent(View view) {
    // Child 1 is the overlay added last time. Removing it first keeps the children at content plus
    // one overlay. For example, going from loading to error removes the loading view, then adds
    // the error view.
    View oldView = getChildAt(1);
    if (oldView != null) {
      removeView(oldView);
    }

    if (view == contentView) {
      contentView.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the content measured and laid out under the overlay, unlike GONE.
      contentView.setVisibility(View.INVISIBLE);
      addView(view);
    }
  }

  public View getErrorView() {
    return errorView;
  }

  public View getEmptyView() {
    return emptyView;
  }

  public void setErrorListener(OnClickListener listener) {
    if (errorView != null) {
      View goBookCityView = errorView.findViewById(R.id.goBookCity);
      goBookCityView.setOnClickListener(listener);
    }
  }

  public void setEmptyMessage(String message) {
    // findViewById searches only attached descendants, so this finds the text only while the empty
    // overlay (or content holding that id) is in the tree.
    TextView messageText = (TextView) findViewById(R.id.state_empty_desc);
    if (messageText != null) {
      messageText.setText(message);
    }
  }

  public void setLoadingHint(CharSequence hint) {
    // Like the other lookups, this finds the hint only while a view with this id is attached,
    // typically while loading is shown.
    TextView loadingHint = findViewById(R.id.reader_loading_hint);
    if (loadingHint != null) {
      loadingHint.setText(StringUtils.convert(hint.toString()));
    }
  }

  public void setLoadingBackground(int resId) {
    ImageView background = findViewById(R.id.reader_loading_background);
    if (background != null) {
      background.setImageResource(resId);
    }
  }

  public void setLoadingBackground(Drawable drawable) {
    ImageView background = findViewById(R.id.reader_loading_background);
    if (background != null) {
      background.setImageDrawable(drawable);
    }
  }
}
