/*
 * Runnable with two uses: kind 0 records the current show time for an id, and any other kind
 * pushes the value to a topic view model's reload subject.
 */
package com.evbetor.app

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ui.booktopic.booktopiclist.TopicViewModel

class TaskRunnable(
    val target: DisposingViewModel,
    val value: Int,
    val kind: Int
) : qf.a_2 {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as RepositoryHolder
                // Stored time is in seconds
                val time = (System.currentTimeMillis() / 1000L).toInt()
                // Saves the time under the id given in value.
                holder.repository.store.database.saveShowTime(value, time)
            }
            else -> (target as TopicViewModel).reloadSubject.onNext(value)
        }
    }
}
