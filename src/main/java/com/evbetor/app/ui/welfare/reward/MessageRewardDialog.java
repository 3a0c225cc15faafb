package com.evbetor.app.ui.welfare.reward;

import android.view.View;
import android.widget.ImageView;

/** The message reward dialog: its close, receive and sign-out views, bound by MessageRewardDialog_ViewBinding. */
public class MessageRewardDialog {
    public ImageView closeDialog;
    public View btn_receive;
    public View sign_out;
}
