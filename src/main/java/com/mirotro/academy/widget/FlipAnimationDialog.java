/*
 * Bottom sheet listing five choices that marks the current one and reports a tapped one by index.
 * The caller passes the current index, 0 to 4, to the constructor. onCreate binds the five
 * CheckedTextViews, highlights that index once and routes all taps to onClick. A tap is turned
 * back into the same 0 to 4 numbering and sent to the listener set by setOnFlipListener. The
 * dialog then closes without highlighting the new choice.
 */
package com.mirotro.academy.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class FlipAnimationDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.flip_animation_1)
    CheckedTextView mCheckedTextView1;

    @BindView(R.id.flip_animation_2)
    CheckedTextView mCheckedTextView2;

    @BindView(R.id.flip_animation_3)
    CheckedTextView mCheckedTextView3;

    @BindView(R.id.flip_animation_4)
    CheckedTextView mCheckedTextView4;

    @BindView(R.id.flip_animation_5)
    CheckedTextView mCheckedTextView5;

    private DialogInterface.OnClickListener listener;

    /**
     * Index of the entry highlighted when the dialog is created; it is read only in onCreate.
     */
    private int selectedIndex;

    public FlipAnimationDialog(Context context, int selectedIndex) {
        super(context, R.style.BottomDialog);
        this.selectedIndex = selectedIndex;
    }

    public void setOnFlipListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside the sheet cancels it without any listener call.
        setCanceledOnTouchOutside(true);

        highlightSelected(selectedIndex);
        mCheckedTextView1.setOnClickListener(this);
        mCheckedTextView2.setOnClickListener(this);
        mCheckedTextView3.setOnClickListener(this);
        mCheckedTextView4.setOnClickListener(this);
        mCheckedTextView5.setOnClickListener(this);
    }

    /**
     * All five entries are greyed first, then the entry at position selectedIndex + 1 is checked
     * and coloured; for example, 2 highlights mCheckedTextView3. An index outside 0 to 4 matches
     * no case and leaves every entry grey.
     */
    private void highlightSelected(int selectedIndex) {
        resetColors();
        switch (selectedIndex) {
            case 0:
                mCheckedTextView1.setChecked(true);
                mCheckedTextView1.setTextColor(Color.parseColor("#FF7989"));
                break;
            case 1:
                mCheckedTextView2.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView2.setChecked(true);
                break;
            case 2:
                mCheckedTextView3.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView3.setChecked(true);
                break;
            case 3:
                mCheckedTextView4.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView4.setChecked(true);
                break;
            case 4:
                mCheckedTextView5.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView5.setChecked(true);
                break;
        }
    }

    /**
     * Only the text colour is reset; the checked state set by highlightSelected is left unchanged.
     */
    private void resetColors() {
        mCheckedTextView1.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView2.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView3.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView4.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView5.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing and the dialog stays open. With one,
        // flip_animation_1 reports 0 and so on up to flip_animation_5 reporting 4. The listener is
        // told first, then the colours reset and the dialog dismisses.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.flip_animation_1:
                    listener.onClick(this, 0);
                    break;
                case R.id.flip_animation_2:
                    listener.onClick(this, 1);
                    break;
                case R.id.flip_animation_3:
                    listener.onClick(this, 2);
                    break;
                case R.id.flip_animation_4:
                    listener.onClick(this, 3);
                    break;
                case R.id.flip_animation_5:
                    listener.onClick(this, 4);
                    break;
            }
            resetColors();
            dismiss();
        }
    }
}
