/*
 * Handles every click on the reader screen's buttons and menus with one listener whose id picks
 * the action. For ids 0 to 11, target has to be a ReaderActivity. For all other ids, negative ones
 * included, it must be a DeleteMarkDialog, or the cast fails. Several branches go ahead only when
 * androidx.credentials.v_2.H() is above zero and otherwise open showPopupDialog or the login
 * screen. Background work is built as Rx sources and its disposable is added to the view model.
 * Every click ends with a Sensors analytics call.
 */
package group.deny.app.reader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.i_2
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.bookdetail.CommentDialog
import com.evbetor.app.ui.reader.dialog.ProgressCallback
import com.evbetor.app.ui.reader.dialog.RewardDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.BookmarkUpdateTask
import com.elritix.data.ChapterSaveTask
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import page.TextPage
import util.StringUtils
import uf.RxSchedulers

/**
 * Click actions of the reader screen, selected by [id]; any id above 11 confirms a [DeleteMarkDialog].
 */
class ReaderClickListener(
    val target: Any,
    val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val activity = target as ReaderActivity
                // Listeners are removed before cancel because cancelling an Android Animator calls
                // onAnimationEnd on its listeners; this order keeps those end callbacks from
                // running.
                activity.mAnimatorEnd.removeAllListeners()
                activity.mAnimatorEnd.cancel()
                val viewModel = activity.mViewModel
                val aIDs = viewModel.missionIds
                // With no mission ids nothing is requested. Otherwise receiveBenefits gets them.
                // The first wrapper's lambda pushes each award into getAwardEntity, the second
                // routes an error to it, and the view model holds the resulting disposable.
                if (aIDs.isNotEmpty()) {
                    val awards = androidx.credentials.v_2.n().receiveBenefits(aIDs)
                    val received = io.reactivex.internal.operators.single.e_2(
                        awards,
                        { award -> viewModel.getAwardEntity().onNext(award) },
                        1
                    )
                    viewModel.addDisposable(
                        io.reactivex.internal.operators.single.e_2(
                            received,
                            { error -> viewModel.getAwardEntity().onError(error as Throwable) },
                            0
                        ).e()
                    )
                }
            }
            1 -> {
                val activity = target as ReaderActivity
                (activity.mPopupView.target as PopupWindow).dismiss()
                // With skipExitDialog set, the book is removed from the shelf on the io scheduler,
                // and viewModel.bookId is passed to getDeleteBookEntity once the deletion
                // completes. Otherwise the book is added to the shelf, wishlist events are logged
                // and a toast confirms it.
                if (activity.skipExitDialog) {
                    val viewModel = activity.mViewModel
                    val deleted = io.reactivex.internal.operators.single.e_2(
                        viewModel.bookshelfRepository.deleteSingleBookShelf(viewModel.bookId).toSingleDefault<Any>(viewModel.bookId),
                        { result -> viewModel.getDeleteBookEntity().onNext(result) },
                        1
                    ).subscribeOn(RxSchedulers.io)
                    viewModel.addDisposable(
                        io.reactivex.internal.operators.single.e_2(deleted, { }, 1).e()
                    )
                } else {
                    com.bumptech.glide.c_2.b(activity.bookId.toString())
                    com.bumptech.glide.c_2.b.tracker.logEvent(null, "add_to_wishlist")
                    AppsFlyerLib.getInstance().logEvent(com.bumptech.glide.c_2.c, "af_add_to_wishlist", null)
                    activity.mViewModel.addToShelf()
                    i_2.u(activity, StringUtils.convert(activity.getString(R.string.read_has_joined_shelf)))
                    val bookId = activity.bookId.toString()
                    activity.mBook.let { AnalyticsTracker.trackAddToLibrary(bookId, it.book.sectionId.toString(), "2", true) }
                }
            }
            2 -> {
                val activity = target as ReaderActivity
                if (androidx.credentials.v_2.H() > 0) {
                    // lastUpdateTime is in epoch seconds, so it is compared with the current time
                    // divided by 1000. Example: now at 1000 s and lastUpdateTime 1600 shows the
                    // free-limit hint. Any value at or below now opens batch subscription for the
                    // current chapter.
                    if (activity.mViewModel.lastUpdateTime > System.currentTimeMillis() / 1000) {
                        i_2.u(activity, StringUtils.convert(activity.getString(R.string.read_book_free_limit_hint)))
                    } else {
                        activity.showBatchSubscribe((activity.mViewModel.currentChapter).chapterId, false)
                    }
                } else {
                    activity.showPopupDialog()
                }
            }
            3 -> {
                val activity = target as ReaderActivity
                if (androidx.credentials.v_2.H() > 0) {
                    val commentDialog = CommentDialog(activity, 2)
                    val model = activity.mViewModel
                    val currentChapter = model.currentChapter
                    // The dialog's pendingCount receives the book id and its submitCount receives
                    // the current chapter id.
                    commentDialog.pendingCount = activity.bookId
                    commentDialog.submitCount = currentChapter.chapterId
                    commentDialog.show()
                } else {
                    activity.showPopupDialog()
                }
            }
            4 -> {
                val activity = target as ReaderActivity
                if (androidx.credentials.v_2.H() > 0) {
                    val model = activity.mViewModel
                    val currentChapter = model.currentChapter
                    // The base is the stored api_url preference, falling back to DEFAULT_API_URL.
                    // The path is appended by plain concatenation, so the base must end with a
                    // slash. chapter_id and book_id are then added as query parameters.
                    val uri = Uri.parse((com.evbetor.app.data.PreferenceManager.mPreferences.getString("api_url", null) ?: com.evbetor.app.EvbetorApp.DEFAULT_API_URL) + "v1/feedback/chapter-error-add")
                        .buildUpon()
                        .appendQueryParameter("chapter_id", "${currentChapter.chapterId}")
                        .appendQueryParameter("book_id", "${activity.bookId}")
                        .build()
                    com.bumptech.glide.c_2.n(activity, uri.toString())
                } else {
                    activity.showPopupDialog()
                }
            }
            5 -> {
                val activity = target as ReaderActivity
                activity.mBook.let {
                    val bookName = it.book.name
                    androidx.credentials.v_2.H()
                    val subject = StringUtils.convert(activity.getString(R.string.share))
                    // share_book_message is a format string that takes the book name. The share
                    // string serves both as the subject and as the chooser title.
                    val url = String.format(activity.getString(R.string.share_book_message), bookName)
                    val send = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, url)
                    }
                    activity.run {
                        startActivity(Intent.createChooser(send, getString(R.string.share)))
                    }
                }
                androidx.credentials.v_2.B()
                (activity.mPopupView.target as PopupWindow).dismiss()
                activity.mControllerView.hideFontMenu()
            }
            6 -> {
                val activity = target as ReaderActivity
                val bookId = activity.bookId
                activity.run {
                    // book_id is passed as a String, not an Int, and source_page names the reader
                    // as the caller.
                    startActivity(Intent(this, BookDetailActivity::class.java)
                        .putExtra("book_id", "$bookId")
                        .putExtra("source_page", "reader")
                    )
                }
                (activity.mPopupView.target as PopupWindow).dismiss()
                activity.mControllerView.hideFontMenu()
            }
            7 -> {
                val activity = target as ReaderActivity
                (activity.mPopupView.target as PopupWindow).dismiss()
                activity.mControllerView.hideFontMenu()
                if (androidx.credentials.v_2.H() > 0) {
                    // Here the book id goes in as an Int argument, and a sent gift comes back
                    // through onGiftSent. When H() is not above zero, the login screen opens
                    // instead with source_page reader.
                    RewardDialog().apply { arguments = Bundle().apply { putInt("book_id", activity.bookId) } }.let {
                        it.listener = ProgressCallback { gift -> activity.onGiftSent(gift) }
                        it.show(activity.supportFragmentManager, "RewardDialog")
                    }
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("source_page", "reader")
                    activity.startActivity(intent)
                }
            }
            8 -> {
                val activity = target as ReaderActivity
                (activity.mPopupView.target as PopupWindow).dismiss()
                activity.mControllerView.hideFontMenu()
                // Only chapters with bookmark data or a page before the current one can be bookmarked
                if (activity.mViewModel.currentChapter.volumeId != null || activity.mPageView.currentChapter!!.hasPrevPage()) {
                    // When the current page has highlighted lines, the button removes marks, as
                    // the delete toast confirms. Otherwise it adds a new mark.
                    if (activity.mPageView.currentChapter!!.highlightedLines.isNotEmpty()) {
                        val viewModel = activity.mViewModel
                        val currentChapter = viewModel.currentChapter
                        // The highlighted lines are copied into a new LinkedHashSet that keeps
                        // their order, so the task on the io thread works on a snapshot that later
                        // page changes cannot alter.
                        val positions = LinkedHashSet(activity.mPageView.currentChapter!!.highlightedLines)
                        val task = BookmarkUpdateTask(positions, viewModel, currentChapter.chapterId)
                        viewModel.addDisposable(
                            io.reactivex.Completable.fromAction(task).subscribeOn(RxSchedulers.io).subscribe()
                        )
                        // The toast appears as soon as the task is subscribed, without waiting for
                        // it to finish or checking for failure.
                        i_2.u(activity, activity.getString(R.string.menu_delete_bookmark_success))
                    } else {
                        val currentChapter = activity.mViewModel.currentChapter
                        val viewModel = activity.mViewModel
                        // The current scroll position, truncated to Int, becomes the mark's
                        // position.
                        val height = activity.mPageView.currentPosition.toInt()
                        val progress = activity.findIndexOfChapter(currentChapter.chapterId)
                        val pageChapter = activity.mPageView.currentChapter!!
                        val pageItems = pageChapter.pageItems
                        // The bookmark description is the text of the first five lines of the page
                        val markDesc = if (pageItems[pageChapter.pageIndex] is TextPage) {
                            val page = pageItems[pageChapter.pageIndex] as TextPage
                            val lines = page.lines
                            val end = lines[Math.min(4, lines.size - 1)].end
                            pageChapter.text.subSequence(page.start, end).toString()
                        } else {
                            ""
                        }
                        val task = ChapterSaveTask(
                            viewModel,
                            currentChapter.chapterId,
                            height,
                            // The mark's indexPosition is its place in the text too: removal finds it by it.
                            height,
                            currentChapter.title,
                            markDesc
                        )
                        // As with removal, saving runs on the io scheduler and the success toast
                        // does not wait for it.
                        viewModel.addDisposable(
                            io.reactivex.Completable.fromAction(task).subscribeOn(RxSchedulers.io).subscribe()
                        )
                        i_2.u(activity, activity.getString(R.string.menu_add_bookmark_success))
                    }
                }
            }
            9 -> {
                val activity = target as ReaderActivity
                activity.mStatusLayout.setStatus(0)
                activity.mViewModel.retry()
                activity.mViewModel.prepare()
            }
            10 -> {
                val activity = target as ReaderActivity
                activity.mControllerView.hideFontMenu()
            }
            11 -> {
                val activity = target as ReaderActivity
                // The loading state is shown before the request, so it is visible while the
                // bookmarks load.
                activity.mBookmarkStatusHelper.showLoading()
                activity.mViewModel.requestBookmark()
            }
            else -> {
                // onPositive runs before dismiss, so the dialog's action is carried out while the
                // dialog is still showing.
                val dialog = target as DeleteMarkDialog
                dialog.onPositive()
                dialog.dismiss()
            }
        }
        // Tracking runs after every branch, including clicks where the action does nothing, such
        // as id 0 with no mission ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
