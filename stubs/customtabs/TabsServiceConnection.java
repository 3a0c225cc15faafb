// Stand-in for androidx.browser custom tabs internals (not in the build): no custom tabs service is bound here.
package customtabs;

import android.content.Context;
import android.content.ServiceConnection;

public abstract class TabsServiceConnection implements ServiceConnection {
    public Context appContext;
}
