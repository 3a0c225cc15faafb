/*
 * Turns taps on the reader's end page into actions chosen by the action number given at
 * construction: going back, commenting, opening the home recommendations tab, shelving the book
 * and continuing to read, showing another recommended book, or reloading. It works directly on the
 * activity's shared state, chiefly pendingCount, endPageData and chosenBooks, and feeds page
 * numbers to the view model's pageSubject.
 */
package com.evbetor.app.ui.reader.endpage

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.evbetor.app.ui.bookdetail.CommentDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import account.LoginPrompt
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.reader.ReaderActivity
import io.reactivex.schedulers.Schedulers

class EndPageClickListener(val activity: EndPageActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val user = activity.getViewModel().userSubject.value

                // A missing user counts as zero coins, so both no user and a zero balance lead to
                // the login prompt.
                if ((user?.coin ?: 0) > 0) {
                    val dialog = CommentDialog(activity, 1)
                    dialog.bookId = activity.bookId
                    dialog.chapterId = 0
                    dialog.show()
                } else {
                    LoginPrompt.show(activity.supportFragmentManager, null)
                }
            }
            2 -> {
                // The intent is limited to this app's package, CLEAR_TOP returns to an existing
                // home screen instead of stacking another, and the tab extra selects
                // recommendations.
                val intent = Intent("open.page.HOME")
                intent.setPackage(activity.packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("tab", "recommend")
                activity.startActivity(intent)
            }

            3 -> {
                // Does nothing until end page data has loaded; the shelf add runs on the io
                // scheduler without being awaited, so the reader opens at continueChapterId at
                // once.
                activity.endPageData?.let {
                    val viewModel = activity.getViewModel()
                    viewModel.b(
                        viewModel.mBookShelfRepository.addToDefaultLibrary(it.bookId)
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    )
                    AnalyticsTracker.trackAddToLibrary(
                        it.bookId.toString(),
                        it.status.toString(),
                        "0",
                        true,
                    )
                    ReaderActivity.start(
                        activity,
                        it.bookId,
                        it.continueChapterId,
                        "reader_end",
                        "1",
                    )
                }
            }

            4 -> {
                val rotateAnim: Animation = RotateAnimation(
                    359f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                )
                rotateAnim.interpolator = LinearInterpolator()
                rotateAnim.duration = 1000
                // The animation loops forever, one counter-clockwise turn about the centre
                // per second.
                rotateAnim.repeatCount = Animation.INFINITE
                rotateAnim.fillAfter = false
                activity.binding.changeImage.animation = rotateAnim
                activity.binding.changeImage.startAnimation(rotateAnim)

                // Request another page while more remain, otherwise cycle through the books already loaded
                val endPageData = activity.endPageData
                // With no data the limit is -1, so only the cycling branch runs. Example:
                // totalRows 3 and pendingCount 0 raises pendingCount to 1, requests page 1 and
                // disables addShelf.
                if (activity.pendingCount < (endPageData?.totalRows ?: -1)) {
                    activity.binding.addShelf.isEnabled = false
                    activity.getViewModel().pageSubject.onNext(++activity.pendingCount)
                } else {
                    val chosenBooks = activity.chosenBooks
                    if (chosenBooks.isEmpty()) {
                        // There is nothing to show, so the spin started above is stopped at once.
                        activity.binding.changeImage.clearAnimation()
                    } else {
                        // pendingCount is raised before the modulo: with 5 chosen books and
                        // pendingCount 3 this shows index 4, then 0, 1 and so on.
                        val data = chosenBooks[++activity.pendingCount % chosenBooks.size]
                        activity.bindEndPageData(data)
                    }
                }
            }
            else -> {
                activity.binding.listStatus.setStatus(0)
                activity.getViewModel().e()
                activity.getViewModel().loadEndPage()
            }
        }
        // Runs after every branch, so each tap is reported for analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
