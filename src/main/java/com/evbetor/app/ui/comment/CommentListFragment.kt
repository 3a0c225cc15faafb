/*
 * Shows a paged, pull-to-refresh list of comments for one book and comment type, with voting,
 * deleting and reporting. onAttach reads the type and book id from the arguments before the lazy
 * CommentLoader is first built in onViewCreated. onViewCreated subscribes to the loader's list,
 * report and delete streams and to a vote stream shared through an activity-scoped
 * CommentViewModel, then requests page 0. Each stream result is applied on the RxSchedulers
 * scheduler to the adapter and the StatusLayout. Item clicks come back through onVoteClick and
 * onMoreClick, and the popup's delete and report actions call deleteComment and reportComment,
 * which forward to the loader.
 */
package com.evbetor.app.ui.comment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import highlight.Constraints
import highlight.HighlightParameter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.measurement.internal.SignInNavigation
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import group.deny.highlight.HighlightHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import app.model.Comment
import app.model.ComplaintChapter as ReportResult
import kotterknife.bindView
import util.StringUtils
import rx.scheduler.RxSchedulers
import org.json.JSONException
import org.json.JSONObject
import sc.ComponentResource
import sc.ErrorInfo
import sc.Loading
import sc.Success

class CommentListFragment : Fragment(), ScreenAutoTracker {

  /**
   * Delegates to the instance's runIfLoggedIn, so the action passes the same login check.
   */
  companion object {
    /** Runs action once the user is signed in (see runIfLoggedIn). */
    fun performAction(fragment: CommentListFragment, action: () -> Unit) = fragment.runIfLoggedIn(action)
  }

  /**
   * Holds the handler of the most recent popup from showMoreTips; it stays null until the first
   * popup and is replaced by each later one.
   */
  var highLight: HighlightHandler? = null

  var commentType = 0

  /**
   * Stays -1 when the arguments carry no bookId.
   */
  var bookId = -1

  /**
   * These are resolved from the fragment's view, so they can be read only between onCreateView and
   * onDestroyView.
   */
  val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.comment_list_refresh)
  val mViewList: RecyclerView by bindView(R.id.comment_list_view)
  val mViewStatus: StatusLayout by bindView(R.id.comment_list_status)

  /**
   * Lazy, so commentType and bookId are read at first use in onViewCreated, after onAttach has
   * filled them; building it earlier would capture 0 and -1.
   */
  val mViewModel by lazy {
    CommentLoader(commentType, bookId, v_2.t())
  }

  /**
   * Scoped to the activity, so every fragment in it that asks for CommentViewModel gets the same
   * instance and the same vote subject.
   */
  val mVoteViewModel by lazy {
    ViewModelProvider(requireActivity(), AccountViewModelFactory(1)).get(CommentViewModel::class.java)
  }

  /**
   * Lives as long as the fragment rather than its view, so old rows can remain when the view is
   * recreated; onViewCreated clears them.
   */
  val adapter = CommentListAdapter()

  val disposables = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.let {
      commentType = it.getInt("type")
      bookId = it.getInt("bookId", -1)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.comment_list_frag, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    mViewModel.dispose()
    // Uses clear rather than dispose so the same CompositeDisposable accepts new subscriptions
    // when the view is created again.
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Marks a voted comment at most once: with u false and voteNum 4, the first event sets u and
    // gives 5, while a repeat event leaves 5 but still redraws the row. Ids not in the list are
    // ignored.
    val commentVote = k_2(
      mVoteViewModel.subject.hide().observeOn(RxSchedulers.getScheduler()),
      io.reactivex.functions.Consumer<Int> { commentId: Int ->
        val comment = adapter.data.firstOrNull { it.commentId == commentId }
        if (comment != null) {
          if (!comment.u) {
            comment.u = true
            comment.voteNum++
          }
          adapter.notifyItemChanged(adapter.data.indexOf(comment))
        }
      },
      Functions.emptyConsumer<Any>(),
      Functions.EMPTY_ACTION
    ).e()
    disposables.add(commentVote)

    disposables.add(
      mViewModel.commentList.hide().observeOn(RxSchedulers.getScheduler())
        .subscribe(::setupCommentList, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
    )
    // Asked once the list listens, so its first page can't come before.
    mViewModel.loadComments(0)

    disposables.add(
      mViewModel.reportResult.hide().observeOn(RxSchedulers.getScheduler())
        .subscribe(
          { resource: ComponentResource<ReportResult> ->
            when (val status = resource.status) {
              is Success -> i_2.u(requireContext(), resource.data?.desc)
              is ErrorInfo -> {
                // Builds the displayed text from the error's desc and code.
                val message = l_2.m(requireContext(), status.desc, status.code)
                i_2.u(requireContext(), message)
              }
              else -> {}
            }
          },
          Functions.ERROR_CONSUMER,
          Functions.EMPTY_ACTION
        )
    )

    disposables.add(
      k_2(
        io.reactivex.internal.operators.observable.ObservableHide(mViewModel.deleteMessage)
          .observeOn(RxSchedulers.getScheduler()),
        io.reactivex.functions.Consumer<ComponentResource<Triple<Int, Int, *>>> { resource ->
          val data = resource.data
          when (val status = resource.status) {
            is Success -> {
              if (data != null) {
                // Removes the row only if the one at the stored position still has the same id,
                // since a refresh or an earlier delete may have shifted rows; on a mismatch the
                // list is left as is.
                val item = adapter.getItem(data.first)
                if (item != null && item.commentId == data.second) {
                  adapter.remove(data.first)
                  // Deleting the last row switches to status 1 with the no-data text, as an empty
                  // first page does.
                  if (adapter.data.size == 0) {
                    mViewStatus.setStatus(1)
                    mViewStatus.setEmptyMessage(
                      StringUtils.convert(getString(R.string.error_hint_no_data_text_common1))
                    )
                  }
                }
                // Set on every successful delete that carries data, whether or not a row was
                // removed.
                requireActivity().setResult(Activity.RESULT_OK)
              }
            }
            is ErrorInfo -> {
              val message = l_2.m(requireContext(), status.desc, status.code)
              i_2.u(requireContext(), message)
            }
            else -> {}
          }
        },
        Functions.emptyConsumer<Any>(),
        Functions.EMPTY_ACTION
      ).e()
    )

    // 初始化列表
    adapter.data.clear()
    mViewRefresh.setScollUpChild(mViewList)
    // Separate CommentRefreshListener instances serve pull-to-refresh and the adapter's load-more
    // below.
    mViewRefresh.setOnRefreshListener(CommentRefreshListener(this))
    mViewList.adapter = adapter
    mViewList.layoutManager = LinearLayoutManager(context)
    mViewList.addOnItemTouchListener(CommentItemChildClickListener(this))
    adapter.setOnLoadMoreListener(CommentRefreshListener(this), mViewList)

    // A retry from the error state reloads from page 0.
    mViewStatus.setErrorListener { mViewModel.loadComments(0) }
  }

  /**
   * On success, a refresh returning 20 comments replaces the rows, while a load-more returning 20
   * after 20 leaves 40. An empty page means no comments when the adapter is empty and no further
   * pages otherwise; a null list also ends load-more.
   */
  private fun setupCommentList(resource: ComponentResource<List<Comment>>) {
    when (val status = resource.status) {
      Success -> {
        val list = resource.data
        if (list != null) {
          adapter.loadMoreComplete()
          if (list.isEmpty()) {
            if (adapter.itemCount == 0) {
              mViewStatus.setStatus(1)
              mViewStatus.setEmptyMessage(
                StringUtils.convert(getString(R.string.error_hint_no_data_text_common1))
              )
            } else {
              adapter.loadMoreEnd()
            }
          } else {
            mViewStatus.setStatus(3)
            // 下拉刷新时替换数据，加载更多时追加
            if (mViewRefresh.isRefreshing) {
              adapter.setNewData(list)
            } else {
              adapter.addData(list)
            }
          }
        } else {
          adapter.loadMoreEnd()
        }
        // Every success ends the refresh indicator, whatever the page held.
        mViewRefresh.isRefreshing = false
      }
      is ErrorInfo -> {
        val message = l_2.m(requireContext(), status.desc, status.code)
        i_2.u(requireContext(), message)
        // Stops refreshing and marks load-more as failed; status 2 replaces the list only when no
        // rows are shown, otherwise the existing rows stay.
        mViewRefresh.isRefreshing = false
        adapter.loadMoreFail()
        if (adapter.data.isEmpty()) mViewStatus.setStatus(2)
      }
      // A load-more page keeps the list shown; only a load into an empty list shows loading.
      Loading -> if (adapter.data.isEmpty()) mViewStatus.setStatus(0)
      else -> {}
    }
  }

  /**
   * Publishes the id on the shared subject first, so the row updates before the vote request goes
   * to the loader, which takes the id as a string.
   */
  fun onVoteClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
    val item = adapter?.data?.get(position)
    if (item is Comment) {
      mVoteViewModel.subject.onNext(item.commentId)
      mViewModel.voteComment(item.commentId.toString())
    }
  }

  fun onMoreClick(adapter: BaseQuickAdapter<*, *>?, position: Int, view: View) {
    val item = adapter?.data?.get(position)
    if (item is Comment) {
      // The popup anchors to the item's more view, not to the view passed in.
      val moreView = view.findViewById<View>(R.id.comment_item_more)
      // 仅评论作者可删除
      showMoreTips(moreView, position, item.commentId, item.userId == v_2.H())
    }
  }

  /**
   * Builds the more-actions popup anchored at highlightView; for non-owners the delete entry and
   * its divider are hidden, leaving only report.
   */
  private fun showMoreTips(highlightView: View, position: Int, commentId: Int, isOwner: Boolean) {
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.comment_popup_more, null)
    val deleteView = view.findViewById<TextView>(R.id.tooltips_delete)
    val reportView = view.findViewById<TextView>(R.id.tooltips_report)
    val lineView = view.findViewById<View>(R.id.tooltips_line)
    deleteView.text = StringUtils.convert(getString(R.string.delete))
    reportView.text = StringUtils.convert(getString(R.string.comment_report))
    deleteView.visibility = if (isOwner) View.VISIBLE else View.GONE
    lineView.visibility = if (isOwner) View.VISIBLE else View.GONE
    // Both listeners carry the comment id, and delete also carries the position.
    deleteView.setOnClickListener(CommentDeleteClickListener(this, position, commentId))
    reportView.setOnClickListener(CommentActionClickListener(commentId, 0, this))

    val builder = HighlightHandler(requireActivity())
    builder.addHighlight {
      val parameter = HighlightParameter()
      parameter.highLightView = highlightView
      parameter.tipsView = view
      // Replaces any preset constraints with the DEFAULT set.
      val constraints = Constraints.of(Constraints.DEFAULT)
      parameter.constraints.clear()
      parameter.constraints.addAll(constraints)
      parameter
    }
    val impl = builder.highlightView
    // Turns off the highlight effect and lets the mask container take back presses while the popup
    // shows.
    impl.maskContainer.enableHighlight = false
    impl.maskContainer.interceptBackPressed = true
    // Stored before show, replacing any earlier popup's handler.
    highLight = builder
    impl.show()
  }

  /**
   * The deleteMessage handler expects this position back as data.first and the id as data.second.
   */
  fun deleteComment(position: Int, commentId: Int) {
    mViewModel.deleteComment(position, commentId)
  }

  fun reportComment(commentId: Int, reason: Int) {
    mViewModel.reportComment(commentId, reason)
  }

  /**
   * Runs f at once when v_2.H() is above zero; otherwise it opens sign-in with the source
   * comment_all, and f is not run.
   */
  fun runIfLoggedIn(f: () -> Unit) {
    // 操作前先确认已登录
    if (v_2.H() > 0) {
      f()
      return
    }
    // 未登录时跳转登录页
    SignInNavigation.i(requireContext(), "comment_all")
  }

  /**
   * The same comment_all name serves as the sign-in source and as the tracked title.
   */
  override fun getScreenUrl(): String {
    return "comment_all"
  }

  @Throws(JSONException::class)
  override fun getTrackProperties(): JSONObject {
    // The escaped dollar makes the key the literal text $title rather than a string template.
    return AdUtils.createJsonObject("\$title", "comment_all")
  }
}
