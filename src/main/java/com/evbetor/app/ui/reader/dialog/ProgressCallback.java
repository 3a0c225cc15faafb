/*
 * Declares a single callback that hands an int progress value to whoever implements it.
 */
package com.evbetor.app.ui.reader.dialog;

public interface ProgressCallback {
    void onProgress(int i);
}
