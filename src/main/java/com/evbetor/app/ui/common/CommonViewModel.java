/*
 * Exposes two observable LiveData holders, an untyped loading value and a String error message,
 * both holding nothing until a value is set.
 */
package com.evbetor.app.ui.common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class CommonViewModel extends ViewModel {
    public final MutableLiveData loadingData = new MutableLiveData();
    public final MutableLiveData<String> errorData = new MutableLiveData<>();
}
