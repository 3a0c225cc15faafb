/*
 * Shows at most one row, which hosts a text switcher that cycles through the titles of acts. The
 * row is built by createActHolder, which sets the switcher's view factory and a click listener
 * before the row is used. The TextSwitchHelper is created and started on the first bind. Later
 * binds cancel the pending switch and post it again 2000 ms later, so only one switch is queued at
 * a time.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.coupon.TypeActClickListener
import com.evbetor.app.ui.discount.explain.SwitcherViewFactory
import com.torletor.app.R
import model.OperationItem
import textswitch.TextSwitchHelper

class TypeActAdapter(val acts: List<OperationItem>) : BaseQuickAdapter<Any, BaseViewHolder>(ArrayList()) {
  var textSwitchHelper: TextSwitchHelper? = null

  fun createActHolder(parent: ViewGroup): ActHolder {
    val context = parent.context
    // The layout is inflated with attachToRoot false because the RecyclerView attaches the row
    // itself.
    val itemView = LayoutInflater.from(context).inflate(R.layout.item_act, parent, false)
    val holder = ActHolder(itemView)
    holder.textSwitcher.setFactory(SwitcherViewFactory(context))
    holder.itemView.setOnClickListener(TypeActClickListener(this, context))
    return holder
  }

  /**
   * Every position returns the same constant type, 15.
   */
  override fun getItemViewType(position: Int): Int {
    return 15
  }

  /**
   * The count comes from acts, not from the adapter's data list: one row when acts has entries,
   * none when it is empty.
   */
  override fun getItemCount(): Int {
    return if (acts.isNotEmpty()) 1 else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return createActHolder(parent)
  }

  /**
   * Both casts assume the holder came from createActHolder and the item is an OperationItem;
   * anything else throws ClassCastException.
   */
  override fun convert(helper: BaseViewHolder, item: Any) {
    val holder = helper as ActHolder
    val act = item as OperationItem
    // The switcher keeps a copy of the titles made here, so changes to acts after the first bind
    // are not shown.
    if (textSwitchHelper == null) {
      textSwitchHelper = TextSwitchHelper(holder.textSwitcher, acts.map { SpannableStringBuilder(it.title) }).apply { start() }
    } else {
      textSwitchHelper!!.apply {
        handler.removeCallbacks(switchRunnable)
        handler.postDelayed(switchRunnable, 2000)
      }
    }
  }
}
