/*
 * Callback with a start signal and progress reported as three chapter counts.
 */
package com.evbetor.app.service;

public interface ServiceCallback {
  void onStart();

  void onProgress(int totalChapters, int currentChapters, int totalNewChapters);
}
