/*
 * Single-method contract for objects that can be asked to refresh.
 */
package com.torletor.app.ui.model_helpers;

public interface Refreshable {
    void onRefresh();
}
