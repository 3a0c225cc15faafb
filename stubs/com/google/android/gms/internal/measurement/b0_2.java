// Stands for a shrunk Google Analytics for Firebase measurement (play-services-measurement, not served) internal: a step that adds an entry to a settings builder.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.hm;

public interface b0_2 {
    hm d(n_2 entry);
}
