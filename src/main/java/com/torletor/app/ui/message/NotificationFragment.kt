/*
 * Shows a paged list of in-app messages for one message category, chosen by the fragment's "type"
 * argument, and reports expands, clicks, impressions and menu actions to analytics. onViewCreated
 * builds a NotificationController, attaches item callbacks that call NotificationViewModel and
 * AnalyticsTracker, binds the controller's adapter to the RecyclerView, and subscribes to the view
 * model's Rx streams. A first-page result replaces the list and resets the shared set of shown
 * message ids. Each load-more page is filtered against that set before it is appended. Impression
 * tracking is attached in onResume and detached in onPause, so items are only tracked while the
 * fragment is resumed.
 */
package com.torletor.app.ui.message

import android.os.Bundle
import app.model.DlMessage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.reader.dialog.ViewModelFactory
import com.evbetor.app.ui.search.result.SearchResultConsumer
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import app.ui.binding.MessageListBinding
import app.deeplink.DeepLinkRouter
import group.deny.app.analytics.AnalyticsTracker
import group.deny.highlight.HighlightHandler
import highlight.Constraints
import highlight.HighlightParameter
import highlight.MarginOffset
import org.json.JSONException
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import state.Complete
import sc.ErrorInfo
import sc.ExtensionType
import state.LoadState
import app.util3.AppUtils

/**
 * Implements ScreenAutoTracker so the page name, screen URL and the $title track property all come
 * from the same pageTitle value.
 */
class NotificationFragment : BaseBindingVbFragment<MessageListBinding>(), ScreenAutoTracker {

    lateinit var controller: NotificationController
    lateinit var buildListener: SearchResultConsumer
    lateinit var mStateHelper: StateHelper
    lateinit var mListStateHelper: StateHelper
    lateinit var loadMoreListener: NotificationLoadMoreListener
    /**
     * Set to true when a successful first-page result arrives, even one with no data.
     */
    var dataLoaded: Boolean = false

    /**
     * Falls back to 2 when there are no arguments or the key is absent, so a fragment created
     * without arguments gets the type-2 header and the result launcher.
     */
    val type by lazy { arguments?.getInt("type", 2) ?: 2 }
    val viewModel: NotificationViewModel by viewModels { ViewModelFactory(type, 1) }
    private val saViewModel: SensorsAnalyticsViewModel by viewModels { AccountViewModelFactory(5) }
    private val pageTitle by lazy { if (type == 1) "notification_system" else "notification" }
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    /**
     * Holding the Lazy object itself gives access to isInitialized(), so code can check whether
     * the runnable exists without creating it; runnable below delegates to it.
     */
    val refreshTask = lazy { NotificationModelBuildRunnable(this) }
    val runnable by refreshTask
    /**
     * Ids of the messages currently in the list; a first-page load replaces them and each
     * load-more page adds to them, so a message repeated across pages is appended only once.
     */
    private val totalMsgIds by lazy { mutableSetOf<Int>() }
    lateinit var activityResultLauncher: ActivityResultLauncher<android.content.Intent>

    override fun getPageName(): String = pageTitle

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageListBinding {
        val v = inflater.inflate(R.layout.message_list_frag, container, false)
        return MessageListBinding.bind(v)
    }

    override fun getScreenUrl(): String {
        return pageTitle
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val json = JSONObject()
        // The backslash escapes Kotlin string templating, so the key is the literal text $title.
        json.put("\$title", pageTitle)
        return json
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen while the fragment is being created, so it is done here; for
        // other types the lateinit launcher stays unset and reading it would throw
        // UninitializedPropertyAccessException.
        if (type == 2) {
            activityResultLauncher =
                    registerForActivityResult(
                            ActivityResultContracts.StartActivityForResult(),
                            NotificationFragmentRefreshListener(this)
                    )
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses binding!! on the assumption that the view still exists at onPause, which holds
        // because the view is destroyed only after pausing.
        epoxyVisibilityTracker.detach(binding!!.messageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding!!.messageList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header with the system-message entry and badge is only used by the type-2 screen.
        if (type != 2) {
            binding!!.header.contentLayout.visibility = View.GONE
        }

        // An item must be 75 percent visible before the tracker treats it as a partial impression.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        val notificationController = NotificationController(type)

        // The local type shadows the fragment's type but holds the same value, because the
        // controller was built with it. Example: message 42 with book 7 and an image sends
        // {"msg_id":"42","type":"2","book_id":"7","has_image":true}; book_id is left out when
        // there is no book.
        notificationController.expandListener = { messageItem->
            val id = messageItem.id.toString()
            val type = notificationController.type.toString()
            val bookId = messageItem.book?.id?.toString()
            val hasImage = messageItem.image.isNotEmpty()
            val json = JSONObject()
            json.put("msg_id", id)
            json.put("type", type)
            if (bookId != null) {
                json.put("book_id", bookId)
            }
            json.put("has_image", hasImage)
            AnalyticsTracker.track("message_item_expand", json)
        }

        // Asks the view model to mark every message of this type as read, then reports
        // unread_count as the view model holds it right after the request starts.
        notificationController.readAllListener = {
            viewModel.allReadMessage(notificationController.type)
            val type = notificationController.type.toString()
            val unreadCount = viewModel.unReadCounter
            val json = JSONObject()
            json.put("type", type)
            json.put("unread_count", unreadCount)
            AnalyticsTracker.track("message_all_mark", json)
        }

        // Opens the message's deep link and sends a read request only for messages whose
        // readStatus is 0, so messages already read cause no request. The click is reported in
        // both cases, with isNew sent as the fold flag.
        notificationController.clickMessageListener = { messageItem->
            val context = requireContext()
            val deepLink = messageItem.deepLink
            DeepLinkRouter().openWithDefaultSource(context, deepLink)
            if (messageItem.readStatus == 0) {
                val id = messageItem.id
                viewModel.batchReadMessage(intArrayOf(id))
            }
            val id = messageItem.id.toString()
            val type = notificationController.type.toString()
            val bookId = messageItem.book?.id?.toString()
            val hasImage = messageItem.image.isNotEmpty()
            val isFold = messageItem.isNew
            AnalyticsTracker.trackMessageClick(id, type, bookId, hasImage, isFold)
        }

        // Builds the per-message "more" popup anchored to the tapped view. The mark-read entry is
        // hidden when the message is already read.
        notificationController.actionListener = { messageItem, anchorView ->
            val context = requireContext()
            val contentView: View = LayoutInflater.from(context).inflate(R.layout.message_item_more_layout, null)

            val readAllView = contentView.findViewById<View>(R.id.message_menu_more_read)
            readAllView.setVisibility(if (messageItem.readStatus == 0) View.VISIBLE else View.GONE)

            val activity = requireActivity()
            val handler = HighlightHandler(activity)
            handler.highlight {
                // The lambda's last expression, parameter, is what the handler uses to place the
                // popup.
                val parameter = HighlightParameter()
                parameter.highLightView = anchorView
                parameter.tipsView = contentView
                val constraints = Constraints.verticalAnchor.plus(Constraints.horizontalAnchor)
                // Clearing first makes the anchor pair the only constraints rather than additions
                // to any defaults.
                parameter.constraints.clear()
                parameter.constraints.addAll(constraints)
                // The dp values are converted to pixels and then truncated to Int. At density 3,
                // -12dp and -16dp become -36 and -48 px, passed as the second and third
                // MarginOffset arguments.
                val left = AppUtils.dpToPxFloat(-12f)
                val top = AppUtils.dpToPxFloat(-16f)
                parameter.marginOffset = MarginOffset(0, left.toInt(), top.toInt(), 0)
                parameter
            }

            val highlightView = handler.highlightView
            highlightView.maskContainer.enableHighlight = false
            highlightView.maskContainer.interceptBackPressed = true
            highlightView.maskContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            highlightView.show()

            val deleteBtn = contentView.findViewById<View>(R.id.message_menu_more_delete)
            deleteBtn.setOnClickListener { view->
                val id = messageItem.id
                // The read status is sent along with the id. The popup is dismissed right after
                // the request, without waiting for its result.
                viewModel.delMessage(messageItem.readStatus, intArrayOf(id))
                handler.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            val detailBtn = contentView.findViewById<View>(R.id.message_menu_more_detail)
            detailBtn.setOnClickListener(NotificationFragmentClickListener2(this, messageItem, notificationController, handler, 0))
            val readBtn = contentView.findViewById<View>(R.id.message_menu_more_read)
            readBtn.setOnClickListener(NotificationFragmentClickListener2(this, messageItem, notificationController, handler, 1))
        }

        // Impressions go to saViewModel rather than AnalyticsTracker and carry the visibility
        // value the controller reports.
        notificationController.messageItemVisibleChangeListener = {item, visibility ->
            val id = item.id.toString()
            val type = notificationController.type.toString()
            val bookId = item.book?.id?.toString()
            val hasImage = item.image.isNotEmpty()
            val isFold = item.isNew
            saViewModel.trackMessageShow(visibility, id, type, bookId, hasImage, isFold)
        }

        controller = notificationController
        buildListener = SearchResultConsumer(this, 4)
        notificationController.addModelBuildListener(buildListener)

        // Types 1, 3, 4 and 5 get their own headings; type 2 and any other value fall back to the
        // general message-list title.
        val title = when (type) {
            1 -> R.string.notification_head_system
            3 -> R.string.notification_head_comment
            4 -> R.string.notification_head_follow
            5 -> R.string.notification_head_writer
            else -> R.string.message_list_title
        }
        binding!!.toolbar.setTitle(getString(title))
        binding!!.toolbar.setNavigationOnClickListener(NotificationFragmentClickListener(this, 3))
        // Swipe-to-refresh uses the same listener class that serves as the activity-result
        // callback for type 2.
        binding!!.messageListRefresh.setOnRefreshListener(NotificationFragmentRefreshListener(this))

        val layoutManager = LinearLayoutManager(requireContext())
        val recyclerView = binding!!.messageList
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(controller.getAdapter())
        recyclerView.addItemDecoration(SpacingItemDecoration(23))
        // The layout manager was set two lines earlier, so the fallback instance is only used if
        // that lookup returns null.
        loadMoreListener = NotificationLoadMoreListener(this, binding!!.messageList.layoutManager ?: LinearLayoutManager(requireContext()))
        recyclerView.addOnScrollListener(loadMoreListener)

        // Two state views are set up the same way: messagePageState covers the whole page and
        // messageListState covers the list. Each gets its own click listener, selected by 0 or 1.
        val helper = StateHelper(binding!!.messagePageState)
        helper.h(viewLifecycleOwner)
        helper.i(R.drawable.ic_empty_common, getString(R.string.state_empty_text_show))
        helper.k(getString(R.string.state_error), NotificationFragmentClickListener(this, 0))
        mStateHelper = helper

        val listHelper = StateHelper(binding!!.messageListState)
        listHelper.h(viewLifecycleOwner)
        listHelper.i(R.drawable.ic_empty_common, getString(R.string.state_empty_text_show))
        listHelper.k(getString(R.string.state_error), NotificationFragmentClickListener(this, 1))
        mListStateHelper = listHelper

        if (type == 2) {
            binding!!.header.contentLayout.setOnClickListener(NotificationFragmentClickListener(this, 2))
        }

        // Every subscription is handed to addDisposables and observed on
        // RxSchedulers.getScheduler() before it touches views.
        addDisposables(
                viewModel.listData.hide()
                        .observeOn(RxSchedulers.getScheduler()).subscribe { count ->
                    controller.setShowReadAll(count > 0)
                },
                viewModel.refreshData.hide()
                        .observeOn(RxSchedulers.getScheduler()).doOnNext { refreshType ->
                    if (refreshType != 0) {
                        controller.refresh(refreshType!!)
                    } else {
                        controller.refreshAll()
                    }
                }.subscribe(),
                viewModel.listState.hide()
                        .observeOn(RxSchedulers.getScheduler()).doOnNext { resource ->
                    loadMoreListener.reset()
                    binding!!.messageListRefresh.setRefreshing(false)
                    when (resource.state) {
                        ExtensionType -> {
                            dataLoaded = true
                            // A success with no data returns here, leaving both state views as
                            // they were.
                            val values = resource.data ?: return@doOnNext
                            if (type == 2) {
                                // Only type-1 entries update the system badge; if there are
                                // several, the last one wins. Counts of 99 or more show "99+": 150
                                // shows "99+", 5 shows "5", and 0 hides the badge.
                                for(unreadMessage in values.unreadList.filter { it.type == 1 }){
                                    val view = binding!!.header.systemUnread
                                    if(unreadMessage.unreadNum >= 99){
                                        view.setText("99+")
                                    }else{
                                        view.text = "${unreadMessage.unreadNum}"
                                    }
                                    view.visibility =
                                            if (unreadMessage.unreadNum > 0) {
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                }
                            }
                            if ((values.messages.isEmpty())) {
                                mListStateHelper.showEmpty()
                            } else {
                                // A non-empty first page replaces the id set instead of extending
                                // it, so later load-more pages are only compared with this page.
                                totalMsgIds.clear()
                                totalMsgIds.addAll(values.messages.map { it.id })

                                mListStateHelper.d()
                                controller.setData(values.messages)
                            }
                            mStateHelper.d()
                        }
                        is ErrorInfo -> {
                            // A first-page failure uses the page-level state view, not the list
                            // one.
                            mStateHelper.showError()
                        }
                    }
                }.subscribe(),
                viewModel.readResult.hide()
                        .observeOn(RxSchedulers.getScheduler()).doOnNext { resource ->
                    loadMoreListener.finished = false
                    loadMoreListener.loading = false
                    val state = resource.state
                    when (state) {
                        ExtensionType -> {
                            val values = resource.data ?: return@doOnNext
                            // Drops messages already shown. With ids {1,2,3} shown, a page of
                            // [3,4] appends only 4; a page of [2,3] counts as the end of the list.
                            val newData = values.messages.filter { it.id !in totalMsgIds }
                            if (newData.isEmpty()) {
                                mStateHelper.d()
                                // Turning off enabled stops further load-more requests until
                                // loadMoreListener.reset() runs on the next first-page result.
                                loadMoreListener.enabled = false
                                controller.showLoadMoreEnded()
                                return@doOnNext
                            }
                            totalMsgIds.addAll(newData.map { it.id })
                            controller.addData(newData)
                        }
                        is LoadState -> {
                            mStateHelper.d()
                            loadMoreListener.enabled = false
                            controller.showLoadMoreEnded()
                        }
                        is ErrorInfo -> {
                            val text = l_2.m(requireContext(), state.desc, state.code)
                            i_2.u(requireContext(), text)
                            // enabled is not changed here, so scrolling can request the page
                            // again.
                            controller.showLoadMoreFailed()
                        }
                        Complete -> controller.showLoadMoreEnded()
                    }
                }.subscribe(),
                viewModel.unreadState.hide()
                        .observeOn(RxSchedulers.getScheduler()).doOnNext { error ->
                    if (isDetached) return@doOnNext
                    val text = l_2.m(requireContext(), error.desc, error.code)
                    i_2.u(requireContext(), text)
                }.subscribe(),
                viewModel.errorEvents.hide()
                        .observeOn(RxSchedulers.getScheduler()).doOnNext { result->
                    if (isDetached) return@doOnNext
                    val count = controller.deleteData(result)
                    if (count == 0) {
                        // When deleteData returns 0, the view model's pending disposables are
                        // cleared and the first page is requested again.
                        viewModel.disposables.clear()
                        viewModel.requestMessageList(false)
                    }
                }.subscribe()
        )
    }

    /** The "more" menu's detail entry: opens the message's link, marks it read if unread, reports the click. */
    fun onDetailClick(messageItem: DlMessage, notificationController: NotificationController, handler: HighlightHandler, view: View) {
        val context = requireContext()
        val deepLink = messageItem.deepLink
        DeepLinkRouter().openWithDefaultSource(context, deepLink)
        // Sends a read request only for unread messages; the click is reported either way.
        if (messageItem.readStatus == 0) {
            val id = messageItem.id
            viewModel.batchReadMessage(intArrayOf(id))
        }
        val id = messageItem.id.toString()
        val type = notificationController.type.toString()
        val bookId = messageItem.book?.id?.toString()
        val hasImage = messageItem.image.isNotEmpty()
        val isFold = messageItem.isNew
        AnalyticsTracker.trackMessageClick(id, type, bookId, hasImage, isFold)
        // The popup is dismissed after reporting, and the view click is then passed to the Sensors
        // auto-track helper by hand, because this handler is called from a listener object.
        handler.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /** The "more" menu's mark-read entry: marks the message read and reports it. */
    fun onMarkReadClick(messageItem: DlMessage, notificationController: NotificationController, handler: HighlightHandler, view: View) {
        // Sends the read request without checking readStatus, since the menu only shows this entry
        // for unread messages.
        viewModel.batchReadMessage(intArrayOf(messageItem.id))
        val id = messageItem.id.toString()
        val type = notificationController.type.toString()
        val bookId = messageItem.book?.id?.toString()
        val hasImage = messageItem.image.isNotEmpty()
        val isFold = messageItem.isNew
        val json = JSONObject()
        json.put("msg_id", id)
        json.put("type", type)
        if (bookId != null) {
            json.put("book_id", bookId)
        }
        json.put("has_image", hasImage)
        // Adds is_fold, which the expand event in onViewCreated does not send.
        json.put("is_fold", isFold)
        AnalyticsTracker.track("message_item_mark", json)
        handler.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
