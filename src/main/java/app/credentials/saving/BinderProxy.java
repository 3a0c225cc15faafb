package app.credentials.saving;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of a remote service interface (what createServiceInterface hands back): the
 * remote binder, the interface descriptor its calls are written under, and the first call code.
 */
public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int opCode;

    public BinderProxy(IBinder binder, String descriptor, int opCode) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.opCode = opCode;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
