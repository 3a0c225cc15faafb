package com.evbetor.app.ui.common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0;

public final class CommonViewModel extends ViewModel {
    /**
     * Loading and error use separate holders, so each can be observed independently.
     */
    public final w0 loadingData = new w0();
    public final w0<String> errorData = new w0<>();
}
