package com.mirotro.academy.ui.web;

/**
 * What a page's JS bridge (JsbridgeInterface.SimpleJsBridge) asks of the screen that hosts it. A
 * host implements the toast, the user id and login; the other requests do nothing unless a host
 * takes them over.
 */
public abstract class BridgeCallback {
    public abstract void showMessageToast(String message);

    /** The signed-in user's id, or -1 when nobody is signed in. */
    public abstract int getUserId();

    public abstract void login();

    public void startWechatPay(String amount, String channel, String type) {
    }

    public void startAlipay(String amount, String channel, String type) {
    }

    public void shareToWeChat() {
    }

    public void shareToQQ() {
    }

    public void joinToQQGroup(String key) {
    }

    public void shareToAll() {
    }

    public void openAppMarket() {
    }

    public void saveToPhotosAndOpenWx(String imageUrl) {
    }
}
