/*
 * Handles one book's auto-subscribe switch. It updates the activity's unsubscribedIds set and
 * saves the new state on a worker thread through AutoSubscribeUpdateAction. When the adapter has
 * no clickListener the state is neither stored nor saved, but the click is still tracked.
 */
package com.evbetor.app.ui.setting;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashSet;

import model.Book;

import threads.RxSchedulers;

public final class AutoSubscribeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoSubscribeAdapter adapter;
    public final Book book;

    public AutoSubscribeSwitchListener(AutoSubscribeAdapter autoSubscribeAdapter, Book book) {
        this.adapter = autoSubscribeAdapter;
        this.book = book;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NetworkTestEmitter networkTestEmitter = this.adapter.clickListener;
        if (networkTestEmitter != null) {
            int i = this.book.id;
            // Explicit cast of the emitter's activity, so an emitter built for a different
            // activity throws ClassCastException here.
            SubscribeSettingActivity subscribeSettingActivity = (SubscribeSettingActivity) networkTestEmitter.activity;
            HashSet hashSet = subscribeSettingActivity.adapter.unsubscribedIds;
            // Checked means subscribed, so the id leaves the set; unchecked adds it. Repeated
            // toggles cannot create duplicates because it is a set.
            if (z) {
                hashSet.remove(Integer.valueOf(i));
            } else {
                hashSet.add(Integer.valueOf(i));
            }
            SettingSubjectViewModel settingSubjectViewModel = subscribeSettingActivity.viewModel;
            settingSubjectViewModel.getClass();
            // The returned disposable is not kept, and with no error consumer any failure goes to
            // RxJava's global error handler.
            io.reactivex.Completable.fromAction(new AutoSubscribeUpdateAction(settingSubjectViewModel, i, z)).subscribeOn(RxSchedulers.getWorker()).subscribe();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
