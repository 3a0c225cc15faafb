/*
 * Bottom-anchored exit confirmation with two layouts chosen by benefitMode, reporting the user's
 * choice as an integer through a DialogInterface.OnClickListener. The constructor fixes the mode.
 * onCreate inflates and binds the views, applies the mode once and wires three click targets. Each
 * target dismisses the dialog and then reports its code.
 */
package com.mirotro.academy.widget;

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

import com.mirotro.academy.R;

public class ExitDialog extends Dialog {

    @BindView(R.id.exit_title_hint_group)
    View mExitTitleGroup;

    @BindView(R.id.exit_title_hint)
    View mExitTitleHint;

    @BindView(R.id.exit_text_hint_group)
    View mExitHint;

    @BindView(R.id.exit_display)
    TextView mExitDisplay;

    private Boolean benefitMode;

    private DialogInterface.OnClickListener listener;

    public ExitDialog(Context context, Boolean benefitMode) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        this.benefitMode = benefitMode;
    }

    public void setOnExitListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        updateHintViews();
        findViewById(R.id.exit_ok).setOnClickListener(this::onOkClick);
        findViewById(R.id.exit_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.exit_text_hint_group).setOnClickListener(this::onHintClick);
    }

    /**
     * The buttons report 1 for ok, 0 for cancel and 2 for the hint. The listener is called without
     * a null check, so setOnExitListener must run before the dialog can be tapped.
     */
    private void onOkClick(View v) {
        dismiss();
        listener.onClick(this, 1);
    }

    private void onCancelClick(View v) {
        dismiss();
        listener.onClick(this, 0);
    }

    private void onHintClick(View v) {
        dismiss();
        listener.onClick(this, 2);
    }

    // to show hints
    private void updateHintViews() {
        // benefitMode is unboxed here, so it must not be null. In benefit mode the title group and
        // the tappable hint group show. Otherwise only the plain title hint shows, so code 2 can
        // only arrive in benefit mode.
        if (benefitMode) {
            mExitTitleGroup.setVisibility(View.VISIBLE);
            mExitTitleHint.setVisibility(View.GONE);

            mExitHint.setVisibility(View.VISIBLE);

            mExitDisplay.setText(this.getContext().getString(R.string.exit_benefits_confirm));
        } else {
            mExitTitleGroup.setVisibility(View.GONE);
            mExitTitleHint.setVisibility(View.VISIBLE);

            mExitHint.setVisibility(View.GONE);

            mExitDisplay.setText(this.getContext().getText(R.string.exit_confirm));
        }
    }
}
