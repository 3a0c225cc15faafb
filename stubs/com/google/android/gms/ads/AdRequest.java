// Stands for Google Mobile Ads (play-services-ads, not served): an ad request. The stand-in sends no
// request anywhere; native ad loads answer "no fill" (LoadAdError.answerNoFill), rewarded ones fill.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
