/*
 * Single-method callback interface; implementers respond in onDismiss, which takes no arguments.
 */
package com.evbetor.app.ui;

public interface MainViewCallback {
  void onDismiss();
}
