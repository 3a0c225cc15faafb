// Stands for a shrunk play-services-auth (not served here) internal: the loader SignInHubActivity
// waits on until the API clients it is given have signed out; the stand-in has none to wait for.
package v6;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;
import java.util.Set;

public class c_2 extends AsyncTaskLoader<Void> {
    private final Set<?> clients;

    public c_2(Context context, Set<?> clients) {
        super(context);
        this.clients = clients;
    }

    @Override
    public Void loadInBackground() {
        return null;
    }
}
