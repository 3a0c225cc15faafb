// Stand-in for androidx.browser custom tabs internals (not in the build): no custom tabs service is bound here.
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import tabsipc.TabsCallback;

public class SessionCallback extends Binder implements TabsCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
