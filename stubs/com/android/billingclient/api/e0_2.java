// Stands for Play Billing's internal billing-event logger interface (shrunk name e0_2); the app's
// merged holder implements it. Play Billing can't be had here: a plain marker.
package com.android.billingclient.api;

public interface e0_2 {
}
