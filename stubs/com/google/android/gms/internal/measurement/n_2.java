// Stands for a shrunk measurement (play-services-measurement, not served) internal: one settings entry.
package com.google.android.gms.internal.measurement;

public class n_2 {
}
