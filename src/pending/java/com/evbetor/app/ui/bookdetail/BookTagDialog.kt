/*
 * Shows a bottom-anchored dialog where the user types a tag and submits it to BookTagViewModel.
 * onCreate wires throttled submit clicks to addTagOnBook and enables submit only for non-blank
 * input. It also subscribes on the main thread to the view model's subject, and each result shows
 * a message for its status and closes the dialog. Detaching from the window releases the
 * subscriptions held in disposables.
 */
package com.evbetor.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import resource.ResourceResult
import com.mirotro.academy.R
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class BookTagDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    private val mViewModel: BookTagViewModel by lazy {
        BookTagViewModel()
    }
    private val disposables = CompositeDisposable()

    var mRequestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_book_tag_edit)
        window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
            // With FLAG_FULLSCREEN set, adjustResize does not resize the window, so clearing it
            // lets the dialog sit above the keyboard.
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Each throttled click submits the trimmed, lower-cased input
        AppHelpers.C(mViewSubmit).throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map { mViewInput.text.toString() }
            .doOnNext { str: String ->
                val lowerCase = str.trim().lowercase()
                // throttleFirst passes the first tap and drops others within 400 ms; input "
                // Fantasy " is sent as "fantasy", and lowercase() uses the root locale.
                mViewModel.addTagOnBook(lowerCase)
            }
            .subscribe()

        // Whitespace-only input such as "   " counts as blank and keeps submit disabled.
        AppHelpers.g(mViewInput)
            .doOnNext { text -> mViewSubmit.isEnabled = text.isNotBlank() }
            .subscribe()

        // hide() stops subscribers from casting back to the subject and emitting into it.
        val result = mViewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::dispatchResult)
        disposables.add(result)
    }

    private fun dispatchResult(resource: ResourceResult<Any?>) {
        // Ordinal 1 shows the resource's message, ordinal 2 the success text
        when (resource.status.ordinal) {
            1 -> AppHelpers.P1(context, resource.msg)
            2 -> AppHelpers.P1(context, context.getString(R.string.comment_success))
        }
        // Runs for every status, so an ordinal 0 result closes the dialog without any message.
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.e()
        disposables.clear()
    }

    /**
     * Found through findViewById on each access, so it needs setContentView from onCreate to have
     * run first.
     */
    private val mViewSubmit: TextView
        get() {
            return findViewById<TextView>(R.id.book_tag_edit_submit)
        }

    private val mViewInput: AppCompatEditText
        get() {
            return findViewById<AppCompatEditText>(R.id.book_tag_edit_input)
        }

    companion object
}
