/*
 * Implements ViewBinding but stores no views, relying on the implicit no-argument constructor for
 * creation.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogReaderProgressBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        
        return null;
    }
}
