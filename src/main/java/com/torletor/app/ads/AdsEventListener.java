package com.torletor.app.ads;

import java.util.LinkedHashMap;

import kotlin.Pair;

/**
 * 广告事件接口
 */
public interface AdsEventListener {

    /**
     * Called with an insertion-ordered map, so iteration follows the order the entries were added.
     */
    void onParamsReady(LinkedHashMap<String, String> params);

    void onAdLoaded(Pair<? extends String,? extends String> winner);

    void onAdFailed(String message);

    void onAdClicked(String slotId);

    void onAdClosed(int dfp);
    void onRewardGranted(Pair<? extends String,? extends String> winnerAdMap);
}
