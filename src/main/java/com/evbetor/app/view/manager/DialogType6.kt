/*
 * Shows an action's books in a horizontal RecyclerView and keeps each row's add button in step
 * with the bookshelf. Every bookIdsSubject emission rewrites the id set that the adapter reads,
 * then redraws all rows. A tap on a row goes to confirmListener and a tap on an add button goes to
 * DialogTypeSixClickListener. Failures come back through errorSubject. onViewCreated first reads
 * the lazy viewModel only after checking actionDetail. Both subscriptions are disposed in
 * onDestroyView.
 */
package com.evbetor.app.view.manager

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.ExitClickListener
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.ViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.RecyclerViewHelper
import com.mirotro.academy.R
import app.ui.binding.RecommendDialogBinding
import sc.ErrorInfo
import group.deny.app.analytics.AnalyticsTracker
import image.ImageOptions
import io.reactivex.disposables.CompositeDisposable
import app.model.ActionDetail
import app.model.Book
import rx.scheduler.RxSchedulers
import util.StringUtils

/**
 * Non-cancelable, full-width dialog listing the action's books in a horizontal row. Each add
 * button follows the bookshelf ids pushed by the view model. actionDetail must be set before the
 * view is created; a restored dialog without it closes.
 */
class DialogType6 : DialogFragment() {
    val disposables = CompositeDisposable()
    lateinit var binding: RecommendDialogBinding

    /**
     * Used only for error codes other than -3. When it is null, those errors show nothing.
     */
    var errorResId: Int? = null
    var title = ""
    /**
     * Receives taps on a whole row. When it is null, such taps do nothing.
     */
    var confirmListener: ExitClickListener? = null

    lateinit var actionDetail: ActionDetail
    var bookListAdapter: BookListAdapter? = null

    /**
     * The factory reads actionDetail, so touching viewModel before that field is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(actionDetail)).get(ActionTypeSixViewModel::class.java)
    }

    /**
     * bookIds is the same set the dialog rewrites, so the adapter picks up new shelf state without
     * being rebuilt. title is printed on every row.
     */
    class BookListAdapter(
        val title: String,
        val bookIds: LinkedHashSet<Int>
    ) :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_user_action_dialog_book) {

        override fun convert(helper: BaseViewHolder, item: Book?) {
            // A null item counts as not added, so its button shows the add text and stays enabled.
            val added = item != null && bookIds.contains(item.id)
            helper
                .setText(R.id.tv_title, StringUtils.safeText(title))
                .setText(R.id.book_name, StringUtils.safeText(item?.name))
                .setText(
                    R.id.btn_add_library,
                    StringUtils.safeText(
                        when {
                            added -> mContext?.getString(R.string.read_has_joined_shelf)
                            else -> mContext?.getString(R.string.action_more_add)
                        }
                    )
                )
                .setEnabled(R.id.btn_add_library, !added)
                .addOnClickListener(R.id.btn_add_library)
            Glide.with(helper.itemView.context)
                .load(item?.cover?.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover))
                .transition(ImageOptions.defaultTransition())
                .into(helper.getView(R.id.book_cover) as AppCompatImageView)
        }

        override fun getItemId(position: Int): Long {
            // Row ids follow book ids. The !! throws if the position holds no item.
            return getItem(position)!!.id.toLong()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            // Back presses and outside touches cannot close it. Only the close button or code
            // dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecommendDialogBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return binding.rootView
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog window exists by then. It fills the
        // width, wraps the content height and uses a transparent background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that the system restores has no actionDetail (nobody assigns it), so it closes.
        if (!::actionDetail.isInitialized) {
            // The state-loss variant avoids the IllegalStateException that dismiss() throws once
            // the host's state has been saved.
            dismissAllowingStateLoss()
            return
        }

        // The adapter and the bookIdsSubject subscription share this set, so the subscription can
        // update the buttons just by changing its contents.
        val bookIds = LinkedHashSet<Int>()
        bookListAdapter = BookListAdapter(actionDetail.title, bookIds)
        binding.recommendBookList.layoutManager =
            LinearLayoutManager(
                binding.recommendBookList.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.recommendBookList.adapter = bookListAdapter
        binding.recommendBookList.addItemDecoration(SpacingItemDecoration(10))
        RecyclerViewHelper().attach(binding.recommendBookList)

        actionDetail.books.size
        // Rows follow the order of actionDetail.books.
        bookListAdapter?.setNewData(actionDetail.books)
        bookListAdapter?.setOnItemClickListener { _, itemView, _ ->
            confirmListener?.onClick(itemView)
        }
        // The add goes through the view model, whose errorSubject takes a failure (DialogTypeSixClickListener).
        bookListAdapter?.setOnItemChildClickListener(DialogTypeSixClickListener(this))
        // 弹窗埋点
        AnalyticsTracker.trackPopupShow(actionDetail.id.toString(), "1", actionDetail.type, actionDetail.addr1, actionDetail.addr2)


        binding.closeButton.setOnClickListener {
            // The click is logged before the dialog dismisses.
            AnalyticsTracker.trackPopupClick(actionDetail.id.toString(), "2", actionDetail.type, actionDetail.addr1, actionDetail.addr2)
            dismiss()
        }

        val subscribe = viewModel.bookIdsSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext {
                bookListAdapter?.apply {
                    // The set is cleared and refilled instead of replaced, because the adapter
                    // holds a reference to this exact set. Duplicate ids collapse, so [3, 5, 5]
                    // becomes {3, 5}.
                    this.bookIds.clear()
                    this.bookIds.addAll(it.toSet())
                    // Every row is redrawn, since any book may have joined or left the shelf.
                    notifyDataSetChanged()
                }
            }
            .subscribe()
        disposables.add(subscribe)

        val errorMsg = viewModel.errorSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .subscribe {
                val (data, action) = it
                if (data is ErrorInfo) {
                    // The message is built for every ErrorInfo, even when the branch below does
                    // not use it.
                    val message = l_2.m(requireContext(), data.desc, data.code)
                    if (data.code == -3) {
                        i_2.u(requireContext(), message)
                    } else {
                        // Codes other than -3 use errorResId when it is set and are otherwise
                        // dropped.
                        errorResId?.let { v_2.e(it) }
                    }
                }
            }
        disposables.add(errorMsg)
    }

}
