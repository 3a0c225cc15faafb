package com.torletor.app.ads;

import java.util.LinkedHashMap;

import kotlin.Pair;
import model.AdModel;

/**
 * 广告事件接口
 */
public interface AdsEventListener {

    /**
     * Called with an insertion-ordered map, so iteration follows the order the entries were added.
     */
    void onParamsReady(LinkedHashMap<String, ?> params);

    void onAdLoaded(Pair<String, AdModel> winner);

    void onAdFailed(String message);

    /** The ad of the page failed on its own side (no fill); nothing to do by default. */
    default void onAdFailedSelf(String page) {
    }

    default void onAdClicked(String slotId) {
    }

    void onAdClosed(int dfp);
    void onRewardGranted(Pair<String, AdModel> winnerAdMap);
}
