/*
 * Binds bookshelf entries to item_bookshelf rows, showing the title, an unread dot, the cover and
 * chapter progress for each book. Edit mode and selection are held in editMode and selectedIds,
 * which convert reads on every bind. toggleSelection and clearSelection change selectedIds and
 * then trigger a rebind. The payload overload of onBindViewHolder ignores payloads, so every
 * refresh runs the full convert.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatHintHelper
import collection.CompactSet
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.subscribe.CoverOptions
import com.torletor.app.R
import imageloader.ImageLoader
import imageoptions.ImageOptions
import model.BookshelfItem

class ShelfAdapter : BaseQuickAdapter<BookshelfItem, BaseViewHolder>(kotlin.collections.ArrayList()) {

  /** 是否处于编辑模式 */
  var editMode: Boolean = false

  /** 被选中的 bookId 集合 */
  var selectedIds: MutableSet<Int> = CompactSet(0)

  /** 默认Item类型编号 */
  var defItemViewType: Int = 2

  /**
   * Every position reports the same type, so changing defItemViewType changes the type of all
   * rows; the default 2 is inside the 0..2 range that onBindViewHolder binds.
   */
  override fun getDefItemViewType(position: Int): Int {
    return defItemViewType
  }

  /**
   * Adapter positions count header rows first, so the header count is subtracted to reach the data
   * index, e.g. with one header, position 1 maps to data[0]; the position must not fall inside the
   * headers or the index goes negative.
   */
  override fun getItem(position: Int): BookshelfItem {
    val index = position - headerLayoutCount
    return data[index]
  }

  override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return createBaseViewHolder(parent, R.layout.item_bookshelf)
  }

  /**
   * The stable id is the book id, the same key that selectedIds stores.
   */
  override fun getItemId(position: Int): Long {
    return data[position].book.id.toLong()
  }

  @SuppressLint("StringFormatMatches")
  override fun convert(holder: BaseViewHolder, item: BookshelfItem) {
    // The checkbox and mask are shown only in edit mode; the checked state is read again from
    // selectedIds on every bind, so a recycled row never keeps another book's check.
    val checkBox = holder.getView<AppCompatCheckBox>(R.id.checkbox)
    if (editMode) {
      checkBox.visibility = View.VISIBLE
      holder
          .setVisible(R.id.maskView, true)
          .setChecked(R.id.checkbox, selectedIds.contains(item.book.id))
    } else {
      checkBox.visibility = View.GONE
      holder.setGone(R.id.maskView, false)
    }

    holder.setText(R.id.tvBookName, AppCompatHintHelper.k(item.book.title)) // 书名

    // 未读小红点
    val book = item.book // 书籍
    if (book.type == 2) { // 类型为 2 时不显示小红点
      holder.setVisible(R.id.ivNewUpdate, false)
    } else { // 其他类型按 hasNew 显示小红点
      holder.setVisible(R.id.ivNewUpdate, book.hasNew == true)
    }

    /** 封面 */
    val ivCover = holder.getView<ImageView>(R.id.ivCover)
    // Image loading is skipped when the context is an Activity that is finishing or destroyed; any
    // other context counts as alive.
    val activity = mContext
    val isDestroyed =
      if (activity is Activity) {
        activity.isFinishing || activity.isDestroyed
      } else {
        false
      }
    if (!isDestroyed) {
      // The cover shows ic_cover_loading while it loads and default_cover if the load fails.
      val request = ImageLoader.with(holder.itemView)
          .load(book.cover.url)
          .apply((CoverOptions.placeholder(R.drawable.ic_cover_loading) as RequestOptions).error(R.drawable.default_cover))
      request.transition(ImageOptions.defaultTransition())
      request.into(ivCover)
    }

    // 阅读进度
    val bar = holder.getView<ProgressBar>(R.id.pbProgress)
    val content = item.progress
    // Progress counts chapters: with no marks the bar is 0, otherwise it is index + 1, e.g. index
    // 4 in a 20-chapter book shows 5 of 20.
    bar.max = book.chapterCount
    // 阅读章节标记进度
    bar.progress = if (content.marks.isEmpty()) 0 else content.index + 1
  }

  /**
   * This empties the whole selection and rebinds every row, so all checkboxes clear together.
   */
  fun clearSelection() {
    selectedIds.clear()
    notifyDataSetChanged()
  }

  /**
   * Membership of the book id is flipped and only that row is refreshed; position is an adapter
   * position, because getItem subtracts the header count.
   */
  fun toggleSelection(position: Int) {
    val curr = getItem(position).book
    if (selectedIds.contains(curr.id)) {
      selectedIds.remove(curr.id)
    } else {
      selectedIds.add(curr.id)
    }
    notifyItemChanged(position, position)
  }

  /**
   * The incoming list is copied, so later changes to the caller's list do not reach the adapter;
   * null gives an empty list.
   */
  override fun setNewData(data: MutableList<BookshelfItem>?) {
    this.mData = if (data == null) kotlin.collections.ArrayList() else kotlin.collections.ArrayList(data)
    this.notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
    val viewType = getItemViewType(position)
    when (viewType) {
      0, 1, 2 -> convert(holder, getItem(position))
    }
  }
}
