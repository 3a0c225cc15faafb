// Stands for an internal elliptic-curve key holder of the Play Services ads SDK (shrunk name l9_2):
// c holds the coordinate read as a BigInteger. The ads SDK can't be had here.
package com.google.android.gms.internal.ads;

public class l9_2 {
    public Object c;
}
