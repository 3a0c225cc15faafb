package com.google.android.gms.measurement.internal

/** Glide's factory of request managers, kept by the lifecycle request manager lookup. */
interface z_2
