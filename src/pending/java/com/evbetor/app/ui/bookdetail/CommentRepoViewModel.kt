package com.evbetor.app.ui.bookdetail

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.CommentRepository

/**
 * Exposes commentRepo publicly so callers can send comment requests directly.
 */
class CommentRepoViewModel(val commentRepo: CommentRepository) : a_2(3) {
    val subject = d_2.i("create(...)")
}
