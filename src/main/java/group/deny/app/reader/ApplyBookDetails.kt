/*
 * Binds a loaded book to the reader screen. It stores the book and a resume timestamp on the
 * activity, then fills the header texts, the buy view and the page overlay. It then picks the
 * chapter to open, loads the vertical cover into a share target sized from the screen width, and
 * starts the report timer and a read-start event.
 */
package group.deny.app.reader

import android.content.res.Resources
import android.view.View
import app.model.BookInfo
import util.StringUtils
import com.bumptech.glide.b_2
import com.luhuiguo.chinese.Converter
import com.evbetor.app.ui.share.ShareImageTarget
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker

fun applyBookDetails(activity: ReaderActivity, book: BookInfo) {
    activity.mBook = book
    activity.resumeTime = System.currentTimeMillis()
    
    val bookEntity = book.book
    val category = Converter.SIMPLIFIED.convert(bookEntity.category)

    // The buy view is hidden while lastUpdateTime, compared with the current time in seconds, is
    // still ahead, or when entireSubscribe is 1.
    if (activity.mViewModel.lastUpdateTime > System.currentTimeMillis() / 1000 || bookEntity.entireSubscribe == 1) {
        activity.mBuyView.visibility = View.GONE
    } else {
        activity.mBuyView.visibility = View.VISIBLE
    }
    
    activity.mStatusLayout.setLoadingHint(StringUtils.w(activity.getString(R.string.hint_request_content)))
    activity.mTitle.text = "《${StringUtils.w(bookEntity.title)}》"
    activity.mChapterSzie.text = StringUtils.w(
        activity.getString(R.string.reader_boook_count, bookEntity.chapterCount)
    )
    activity.mType.text = StringUtils.w(bookEntity.category)
    activity.mPageView.apply {
        pageOverlay = PageDecorator(bookEntity, context)
        postDelayed({
            invalidate()
        }, 0)
    }

    // A positive chapterId takes priority. Zero or less falls back to the saved progress chapter.
    if (activity.chapterId > 0) {
        activity.mPendingChapterId = activity.chapterId
    } else {
        activity.mPendingChapterId = activity.mBook.progress.chapterId
    }

    val url = bookEntity.cover?.vert ?: ""
    val width = Resources.getSystem().displayMetrics.widthPixels
    // Half the screen width, with a 3:4 ratio: a width of 1080 gives a 540 by 720 target.
    val height = width / 2 * 4 / 3
    val request = b_2.b(activity).e(activity).i().H(url).h().g(R.drawable.place_holder_cover)
    request.F(ShareImageTarget(activity, width / 2, height), request)
    
    activity.startReportTimer(0L)
    AnalyticsTracker.trackReadStart(
        bookId = activity.bookId.toString(),
        source = activity.sourcePage,
        position = activity.sourcePosition,
        isFirst = activity.mViewModel.isFirstLoad
    )
}
