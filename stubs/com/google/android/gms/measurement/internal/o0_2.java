// Stand-in for a shrunk internal of Google Analytics for Firebase (play-services-measurement, not served here): the callback of a finished upload request.
package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.util.Map;

public interface o0_2 {
    @SuppressWarnings("rawtypes")
    void a(String key, int status, IOException error, byte[] body, Map headers);
}
