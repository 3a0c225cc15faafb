/*
 * Dialog fragment that inflates a progress layout and shows a hint built from the chapter_id
 * argument, with part of the hint coloured. It also wires two buttons to ReaderDialogClickListener
 * in modes 0 and 1. onCreateView must run before onViewCreated, because the latter uses the views
 * the former caches in fields. On dismissal it also dismisses the DialogDismissHandler held in
 * loadingDialog, if one was set. The remaining lifecycle overrides call the superclass first and
 * then report the event to FragmentTrackHelper.
 */
package com.evbetor.app.ui.reader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseDialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mirotro.academy.R;

import group.deny.app.reader.DialogDismissHandler;
import group.deny.app.reader.ReaderActivityBinding;

public class ReaderProgressDialog extends BaseDialogFragment {
    public TextView hintView;
    public View negativeButton;
    public View positiveButton;
    public ReaderActivityBinding readerData;
    /**
     * Optional handler assigned from outside. onDismiss dismisses it after the fragment's own
     * dismissal, and a null value skips that step.
     */
    public DialogDismissHandler loadingDialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The superclass runs first, so the fragment finishes its own dismissal before the extra
        // handler is dismissed.
        super.onDismiss(dialogInterface);
        DialogDismissHandler dialogDismissHandler = this.loadingDialog;
        if (dialogDismissHandler != null) {
            dialogDismissHandler.dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_reader_progress, viewGroup, false);
        this.hintView = (TextView) inflate.findViewById(R.id.reader_progress_hint);
        this.negativeButton = inflate.findViewById(R.id.reader_progress_negative);
        this.positiveButton = inflate.findViewById(R.id.reader_progress_positive);
        return inflate;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons share one listener class, and the second argument tells the two apart: 0
        // for the negative button, 1 for the positive.
        this.negativeButton.setOnClickListener(new ReaderDialogClickListener(this, 0));
        this.positiveButton.setOnClickListener(new ReaderDialogClickListener(this, 1));
        // getArguments() must be set before the dialog is shown, or this throws
        // NullPointerException. A missing chapter_id is formatted as an empty string.
        SpannableString spannableString = new SpannableString(getString(R.string.dialog_text_read_progress,
                getArguments().getString("chapter_id", "")));
        // The coloured range uses fixed offsets, 8 from the start and 11 from the end, so
        // rewording the string resource moves it. For example, a 30-character text colours indices
        // 8 to 19. Text shorter than 19 characters puts the end before the start, and setSpan
        // throws.
        spannableString.setSpan(new ForegroundColorSpan(-12656), 8, spannableString.length() + (-11), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.hintView.setText(spannableString);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
