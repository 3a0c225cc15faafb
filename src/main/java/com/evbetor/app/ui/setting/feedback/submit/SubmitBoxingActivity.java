/*
 * Hosts a media picker screen: q finds the picker fragment by its tag or creates and attaches one
 * seeded with the already-selected media, onCreate wires the toolbar and album title to it, and a
 * returns the result intent and closes. The fragment field is assigned only in q, so q must have
 * run before onCreate reaches its non-video branch.
 */
package com.evbetor.app.ui.setting.feedback.submit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import pager.PageClickListener;

import strings.BeanStringFormatter;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingViewFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.mirotro.academy.R;

import picker.PickerConfigManager;

import java.util.ArrayList;

@SensorsDataIgnoreTrackAppViewScreen
public class SubmitBoxingActivity extends AbsBoxingActivity {
    public static final int defaultCode = 0;

    public BoxingViewFragment fragment;

    /**
     * Passes the given intent through unchanged as an OK result; the medias list is not read here.
     */
    @Override
    public final void a(Intent intent, ArrayList medias) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_boxing);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.nav_top_bar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new SubmitClickListener(this,2));
        BoxingConfig config = PickerConfigManager.instance.config;
        TextView text = findViewById(R.id.pick_album_txt);
        // In video mode the title is fixed text with its drawables cleared and no click handler;
        // otherwise the fragment gets it as its title view and taps go to a PageClickListener on
        // that fragment.
        if (config.a == BoxingConfig.Mode.VIDEO) {
            text.setText(R.string.boxing_video_title);
            text.setCompoundDrawables(null, null, null, null);
        } else {
            fragment.titleView = text;
            text.setOnClickListener(new PageClickListener(fragment));
        }
    }

    /**
     * Reuses any fragment already registered under the class-name tag, so a recreated activity
     * does not add a second picker; only a newly built fragment is given selectedMedia through O.
     */
    @Override
    public final BoxingViewFragment q(final ArrayList selectedMedia) {
        fragment = (BoxingViewFragment) getSupportFragmentManager().findFragmentByTag("com.bilibili.boxing_impl.ui.BoxingViewFragment");
        if (fragment == null) {
            fragment = new BoxingViewFragment();
            fragment.O(selectedMedia);
            FragmentManager fm = this.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = BeanStringFormatter.newTransaction(fm, fm);
            transaction.replace(R.id.content_layout, fragment, "com.bilibili.boxing_impl.ui.BoxingViewFragment");
            transaction.commit();
        }
        return fragment;
    }
}
