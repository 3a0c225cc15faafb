// Stands for an internal event listener proxy of the Play Services measurement SDK (shrunk name
// s0_2). The measurement SDK can't be had here: a plain holder type.
package com.google.android.gms.internal.measurement;

public class s0_2 {
}
