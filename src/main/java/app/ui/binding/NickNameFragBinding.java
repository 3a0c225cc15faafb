/*
 * Wraps the three views of the nickname form under one root view as typed final fields. bind looks
 * up each id in a fixed order, then either builds the binding or throws, naming the first id that
 * had no view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputLayout;
import com.mirotro.academy.R;

/**
 * Binds nick_name_frag: the nickname field, its hint holder and the submit button.
 */
public final class NickNameFragBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText nickEdit;

  @NonNull
  public final TextInputLayout nickTip;

  @NonNull
  public final Button updateNickSubmit;

  public NickNameFragBinding(@NonNull View rootView, @NonNull EditText nickEdit,
      @NonNull TextInputLayout nickTip, @NonNull Button updateNickSubmit) {
    this.rootView = rootView;
    this.nickEdit = nickEdit;
    this.nickTip = nickTip;
    this.updateNickSubmit = updateNickSubmit;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static NickNameFragBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // came back null; for example, a missing nick_tip leaves R.id.nick_tip here.
    int id;
    missingId: {
      id = R.id.nick_edit;
      EditText nickEdit = (EditText) c_2.f(id, rootView);
      if (nickEdit == null) {
        break missingId;
      }

      id = R.id.nick_tip;
      TextInputLayout nickTip = (TextInputLayout) c_2.f(id, rootView);
      if (nickTip == null) {
        break missingId;
      }

      id = R.id.update_nick_submit;
      Button updateNickSubmit = (Button) c_2.f(id, rootView);
      if (updateNickSubmit == null) {
        break missingId;
      }

      return new NickNameFragBinding(rootView, nickEdit, nickTip, updateNickSubmit);
    }
    // getResourceName turns that number into the full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
