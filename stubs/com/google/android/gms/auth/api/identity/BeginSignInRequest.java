// Stand-in for Google Identity's BeginSignInRequest (com.google.android.gms:play-services-auth), not served here: no Google sign-in.
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

public final class BeginSignInRequest implements Parcelable {
    public static final Creator<BeginSignInRequest> CREATOR = new Creator<BeginSignInRequest>() {
        @Override
        public BeginSignInRequest createFromParcel(Parcel in) {
            return new BeginSignInRequest();
        }

        @Override
        public BeginSignInRequest[] newArray(int size) {
            return new BeginSignInRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, unlike the library's request, which parcels its sign-in options, so a
     * request read back is always empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
