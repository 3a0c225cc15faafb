// Stand-in for the Facebook SDK's LegacyNativeDialogParameters (not served): the bundle an older share dialog sends; empty here.
package com.facebook.share.internal;

import android.os.Bundle;
import com.facebook.share.model.ShareContent;
import java.util.UUID;

public final class LegacyNativeDialogParameters {
    private LegacyNativeDialogParameters() {
    }

    public static Bundle create(UUID callId, ShareContent<?, ?> content) {
        return new Bundle();
    }
}
