// Stands for play-services-identity-credentials' GetCredentialRequest (not served): the request
// parcel sent to the identity credential service; the stand-in carries no fields.
package com.google.android.gms.identitycredentials;

import android.os.Parcel;

public class GetCredentialRequest {
    public void writeToParcel(Parcel dest, int flags) {
    }
}
