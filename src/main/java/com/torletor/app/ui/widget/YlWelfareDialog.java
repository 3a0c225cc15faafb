package com.torletor.app.ui.widget;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** The welfare dialog: its cover, title, description and cover image views, bound by YlWelfareDialog_ViewBinding. */
public class YlWelfareDialog {
    public AppCompatImageView mWelfareCover;
    public TextView mWelfareTitle;
    public TextView mWelfareDesc;
    public AppCompatImageView mCoverImage;
}
