package com.google.android.gms.measurement.internal

import androidx.fragment.app.FragmentManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

/** Glide's request manager tree node for a lifecycle's fragments: no child managers are tracked. */
class y_2(private val owner: Any?, private val fragmentManager: FragmentManager) : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = emptySet()
}
