package androidx.core.os;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Shrunk ContentInfoCompat API-31 helpers over the platform ContentInfo.Builder. */
public final class j_2 {
    private j_2() {
    }

    public static ContentInfo.Builder p(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }

    public static void x(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void y(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void z(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
