/*
 * Shows a bottom-anchored comment input dialog that hands the typed text to a CommentPresenter2
 * and reports results to a CommentListener. open attaches this dialog as the presenter's view,
 * stores the owner, reply target and source type, then shows it; onCreate inflates the layout,
 * binds the views and wires the close, submit and length-limit listeners. The presenter answers
 * through the CommentView methods, which forward to the listener and dismiss the dialog, and the
 * presenter is detached when the window goes away.
 */
package com.mirotro.academy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.RespNickName;
import com.mirotro.academy.ui.comment.CommentPresenter2;
import com.mirotro.academy.ui.comment.view.CommentView;
import com.youth.xframe.widget.XToast;

public class CommentDialog extends Dialog implements CommentView {

  public static String FRAGMENT_TAG = "CommentDialogFragment";
  /**
   * Static, so these values are shared by every CommentDialog instance; open overwrites them and
   * the submit click reads them.
   */
  private static int ownerId = 0;
  private static int sourceType = 0;
  private static int replyToId = 0;

  @Bind(R.id.comment_edit_close) View mViewClose;
  @Bind(R.id.comment_edit_submit) View mViewSubmit;
  @Bind(R.id.comment_edit_input) EditText mViewInput;
  @Bind(R.id.comment_edit_count) TextView mViewCount;

  private CommentListener listener;
  private CommentPresenter2 presenter;

  public CommentDialog(Context context, int type) {
    super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    this.presenter = new CommentPresenter2();
  }

  public static CommentDialog createComment(Context context) {
    final CommentDialog dialog = new CommentDialog(context, 1);
    return dialog;
  }

  public static CommentDialog createReply(Context context) {
    final CommentDialog dialog = new CommentDialog(context, 2);
    return dialog;
  }

  /**
   * Call this rather than show directly: it attaches the presenter and sets the ids that the
   * submit click sends.
   */
  public void open(int ownerId, int replyToId, int sourceType) {
    presenter.attachView(this);
    CommentDialog.ownerId = ownerId;
    CommentDialog.replyToId = replyToId;
    CommentDialog.sourceType = sourceType;

    show();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_comment_edit);
    // Binding after setContentView lets ButterKnife find the views in the dialog's content.
    ButterKnife.bind(this);

    // set layout params, use window's
    final Window window = getWindow();
    // A full-width, content-height window at the bottom of the screen; the soft keyboard is
    // requested visible and the window resizes above it.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Back presses and outside touches do not close the dialog; the close view or a presenter
    // callback dismisses it.
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    // bind listeners
    this.bindListeners();
  }

  private void bindListeners() {
    this.mViewClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });

    this.mViewSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final String replyContent = mViewInput.getText().toString().trim();
        // Trimmed text shorter than 5 characters shows a toast and sends nothing; for example "
        // hi  " trims to 2.
        if (replyContent.length() < 5) {
          XToast.a(getContext().getString(R.string.message_comment_input), Toast.LENGTH_SHORT);
          return;
        }

        // Submit and input are disabled so the same text cannot be sent again while the presenter
        // works.
        mViewSubmit.setEnabled(false);
        mViewInput.setEnabled(false);
        presenter.submitComment(ownerId, replyContent, sourceType, replyToId);
      }
    });

    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("TAG", s.toString());
      }

      @Override public void afterTextChanged(Editable s) {
        Log.d("TAG", s.toString());
        // The counter shows the current length out of 500, for example "37/500".
        mViewCount.setText(String.format("%s/500", s.length()));
        if (s.length() < 500) {
          mViewInput.setEnabled(true);
        }
        // Anything past 500 characters, such as pasted text reaching 520, is deleted so the field
        // holds at most 500, and the counter then reads 500/500.
        if (s.length() >= 500) {
          mViewCount.setText("500/500");
          mViewInput.getEditableText().delete(500, s.length());
        }
      }
    };

    mViewInput.addTextChangedListener(watcher);
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pairs with attachView in open, so the presenter holds no view once the dialog leaves the
    // window.
    presenter.detachView();
  }

  public void setListener(CommentListener listener) {
    this.listener = listener;
  }

  /**
   * Presenter callbacks forward to the listener given to setListener, then close the dialog.
   */
  @Override public void onNickNameSelected(RespNickName nickName) {
    this.listener.onNickNameSelected(nickName);
    this.dismiss();
  }

  @Override public void onCommentSubmitted(String content) {
    this.listener.onCommentSubmitted(content);
    this.dismiss();
  }

  /**
   * Receives the results this dialog gets back from the presenter.
   */
  public interface CommentListener {
    void onNickNameSelected(RespNickName nickName);

    void onCommentSubmitted(String message);
  }
}
