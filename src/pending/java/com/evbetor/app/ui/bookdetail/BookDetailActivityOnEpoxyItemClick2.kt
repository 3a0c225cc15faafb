package com.evbetor.app.ui.bookdetail

import com.google.android.gms.measurement.internal.z_2
import com.evbetor.app.ui.reader.dialog.RewardDialog

class BookDetailActivityOnEpoxyItemClick2(private val activity: BookDetailActivity) : () -> Unit {
    override fun invoke() {
        // Does nothing until the book has loaded. The activity receives the reward success
        // callback.
        if (activity.book != null) {
            val dialog: RewardDialog = z_2.b(activity.bookId)
            dialog.onRewardSuccessListener = activity
            dialog.show(activity.supportFragmentManager, "RewardDialog")
        }
    }
}
