/*
 * Screen listing books for auto-subscribe with a switch per row, backed by AutoSubscribeAdapter
 * and SettingSubjectViewModel. onCreate builds the views and an EmptyView whose link is handled by
 * SettingClickListener mode 1. It also gives the adapter a NetworkTestEmitter for switch changes.
 * Each onResume subscribes another NetworkTestEmitter to the view model's subject on the main
 * thread, then loads the first auto-subscribe list from the repository and pushes it into that
 * subject. onPause clears the activity's disposables and calls the view model's e, so this pairing
 * repeats on every return to the screen.
 */
package com.evbetor.app.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.credentials.v_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.LanguageHelper;

import com.evbetor.app.BaseActivity;
import com.evbetor.app.widget.EmptyView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.mirotro.academy.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.StringUtils;

import elritix.io.component.widget.AnimatorImageView;

@SensorsDataIgnoreTrackAppViewScreen
public class SubscribeSettingActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public AutoSubscribeAdapter adapter;
    public Locale locale = Locale.TAIWAN;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView titleView;
    public SettingSubjectViewModel viewModel;
    /**
     * Holds the subject subscription made in onResume. It is cleared, not disposed, in onPause, so
     * it can accept new ones on the next resume.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final LanguageHelper localeHelper = new LanguageHelper(1);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.subscribe_setting_act);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.recyclerView = (RecyclerView) findViewById(R.id.auto_subscribe_list);
        this.titleView = (TextView) findViewById(R.id.toolbar_title);
        this.viewModel = new SettingSubjectViewModel(v_2.p());
        this.titleView.setText(StringUtils.localize(getString(R.string.auto_subscribe_setting)));
        this.toolbar.setNavigationOnClickListener(new com.google.android.material.navigation.CloseClickListener(this, 3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ArrayList arrayList = new ArrayList();
        AutoSubscribeAdapter autoSubscribeAdapter = new AutoSubscribeAdapter(R.layout.auto_subscribe_item, arrayList);
        // Starts empty, so every switch shows as on until toggled. convert needs this set to be
        // non-null.
        autoSubscribeAdapter.unsubscribedIds = new HashSet<>();
        this.adapter = autoSubscribeAdapter;
        // The EmptyView is filled by hand: its layout is inflated into it and each child view is
        // assigned to its field before updateStatus and getGoBookCity are called.
        EmptyView emptyView = new EmptyView(this, null, 0);
        View.inflate(this, R.layout.widget_layout_empty_view, emptyView);
        emptyView.statusImage = (ImageView) emptyView.findViewById(R.id.empty_view_image);
        emptyView.loadingView = (AnimatorImageView) emptyView.findViewById(R.id.empty_view_loading);
        emptyView.messageText = (TextView) emptyView.findViewById(R.id.empty_view_text);
        TextView goBookCity = (TextView) emptyView.findViewById(R.id.goBookCity);
        emptyView.goBookCityView = goBookCity;
        emptyView.errorImage = (ImageView) emptyView.findViewById(R.id.go_right_img);
        emptyView.buttonBar = emptyView.findViewById(R.id.view_result_act);
        emptyView.updateStatus(EmptyView.Status.EMPTY, R.drawable.ic_empty_common, StringUtils.localize(getString(R.string.empty_text_no_auto_subscribe)));
        emptyView.getGoBookCity().setText(StringUtils.localize(getString(R.string.go_to_book_city)));
        SettingClickListener goBookCityListener = new SettingClickListener(this, 1);
        if (goBookCity != null) {
            goBookCity.setOnClickListener(goBookCityListener);
        }
        this.adapter.setEmptyView(emptyView);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes do not resize the list itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        // Set last. Until then AutoSubscribeSwitchListener skips storing switch changes.
        this.adapter.clickListener = new NetworkTestEmitter(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This id triggers onBackPressed, and the item is still passed to the superclass and
        // tracked.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return onOptionsItemSelected;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dropping the subscription here and re-subscribing in onResume means the screen listens
        // to the subject only while resumed.
        this.disposables.clear();
        this.viewModel.e();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingSubjectViewModel settingSubjectViewModel = this.viewModel;
        // On each resume the auto-subscribe books are collected into a fresh list. The list is
        // then handed to the view model's subject.
        io.reactivex.subjects.PublishSubject subject = settingSubjectViewModel.getSubject();
        // The subscription must exist before the load on the next line pushes its list, because a
        // PublishSubject does not replay earlier values.
        this.disposables.add(com.evbetor.app.ad.AdUtils.createSubjectObservableChecked(subject, subject, "hide(...)").observeOn(AndroidSchedulers.mainThread()).subscribe(new NetworkTestEmitter(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION));
        // first takes one emission, or the given empty list if the source completes without
        // emitting.
        settingSubjectViewModel.addDisposable(settingSubjectViewModel.repository.getAutoSubscribe().first(new ArrayList<>())
                .subscribe(books -> subject.onNext(books), io.reactivex.internal.functions.Functions.ERROR_CONSUMER));
        // Any value other than exactly "zh-cn" falls back to Locale.TAIWAN.
        if (com.google.android.play.core.appupdate.HeaderValues.f.equals("zh-cn")) {
            this.locale = Locale.CHINA;
        } else {
            this.locale = Locale.TAIWAN;
        }
        LanguageHelper u_2Var = this.localeHelper;
        if (u_2Var != null) {
            LanguageHelper.e(this.locale, this);
            u_2Var.d(this);
        }
    }
}
