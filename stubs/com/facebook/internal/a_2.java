// Stand-in for a shrunk Facebook SDK (not served) internal: an app call; a() is its call id.
package com.facebook.internal;

import java.util.UUID;

public class a_2 {
    private final UUID callId = UUID.randomUUID();

    public UUID a() {
        return callId;
    }
}
