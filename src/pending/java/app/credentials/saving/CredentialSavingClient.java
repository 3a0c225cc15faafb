/*
 * Describes to ServiceClient how to bind to the Google Play services credential saving service:
 * the start action, the interface descriptor, a minimum APK version, the required features and an
 * extras bundle that starts empty. ServiceClient performs the connection itself. Once a binder
 * arrives, createServiceInterface wraps it in a CredentialSavingProxy.
 */
package app.credentials.saving;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.connection.ConnectionListener;
import app.serviceclient.ServiceClient;
import app.util4.LibraryRepository;

import com.google.android.gms.common.Feature;

public final class CredentialSavingClient extends ServiceClient {

    public final Bundle extras = new Bundle();

    public CredentialSavingClient(Context context, Looper looper, LibraryRepository settings, ConnectionListener callbacks, ConnectionListener failedListener) {
        super(context, looper, 223, settings, callbacks, failedListener);
    }

    @Override
    public final int getMinApkVersion() {
        // The minimum Play services APK version reported to the base client.
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null interface rather than a proxy with no binder.
        if (binder == null) {
            return null;
        }
        IInterface inf = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        // A same-process CredentialSavingProxy is reused directly; otherwise, including when the
        // local object is another type, a new remote proxy is built with op code 0.
        return inf instanceof CredentialSavingProxy ? ((CredentialSavingProxy) inf) : new CredentialSavingProxy(binder, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService", 0);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return DiscountUserViewModel.credentialSavingFeatures;
    }

    @Override
    public final Bundle getExtras() {
        return extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final boolean isOnDeviceSupported() {
        return true;
    }
}
