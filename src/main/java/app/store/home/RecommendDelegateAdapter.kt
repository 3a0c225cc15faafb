package app.store.home

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * Wraps vlayout's DelegateAdapter so a caller holding a global list position can get back the
 * section adapter that serves it.
 */
class RecommendDelegateAdapter(
        manager: VirtualLayoutManager,
        hasConsistItemType: Boolean
    ) : DelegateAdapter(manager, hasConsistItemType) {

        /**
         * The position must fall inside a sub-adapter that is a StoreItemAdapter; otherwise the
         * cast throws instead of returning.
         */
        fun getSubAdapter(position: Int): StoreItemAdapter {
            return findAdapterByPosition(position)?.second as StoreItemAdapter
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
        }
    }
