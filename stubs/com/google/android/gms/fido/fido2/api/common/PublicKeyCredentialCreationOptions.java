// Stands for play-services-fido's PublicKeyCredentialCreationOptions (not served here): the options
// of a passkey registration, sent to the FIDO service as a parcel; the stand-in carries no fields.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PublicKeyCredentialCreationOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
