// Stands for Google Mobile Ads' internal ad-listener binder (com.google.android.gms.internal.ads, shrunk
// name sl), which is not served: k(code) reports a failed ad load.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface sl {
    void k(int errorCode) throws RemoteException;
}
