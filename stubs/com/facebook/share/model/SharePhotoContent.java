// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.share.model;

/** Built from the app's (shrunk) builder; nothing is shared. */
public final class SharePhotoContent extends ShareContent<SharePhotoContent, Object> {
    public SharePhotoContent(Object builder) {
    }
}
