/*
 * Shows a full-width, vertically centred text-entry dialog and reports the user's actions to a
 * single ComplainListener. onCreate inflates the layout, binds the three views, sizes the window
 * and routes their clicks to onClick. The listener is set separately through setListener. Submit
 * hands the typed text over without closing the dialog, while close and dismiss both empty the
 * input, so a reopened dialog starts blank.
 */
package com.mirotro.academy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ComplainDialog extends Dialog implements View.OnClickListener {
    public static String TAG = "ComplainDialog";

    @BindView(R.id.comment_edit_close) View mViewClose;
    @BindView(R.id.comment_edit_submit) View mViewSubmit;
    @BindView(R.id.comment_edit_input) EditText mViewInput;

    private ComplainListener listener;

    /**
     * Callbacks for the two buttons; onSubmit receives the current input text, which may be empty.
     */
    public interface ComplainListener{
        void onSubmit(String content);
        void onClose();
    }

    public ComplainDialog(Context context, int themeResId) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complain_edit);
        ButterKnife.bind(this);

        final Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);

        // Clearing the fullscreen flag lets SOFT_INPUT_ADJUST_RESIZE take effect, so the window
        // shrinks to fit above the keyboard, which is asked to show whenever the dialog gets
        // focus.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        bindListeners();
    }

    private void bindListeners(){
        mViewInput.setOnClickListener(this::onClick);
        mViewClose.setOnClickListener(this::onClick);
        mViewSubmit.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the input field itself match no case and do nothing. Neither branch dismisses
        // the dialog, so closing it is left to the listener.
        switch (v.getId()){
            case R.id.comment_edit_submit:
                if(listener == null || mViewInput == null)
                    return;
                listener.onSubmit("" + mViewInput.getText().toString());
                break;
            case R.id.comment_edit_close:
                if(mViewInput != null)
                    mViewInput.setText("");
                if(listener != null)
                    listener.onClose();
                break;
        }
    }

    public void setListener(ComplainListener listener){
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The input is cleared after the base dismiss, so the next show starts with an empty
        // field.
        super.dismiss();
        if(mViewInput != null)
            mViewInput.setText("");
    }
}
