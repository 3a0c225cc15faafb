// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package sharelegacy;

import android.os.Bundle;
import com.facebook.share.model.ShareContent;
import java.util.UUID;

/** A legacy share dialog's parameters: none here. */
public final class LegacyShareParams {
    public static Bundle create(UUID callId, ShareContent<?, ?> content) {
        return null;
    }
}
