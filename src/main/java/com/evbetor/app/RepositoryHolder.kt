/*
 * View model that holds a repository and a PublishSubject of ints; subscribers receive only the
 * values emitted after they subscribe.
 */
package com.evbetor.app

import com.elritix.data.UserActionDialogDataRepository
import io.reactivex.subjects.PublishSubject

class RepositoryHolder(
    val repository: UserActionDialogDataRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    val subject: PublishSubject<Int> = PublishSubject.create()
}
