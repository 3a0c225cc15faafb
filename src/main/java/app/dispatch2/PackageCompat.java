/*
 * Static wrappers over platform APIs: empty flag objects, a content provider lookup by a fixed
 * authority, typed reads of a Messenger extra and a Uri extra, and back callback casting and
 * registration.
 */
package app.dispatch2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


public abstract class PackageCompat {
    public static PackageManager.ComponentInfoFlags defaultComponentFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static ProviderInfo resolveAppMarketProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags flags) {
        // PackageManager returns null when no provider with this authority is installed or visible
        // to the app.
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", flags);
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // Throws ClassCastException when obj is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback)obj;
    }

    public static Object getClientMessenger(Intent intent) {
        // The typed overload returns null when the extra is missing or is not a Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback runs ahead of
        // callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
