// Stand-in for a shrunk Facebook SDK (not served) internal: the parameters of a native share dialog,
// current (getParameters) and legacy (i).
package com.facebook.internal;

import android.os.Bundle;

public interface m_2 {
    Bundle getParameters();

    Bundle i();
}
