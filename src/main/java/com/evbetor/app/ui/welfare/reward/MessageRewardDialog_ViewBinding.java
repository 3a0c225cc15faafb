/*
 * Assigns a MessageRewardDialog's close icon, receive button and sign-out view from a given root.
 * Only the close icon is cast, to ImageView, while btn_receive and sign_out stay plain Views.
 * There is no one-argument constructor, so callers must supply the root view.
 */
package com.evbetor.app.ui.welfare.reward;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.mirotro.academy.R;

public class MessageRewardDialog_ViewBinding implements Unbinder {

  public MessageRewardDialog_ViewBinding(MessageRewardDialog target, View view) {
    target.closeDialog = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.iv_message_close, "field 'closeDialog'"),
        R.id.iv_message_close, "field 'closeDialog'", ImageView.class);
    target.btn_receive = ViewBinder.findRequiredView(view, R.id.btn_receive, "field 'btn_receive'");
    target.sign_out = ViewBinder.findRequiredView(view, R.id.tv_sign_out, "field 'sign_out'");
  }

    @Override
    public void unbind() {
    }
}
