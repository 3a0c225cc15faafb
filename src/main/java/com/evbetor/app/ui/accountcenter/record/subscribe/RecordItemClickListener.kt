/*
 * Routes a tap on a list row to one of fifteen actions, picked by the type fixed at construction,
 * and casts target to the fragment or activity that branch expects. Most branches turn the row
 * into an id, either from the tapped adapter's getItemId or from the target's own adapter data,
 * and pass it on with a source label such as "history" or "genres". Others push a fragment, start
 * an activity, set search text, launch the photo picker or toggle selection in edit mode. The
 * listener itself keeps no state between taps.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.measurement.internal.SignInNavigation
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x_2
import com.google.android.gms.measurement.internal.ImagePreviewHelper
import com.evbetor.app.ui.accountcenter.record.AbsRecordViewModel
import com.evbetor.app.ui.booktopic.BookTopicFragment
import com.evbetor.app.ui.booktopic.booktopiclist.TopicFragment
import com.evbetor.app.ui.search.SearchActivity
import com.evbetor.app.ui.setting.feedback.detail.FeedBackDetailActivity
import com.evbetor.app.ui.setting.feedback.submit.SubmitItemEntity as AddImageItem
import com.evbetor.app.ui.setting.feedback.submit.ImageItem
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackFragment
import com.evbetor.app.ui.setting.feedback.user.UserFeedBackFragment
import com.evbetor.app.ui.user.readlog.BookHistoryFragment
import com.elritix.data.DataTaskRunnable as RepositoryTask
import com.mirotro.academy.R
import com.torletor.app.ui.actioncenter.ActionCenterFragment
import com.torletor.app.ui.bookshelf.history.HistoryFragment
import com.torletor.app.ui.bookshelf.history.HistorySelectAdapter
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreFragment
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListActivity
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListFragment
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectFragment
import com.torletor.app.ui.genre.list.GenreListFragment
import com.torletor.app.ui.genre.list.search.GenreSearchListFragment
import app.ui.binding.ShelfEditBinding as HistoryFragmentBinding
import group.deny.app.analytics.AnalyticsTracker
import app.model.ActCenterItem as ActionEvent
import app.model.CostDetail
import app.model.SearchBook
import app.model.TopicItem as Project
import app.model.YlTopicBookInfo as ProjectBook
import app.model.ReadLogItem
import model.SubscribeRecord
import app.deeplink.DeepLinkRouter
import scheduler.IoSchedulers
import util.StringUtils

/**
 * Any type outside 0 to 13 falls to the last branch, which needs a GenreSearchListFragment; a
 * target of the wrong class throws ClassCastException.
 */
class RecordItemClickListener(
    val target: Any,
    val type: Int,
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        when (type) {
            0 -> {
                target as ChapterSubscribeFragment
                target.let { fragment ->
                    (fragment.adapter.data[position] as AbsRecordViewModel.Record).let {
                        // Only non-header rows carrying a CostDetail with isBatch set react;
                        // section headers and non-batch records are ignored.
                        if (!it.isHeader && it.t is CostDetail) {
                            (it.t as CostDetail).let { record ->
                                if (record.isBatch) {
                                    fragment.fragmentManager?.run {
                                        beginTransaction().apply {
                                            // The batch log is added over android.R.id.content
                                            // with the book and batch ids as Int arguments, and
                                            // addToBackStack lets Back remove it. A null
                                            // fragmentManager skips all of this.
                                            add(android.R.id.content,
                                                BatchSubscribeLogFragment().apply {
                                                    arguments = Bundle().apply {
                                                        putInt("book_id", record.bookId)
                                                        putInt("batch_id", record.id)
                                                    }
                                                })
                                            addToBackStack(null)
                                            commit()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            1 -> {
                target as SubscribeRecordFragment
                target.let { fragment ->
                    val headerLength = fragment.adapter.headerLayoutCount
                    var position = position
                    // Adapter positions include headers: with one header, a tap at position 4
                    // reads data[3].
                    position -= headerLength
                    (fragment.adapter.data[position] as SubscribeRecord).let {
                        val repository = fragment.viewModel.repository
                        // The repository task runs on the io scheduler without its Disposable
                        // being kept, so leaving the screen does not cancel it.
                        io.reactivex.Completable.fromAction(RepositoryTask(it.bookId, 0, repository))
                            .subscribeOn(IoSchedulers.io)
                            .subscribe()
                        x_2.j(fragment.requireContext(), "unlocked", it.bookId)
                    }
                }
            }
            2 -> {
                target as BookTopicFragment
                target.let { fragment ->
                    val topicId = adapter.getItemId(position).toInt()
                    val uri = Uri.Builder()
                        .scheme(fragment.requireContext().getString(R.string.navigation_uri_scheme))
                        .authority(fragment.requireContext().getString(R.string.navigation_uri_host))
                        .path("topic/$topicId")
                        .appendQueryParameter("section", fragment.mViewModel.stage.toString())
                        .build()
                    val link = uri.toString()
                    if (StringUtils.isValid(link)) {
                        DeepLinkRouter()
                        // Fall back to the login screen when the link cannot be opened
                        if (!DeepLinkRouter.openUri(fragment.requireContext(), uri)) {
                            SignInNavigation.j(fragment.requireContext())
                        }
                    }
                }
            }
            3 -> {
                target as TopicFragment
                x_2.j(target.requireContext(), "other", target.adapter.getItemId(position).toInt())
            }
            4 -> {
                target as SearchActivity
                target.let { activity ->
                    val keywordSuggest = (activity.recommendAdapter.data[position] as SearchBook).name
                    // The flag is set before setText, so it is already true while that text change
                    // is handled.
                    activity.suppressTextChange = true
                    activity.binding.searchView.setText(keywordSuggest)
                    activity.binding.searchView.clearFocus()
                }

            }
            5 -> {
                val item = adapter.data[position] as MultiItemEntity
                target as SubmitFeedBackFragment
                // The add-image entry opens the system photo picker limited to images; an image
                // row gathers the URIs of every ImageItem, skipping the add entry, and passes the
                // tapped position as the start index.
                if (item is AddImageItem) {
                    target.imagePickLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } else if (item is ImageItem) {
                    target.let { fragment ->
                        val urlList = fragment.getImgAdapter().data.filterIsInstance<ImageItem>().map { it.uri.toString() }
                        ImagePreviewHelper.e(fragment.requireContext(), urlList, position)
                    }
                }
            }
            6 -> {
                target as UserFeedBackFragment
                // The item id travels as an Int under feed_id.
                val feedId = target.adapter.getItemId(position).toInt()
                val context = target.requireContext()
                val intent = Intent(context, FeedBackDetailActivity::class.java)
                intent.putExtra("feed_id", feedId)
                context.startActivity(intent)
            }
            7 -> {
                target as BookHistoryFragment
                target.let { fragment ->
                    val data = adapter.getItem(position) as ReadLogItem?
                    if (data != null) {
                        w_2.n(
                            fragment.requireContext(),
                            data.bookId,
                            data.chapterId,
                            "history",
                            null,
                            40
                        )
                    }
                }
            }
            8 -> {
                target as ActionCenterFragment
                val data = target.adapter.data[position] as ActionEvent
                // Status 2 counts as ended and only shows the end hint text; any other status
                // tries the link, and if openLink returns false the intent from SignInNavigation.d
                // is started for result with request code 100, which reaches this fragment's
                // onActivityResult.
                if (data.status != 2) {
                    DeepLinkRouter()
                    if (!DeepLinkRouter.openLink(target.requireContext(), data.url, "activity_center", 8)) {
                        target.startActivityForResult(SignInNavigation.d(target.requireContext(), "activity_center"), 100)
                    }
                } else {
                    com.facebook.appevents.i_2.u(
                        target.requireContext(),
                        target.getString(R.string.act_center_state_end_hint)
                    )
                }
            }
            9 -> {
                target as HistoryFragment
                // In edit mode a tap toggles the row's selection in the shelf list adapter instead
                // of opening the book.
                if ((target.binding as HistoryFragmentBinding).shelfList.adapter.let { it as HistorySelectAdapter }.editMode) {
                    (target.binding as HistoryFragmentBinding).shelfList.adapter.let { it as HistorySelectAdapter }.toggleSelection(position)
                } else {
                    // Passes -1 where type 7 passes the row's chapterId.
                    w_2.n(
                        target.requireContext(),
                        adapter.getItemId(position).toInt(),
                        -1,
                        "history",
                        null,
                        40
                    )
                }
            }
            10 -> {
                target as StoreMoreFragment
                target.let { fragment ->
                    val storeId: Int = fragment.adapter.getItemId(position).toInt()
                    x_2.j(fragment.requireContext(), "recommend_more", storeId)
                    // The same storeId goes to both calls; the tracked position is the raw adapter
                    // position.
                    AnalyticsTracker.trackItemClick(0, position, null, "recommend_more", null, storeId.toString(), null, null)
                }
            }
            11 -> {
                target as ProjectListFragment
                target.let { fragment ->
                    (adapter.getItem(position) as ProjectBook?)?.let { book ->
                        x_2.j(fragment.requireContext(), "channel", book.book_id)
                    }
                }
            }
            12 -> {
                target as ProjectFragment
                (target.adapter.getItem(position) as Project?)?.let {
                    val context = target.requireContext()
                    val intent = Intent(context, ProjectListActivity::class.java)
                    // The topic id and the fragment's section travel as the id and section extras.
                    intent.putExtra("id", it.id)
                    intent.putExtra("section", target.section)
                    context.startActivity(intent)
                }
            }
            13 -> {
                target as GenreListFragment
                // Reads the id from the adapter passed in, while the fallback branch reads it from
                // target.adapter; type 3 and the fallback share the "other" label.
                val itemId = adapter.getItemId(position).toInt()
                x_2.j(target.requireContext(), "genres", itemId)
            }
            else -> {
                target as GenreSearchListFragment
                val itemId = target.adapter.getItemId(position).toInt()
                x_2.j(target.requireContext(), "other", itemId)
            }
        }
    }
}
