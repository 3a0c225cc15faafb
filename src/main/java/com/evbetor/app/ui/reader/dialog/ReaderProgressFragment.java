/*
 * Shows a bottom sheet with a reading-progress hint and two buttons. The layout is inflated and
 * bound in onCreateView. onViewCreated then wires the buttons and builds the hint from the
 * chapter_id argument, with part of the text coloured. Dismissing the sheet also dismisses the
 * dialog held in the dialog field, when one is set.
 */
package com.evbetor.app.ui.reader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorteno.app.ui.search.result.DiscountRuleCloseListener;
import com.dorteno.app.ui.search.result.ExitHintClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evbetor.app.R;

public class ReaderProgressFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.progress_hint)
    public TextView mProgressHint;

    @BindView(R.id.negative_button)
    public View mNegativeButton;

    @BindView(R.id.positive_button)
    public View mPositiveButton;

    public DialogInterface dialog;
    public ProgressListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_reader_progress, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The dialog field is a separate DialogInterface assigned from outside, so both close
        // together. When the field is null this step is skipped.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNegativeButton.setOnClickListener(new DiscountRuleCloseListener(this));

        mPositiveButton.setOnClickListener(new ExitHintClickListener(this));

        // getArguments() is used directly, so the fragment needs an arguments bundle. A missing
        // chapter_id is formatted as an empty string.
        SpannableString spannableString = new SpannableString(getString(R.string.reader_progress_hint, getArguments().getString("chapter_id", "")));
        // The coloured range starts at index 8 and ends 11 characters before the end, exclusive.
        // For a 30-character hint it covers indices 8 to 18. A hint shorter than 19 characters
        // puts the end before the start, which setSpan rejects with an exception.
        spannableString.setSpan(new ForegroundColorSpan(-12656), 8, spannableString.length() - 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mProgressHint.setText(spannableString);
    }


    public interface ProgressListener {

    }
}
