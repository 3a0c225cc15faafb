// Stands for Google's advertising-id client (play-services-ads-identifier's AdvertisingIdClient,
// not on the build), under the app's shrunk name: getInfo answers an info without an id, as on a
// device without Play services.
package adid;

import android.content.Context;

public final class AdvertisingIdReader {
    private AdvertisingIdReader() {
    }

    public static Info getInfo(Context context) {
        return new Info(null, true);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
