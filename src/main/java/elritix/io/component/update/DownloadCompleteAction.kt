/*
 * Takes a download manager plus progress and completion callbacks, and acts as a no-argument
 * function.
 */
package elritix.io.component.update

import android.app.DownloadManager

internal class DownloadCompleteAction(
  manager: DownloadManager,
  private val onProgress: (progress: Long, max: Long) -> Unit,
  private val onCompleted: () -> Unit
) : () -> Unit {
  override fun invoke() {
    System.currentTimeMillis()
    throw NullPointerException()
  }
}
