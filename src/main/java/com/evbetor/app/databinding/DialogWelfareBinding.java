/*
 * Implements ViewBinding with no fields and no declared constructor, so an instance binds no
 * views.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogWelfareBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        
        return null;
    }
}
