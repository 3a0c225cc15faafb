/*
 * Shows the user's message list. The view model starts loading page 0 as soon as the fragment
 * attaches. Once the view exists, the fragment subscribes to the view model's page-state and
 * message-list subjects and hands each emission to a consumer built with this fragment. The
 * toolbar navigation, the error retry and load-more callbacks go to listener objects that also
 * receive the fragment. The refresh, list and status views are reachable through public getters,
 * while the bound fields stay private.
 */
package com.torletor.app.ui.message

import discount.DiscountClickListener
import sign.SignClickListener
import loadmore.LoadMoreListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatHintHelper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.ui.ObservableHelper
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.torletor.app.ui.bookstore.fragmnet.BookStoreConsumer
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import kotterknife.bindView
import config.AppConfig
import rx.scheduler.SchedulerProvider
import java.util.ArrayList

class MessageFragment : Fragment() {
    private val mViewRefresh by bindView<ScrollChildSwipeRefreshLayout>(R.id.refresh)
    private val mViewStatus by bindView<StatusLayout>(R.id.state_layout)
    private val mViewList by bindView<RecyclerView>(R.id.recyclerView)

    private val mViewToolbar by bindView<Toolbar>(R.id.toolbar)
    private val toolbar_title by bindView<TextView>(R.id.toolbar_title)
    val viewRefresh: ScrollChildSwipeRefreshLayout
        get() = mViewRefresh

    val viewList: RecyclerView
        get() = mViewList

    val viewStatus: StatusLayout
        get() = mViewStatus


    /**
     * Created on first use, which happens in onViewCreated, so requireContext() runs only while
     * the fragment is attached.
     */
    private val adapter by lazy {
        MessageListAdapter(
            requireContext()
        )
    }


    /**
     * Built on first access in onAttach with the repository from AppConfig; that same instance
     * supplies both subjects subscribed in onViewCreated.
     */
    private val viewModel by lazy { MessageViewModel(AppConfig.messageRepository) }

    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance(): MessageFragment = MessageFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loading starts before any view exists; both subjects are BehaviorSubjects, which keep
        // their latest value for subscribers that arrive later in onViewCreated.
        viewModel.loadMessages(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.b()
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //监听事件
        disposables.b(
            ObservableHelper.asObservable(viewModel.stateSubject, viewModel.stateSubject)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(BookStoreConsumer(this), Functions.e, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )

        // Message lists take the same io-to-main thread path as the state stream, but go to
        // StoreMoreConsumer instead.
        disposables.b(
            ObservableHelper.asObservable(viewModel.messagesSubject, viewModel.messagesSubject)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(StoreMoreConsumer(this), Functions.e, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        toolbar_title.text = AppCompatHintHelper.k(getString(R.string.title_message))
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        mViewToolbar.setNavigationOnClickListener(DiscountClickListener(this))

        // The adapter starts with an empty list, so the RecyclerView has data to bind before the
        // first page arrives.
        adapter.setNewData(ArrayList())
        viewRefresh.setScollUpChild(viewList)
        // Swipe-to-refresh is turned off; further pages come only through the load-more listener
        // below.
        viewRefresh.isEnabled = false
        // Stable ids must be set before the adapter is attached to the RecyclerView, because
        // RecyclerView rejects this change once it has observers.
        adapter.setHasStableIds(true)
        viewList.adapter = adapter
        viewList.layoutManager = LinearLayoutManager(context)
        adapter.setOnLoadMoreListener(
            LoadMoreListener(this),
            viewList
        )

        // When the status layout has no empty view, this block is skipped and the default empty
        // content stays as it is.
        viewStatus.emptyView?.let {
            it.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.img_empty)
            it.findViewById<TextView>(R.id.textView).text = AppCompatHintHelper.k(getString(R.string.page_emty_msg))
        }
        viewStatus.setErrorListener(SignClickListener(this))
    }
}
