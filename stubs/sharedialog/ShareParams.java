// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package sharedialog;

import android.os.Bundle;
import com.facebook.share.model.ShareContent;
import java.util.UUID;

/** A share dialog's parameters: none here. */
public final class ShareParams {
    public static Bundle create(UUID callId, ShareContent<?, ?> content) {
        return null;
    }
}
