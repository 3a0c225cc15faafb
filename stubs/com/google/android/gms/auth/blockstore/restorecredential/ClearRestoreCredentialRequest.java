// Stands for play-services-auth-blockstore's ClearRestoreCredentialRequest (not served): the request
// parcel of clearing restore credentials; the stand-in carries no fields.
package com.google.android.gms.auth.blockstore.restorecredential;

import android.os.Parcel;

public class ClearRestoreCredentialRequest {
    public void writeToParcel(Parcel dest, int flags) {
    }
}
