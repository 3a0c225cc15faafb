// Stands for the analytics connector's event listener (shrunk ba.b_2): k(params, name) receives one
// logged event. Firebase Analytics can't be had here.
package ba;

import android.os.Bundle;

public interface b_2 {
    void k(Bundle params, String name);
}
