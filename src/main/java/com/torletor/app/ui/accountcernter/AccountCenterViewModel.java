/*
 * View model for the account center that holds a user data repository obtained at construction and
 * two PublishSubject streams, one for loads and one for refreshes, and passes 3 to its disposing
 * superclass.
 */
package com.torletor.app.ui.accountcernter;

import androidx.credentials.v_2;
import androidx.work.impl.d_2;

import com.evbetor.app.ad.AdUtils;
import com.elritix.data.UserDataRepository;

import io.reactivex.subjects.PublishSubject;

public final class AccountCenterViewModel extends com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel {
    public final UserDataRepository userStore = v_2.r0();
    public final PublishSubject loadSubject = AdUtils.createSubject("create(...)");
    public final PublishSubject refreshSubject = d_2.i("create(...)");

    public AccountCenterViewModel() {
        super(3);
    }
}
