/*
 * A full-width dialog anchored at the bottom, with two layouts chosen by titleMode. In title mode
 * it shows the title group and the hint and sets one string; otherwise it shows the title hint and
 * sets another. onCreate sets the layout, binds the fields against the decor view, sizes the
 * window, applies the mode and then attaches three click listeners, each given the dialog.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorteno.app.ui.search.result.DiscountDetailsCloseListener;
import com.dorteno.app.ui.search.result.DiscountRuleCloseListener;
import com.dorteno.app.ui.search.result.ExitHintClickListener;

public class ExitDialog extends Dialog {

  public static final int DEFAULT_MODE;

  static {
    DEFAULT_MODE = 0;
  }

  @BindView(2131297052)
  public TextView mExitDisplay;

  @BindView(2131297056)
  public View mExitHint;

  @BindView(2131297058)
  public View mExitTitleGroup;

  @BindView(2131297057)
  public View mExitTitleHint;

  public DialogInterface.OnClickListener onClickListener;

  /**
   * titleMode must be non-null by onCreate, because the if test unboxes it.
   */
  public Boolean titleMode;

  public ExitDialog(Context context, Boolean bool) {
    super(context, 2131886538);
    titleMode = bool;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(2131493010);
    // This must follow setContentView, since the bound views exist under the decor view only once
    // the layout is set.
    ButterKnife.bind(this, getWindow().getDecorView());
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);
    if (titleMode) {
      mExitTitleGroup.setVisibility(View.VISIBLE);
      mExitTitleHint.setVisibility(View.GONE);
      mExitHint.setVisibility(View.VISIBLE);
      mExitDisplay.setText(getContext().getString(2131820941));
    } else {
      mExitTitleGroup.setVisibility(View.GONE);
      mExitTitleHint.setVisibility(View.VISIBLE);
      mExitHint.setVisibility(View.GONE);
      // getText keeps any styling in the string resource, unlike getString in the other branch.
      mExitDisplay.setText(getContext().getText(2131820942));
    }
    findViewById(2131297055).setOnClickListener(
        new DiscountDetailsCloseListener(this));
    findViewById(2131297051).setOnClickListener(
        new DiscountRuleCloseListener(this));
    // This id matches mExitHint's @BindView id, so the listener sits on the view that is GONE
    // outside title mode.
    findViewById(2131297056).setOnClickListener(
        new ExitHintClickListener(this));
  }
}
