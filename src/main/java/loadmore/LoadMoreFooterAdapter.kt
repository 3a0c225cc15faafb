package loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

/**
 * Wraps a list adapter and adds one footer row after its items: a loading row while more can be
 * loaded (binding it asks the listener for the next page), a "no more" row once loading is off
 * and showNoMore is set, and a failed row that asks again when clicked. The store home pages use
 * it under both of its names (LoadMoreAdapter, LoadMoreFooterAdapter).
 */
class LoadMoreFooterAdapter(val innerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Asked for the next page when the loading row comes into view. */
    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /** Whether loading more is on and whether the last load failed; listener leads back here. */
    class EnabledState(adapter: LoadMoreFooterAdapter) {
        var loadMoreEnabled = false
        var loadFailed = false
        val listener = Owner(adapter)
        val owner: Owner get() = listener
    }

    class Owner(val adapter: LoadMoreFooterAdapter)

    private class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    var onLoadMoreListener: OnLoadMoreListener? = null
    var showNoMore = false
    var showNoMoreEnabled: Boolean
        get() = showNoMore
        set(value) { showNoMore = value }
    var loadFailed = false
    var showLoadFailed: Boolean
        get() = loadFailed
        set(value) { loadFailed = value }

    /** Set when loading more was on before a failure; the footer row is taken out then. */
    var shouldRemove = false
    val enabledState = EnabledState(this)
    val footerState: EnabledState get() = enabledState

    init {
        innerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        enabledState.loadMoreEnabled = enabled
        if (enabled) {
            enabledState.loadFailed = false
            loadFailed = false
            shouldRemove = false
        }
        notifyDataSetChanged()
    }

    private fun footerType(): Int = when {
        loadFailed -> VIEW_TYPE_LOAD_FAILED
        enabledState.loadMoreEnabled -> VIEW_TYPE_FOOTER
        showNoMore -> VIEW_TYPE_NO_MORE
        else -> 0
    }

    override fun getItemCount(): Int = innerAdapter.itemCount + if (footerType() != 0) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < innerAdapter.itemCount) innerAdapter.getItemViewType(position) else footerType()

    override fun getItemId(position: Int): Long =
        if (position < innerAdapter.itemCount) innerAdapter.getItemId(position) else RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_FOOTER -> R.layout.base_footer
            VIEW_TYPE_NO_MORE -> R.layout.base_no_more
            VIEW_TYPE_LOAD_FAILED -> R.layout.base_load_failed
            else -> return innerAdapter.onCreateViewHolder(parent, viewType)
        }
        return FooterHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is FooterHolder) {
            innerAdapter.onBindViewHolder(holder, position)
            return
        }
        when (holder.itemViewType) {
            VIEW_TYPE_FOOTER -> onLoadMoreListener?.onLoadMore()
            VIEW_TYPE_LOAD_FAILED -> holder.itemView.setOnClickListener {
                // A click on the failed row turns loading back on; the loading row it rebinds asks
                // again.
                setLoadMoreEnabled(true)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = innerAdapter.onAttachedToRecyclerView(recyclerView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = innerAdapter.onDetachedFromRecyclerView(recyclerView)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is FooterHolder) innerAdapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is FooterHolder) innerAdapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder !is FooterHolder) innerAdapter.onViewRecycled(holder)
    }

    companion object {
        private const val VIEW_TYPE_FOOTER = -2
        private const val VIEW_TYPE_NO_MORE = -3
        private const val VIEW_TYPE_LOAD_FAILED = -4

        /** Rebinds the footer row after its state changed. */
        @JvmStatic
        fun notifyFooterChanged(adapter: LoadMoreFooterAdapter) = adapter.notifyDataSetChanged()

        @JvmStatic
        fun updateFooter(adapter: LoadMoreFooterAdapter) = notifyFooterChanged(adapter)
    }
}

/** The load-more footer under its other name. */
typealias LoadMoreAdapter = LoadMoreFooterAdapter

/** Holds a list adapter wrapped in a load-more footer; footerAdapter (adapter) goes into the list. */
class LoadMoreHelper(val footerAdapter: LoadMoreFooterAdapter) {
    val adapter: LoadMoreFooterAdapter get() = footerAdapter

    fun setLoadMoreEnabled(enabled: Boolean) = footerAdapter.setLoadMoreEnabled(enabled)

    companion object {
        @JvmStatic
        fun wrap(adapter: RecyclerView.Adapter<*>): LoadMoreHelper =
            LoadMoreHelper(LoadMoreFooterAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>))
    }
}

/** The load-more helper under its other name. */
typealias LoadMoreWrapper = LoadMoreHelper
