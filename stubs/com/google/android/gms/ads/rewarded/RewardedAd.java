// Stands for Google Mobile Ads (play-services-ads, not served): a rewarded video ad. load fills every request
// (on the main thread, as the SDK answers); show plays it at once: shown, impression, the reward earned
// (one "coins"), then closed, each on the main thread. The app asks its own server for the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        play(callback, onUserEarnedRewardListener);
    }

    /** Plays a shown full-screen ad to its end: shown, impression, reward earned, closed. */
    public static void play(FullScreenContentCallback callback, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            listener.onUserEarnedReward(new RewardItem() {
                public int getAmount() {
                    return 1;
                }

                public String getType() {
                    return "coins";
                }
            });
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
