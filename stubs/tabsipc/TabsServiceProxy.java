// Stand-in for androidx.browser custom tabs internals (not in the build): no custom tabs service is bound here.
package tabsipc;

import android.os.IBinder;

public class TabsServiceProxy implements TabsService {
    private final IBinder remote;

    public TabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /** Asks the service for a new session: refused here. */
    public boolean newSession(TabsCallback callback) throws android.os.RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
