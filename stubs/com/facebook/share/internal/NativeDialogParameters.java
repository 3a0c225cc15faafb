// Stand-in for the Facebook SDK's NativeDialogParameters (not served): the bundle a share dialog sends; empty here.
package com.facebook.share.internal;

import android.os.Bundle;
import com.facebook.share.model.ShareContent;
import java.util.UUID;

public final class NativeDialogParameters {
    private NativeDialogParameters() {
    }

    public static Bundle create(UUID callId, ShareContent<?, ?> content) {
        return new Bundle();
    }
}
