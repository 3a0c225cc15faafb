// Stand-in for the Facebook SDK's shrunk FeatureManager callback (not served): d(enabled) is told whether a feature is on.
package com.facebook.internal;

public interface u_2 {
    void d(boolean enabled);
}
