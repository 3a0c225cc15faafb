/*
 * BinderProxy subclass whose constructor only passes the binder, descriptor and op code to its
 * parent.
 */
package app.credentials.saving;

import android.os.IBinder;

public final class CredentialSavingProxyV2
extends BinderProxy {
    public CredentialSavingProxyV2(IBinder binder, String descriptor, int opCode) {
        super(binder, descriptor, opCode);
    }
}
