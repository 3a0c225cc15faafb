// Stand-in for the Firebase Analytics connector (firebase-analytics, not served here), under its shrunk names. The connector implementation; [a] logs an event: dropped.
package v9;

import android.os.Bundle;

public class b_2 implements a_2 {
    public void a(String origin, String name, Bundle params) {
    }
}
