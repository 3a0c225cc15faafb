// Stands for the Play Services measurement SDK's AppMeasurementDynamiteService, which can't be
// had here: a plain type, nothing is measured.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
