/*
 * Bottom-anchored, non-cancelable dialog that takes comment text for bookId and chapterId and
 * sends it through CommentRepoViewModel. Both ids are read when submit fires, so they must be set
 * first. Submit disables the button, and it is re-enabled only when the view model's subject
 * emits, which then dismisses the dialog on the main thread. A text watcher keeps pendingCount and
 * the counter label in step with the input. Detaching disposes the result subscription and calls
 * disposeAll on the view model.
 */
package com.evbetor.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import rx.scheduler.RxSchedulers
import java.util.concurrent.TimeUnit

class CommentDialog(context: Context, private val commentType: Int) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    companion object

    private val mViewClose by bindView<View>(R.id.comment_edit_close)
    private val mViewSubmit by bindView<View>(R.id.comment_edit_submit)
    val mViewInput by bindView<EditText>(R.id.comment_edit_input)
    val mViewCount by bindView<TextView>(R.id.comment_edit_count)

    private val mViewModel: CommentRepoViewModel by lazy {
        CommentRepoViewModel()
    }
    private val disposables = CompositeDisposable()

    var bookId = 0

    var chapterId = 0

    var myRating = 0

    var pendingCount = 0

    var submitCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_edit)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // The keyboard is kept shown and the window resizes, so the bottom-anchored input
            // stays above it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewClose.clicks().doOnNext { dismiss() }.subscribe()

        // throttleFirst passes only the first tap in each 400 ms window, so a quick double tap
        // sends one comment. pendingCount takes the length before blank text is filtered out, so
        // whitespace still updates it.
        mViewSubmit.clicks().throttleFirst(400, TimeUnit.MILLISECONDS)
            .map { mViewInput.text.toString() }
            .doOnNext { pendingCount = it.length }
            .filter { it.isNotBlank() }
            .doOnNext {
                submitCount++
                mViewSubmit.isEnabled = false
            }
            .subscribe { mViewModel.sendComment(bookId, chapterId, it) }

        // A null editable still sets pendingCount to 0 but is filtered out before the counter
        // label is updated.
        mViewInput.afterTextChangeEvents()
            .doOnNext { pendingCount = it.editable?.length ?: 0 }
            .filter { it.editable != null }
            .doOnNext { mViewCount.text = pendingCount.toString() }
            .subscribe()

        val result = mViewModel.subject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { mViewSubmit.isEnabled = true }
            .subscribe { dismiss() }
        disposables.add(result)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.disposeAll()
        disposables.dispose()
    }
}
