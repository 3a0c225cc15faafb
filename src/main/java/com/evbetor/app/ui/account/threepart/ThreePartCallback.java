/*
 * Callback interface whose only method, onCancel, takes no arguments.
 */
package com.evbetor.app.ui.account.threepart;

public interface ThreePartCallback {

    void onCancel();
}
