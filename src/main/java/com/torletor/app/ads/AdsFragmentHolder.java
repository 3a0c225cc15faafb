/*
 * Binds an ad callback to one slot id and to the AdsDelegateFragment that owns it.
 */
package com.torletor.app.ads;

import callback.AdCallback;

public final class AdsFragmentHolder extends AdCallback {

    public final String slotId;
    public final AdsDelegateFragment owner;

    public AdsFragmentHolder(String slotId, AdsDelegateFragment owner) {
        this.slotId = slotId;
        this.owner = owner;
    }
}
