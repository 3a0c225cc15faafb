// Stand-in for Google Mobile Ads (play-services-ads, not served here): no ads are shown.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad overlay's launch info: [k] its type, [c] its web view, [b] the click listener, [u] the
 * overlay listener, [d] the activity source, [a] the launcher intent info, [i] the overlay
 * callback, [m] the version info.
 */
public class AdOverlayInfoParcel implements Parcelable {
    public interface ClickListener {
        void onAdClicked();
    }

    public interface OverlayListener {
        void G();
    }

    public interface ActivitySource {
        Activity p();
    }

    public static class LauncherInfo {
        public boolean j;
        public Object i;
    }

    public static class VersionInfo {
        public boolean d;
    }

    public int k;
    public Object c;
    public ClickListener b;
    public OverlayListener u;
    public ActivitySource d;
    public LauncherInfo a;
    public Object i;
    public VersionInfo m = new VersionInfo();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
