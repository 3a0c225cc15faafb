/*
 * Shows a popup listing books, and tapping a book opens its detail screen. inflateLayout must run
 * before setClickListeners or bindPopupData, because both use the lateinit mBinding. bindPopupData
 * stores the PopupData, sets the title, attaches the adapter and an item listener to the list, and
 * logs a popup-show event. The item listener logs a click and starts BookDetailActivity for the
 * tapped book. The close button dismisses the dialog and notifies the callback.
 */
package com.evbetor.app.view.manager

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.PopupCallback
import com.evbetor.app.PopupListener
import com.mirotro.academy.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model.Book
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import databinding.ExitDialogBinding
import group.deny.app.analytics.Analytics
import model.PopupData

class DialogType4(context: Context) : BaseDialog(context) {
    lateinit var mBinding: ExitDialogBinding
    override fun setListener(listener: PopupListener?) {
        this.listener = listener
    }

    override fun setCallback(back: PopupCallback?) {
        this.callback = back
    }

    override fun setClickListeners() {

        mBinding.close.setOnClickListener {
            dismiss()
            // callback is nullable, so with no callback set the close button only dismisses the
            // dialog.
            callback?.onBackToPreviousDismiss()
        }
    }

    override fun inflateLayout() {
        mBinding = ExitDialogBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.exit_dialog, null, false))
        setContentView(mBinding.root)
    }

    override fun bindPopupData(data: PopupData) {
        this.data = data
        mBinding.apply {
            title.text = data.title
            val manager = LinearLayoutManager(mContext)
            bookList.layoutManager = manager
            val itemAdapter = ExitDialogUserActionPopActionDetailAdapter()
            // The listener is given the same itemAdapter, which it uses to turn a tapped position
            // into a book id.
            bookList.addOnItemTouchListener(PopupItemClickListener(itemAdapter, data, this@DialogType4))
            itemAdapter.setNewData(data.books)
            bookList.adapter = itemAdapter
        }
        Analytics.trackPopupShow(data.id.toString(), "1", data.type, data.clickAreaId, data.clickAreaDesc)
    }

    class PopupItemClickListener(
            private val itemAdapter: ExitDialogUserActionPopActionDetailAdapter,
            private val data: PopupData,
            private val dialog: DialogType4
    ) : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // The adapter's getItemId returns the book's own id, not the row position. For
            // example, a row holding book 42 gives 42L, and that is sent as the string "42".
            val bid = this.itemAdapter.getItemId(position)
            Analytics.trackPopupItemClick(data.id.toString(), "1", data.type, data.clickAreaId, data.clickAreaDesc)

            dialog.mContext.startActivity(
                Intent(dialog.mContext, BookDetailActivity::class.java)
                    .putExtra("book_id", bid.toInt().toString())
                    .putExtra("source_page", "popup")
            )
        }
    }

    class ExitDialogUserActionPopActionDetailAdapter :
            BaseQuickAdapter<Book, BaseViewHolder>(
                    R.layout.exit_dialog_book
            ) {
        override fun convert(helper: BaseViewHolder, book: Book) {
            // cover is asserted non-null, so a book without a cover throws here; the placeholder
            // shows only while the image loads.
            Glide.with(helper.itemView.context)
                    .load(book.cover!!.vert)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder_cover))
                    .into(helper.getView<View>(R.id.ivCover) as ImageView)

            helper.setText(R.id.tvTitle, book.name)
                    .setText(R.id.tvSummary, book.intro)
        }

        override fun getItemId(position: Int): Long {
            // getItem gives null for an out-of-range position, and the !! turns that into an
            // exception.
            return getItem(position)!!.id.toLong()
        }
    }
}
