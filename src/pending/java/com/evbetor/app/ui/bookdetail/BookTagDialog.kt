package com.evbetor.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import b2.b.f0.e.d.m
import com.evbetor.app.core.AppUtils
import com.evbetor.app.domain.Resource
import com.evbetor.app.screens.bookdetail.BookTagViewModel
import com.mirotro.academy.R
import i.m.a.c.e.m.v.g
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * A full-width dialog pinned to the bottom, with the keyboard shown while it is open.
 */
class BookTagDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    private val mViewModel: BookTagViewModel by lazy {
        BookTagViewModel(
            AppUtils.bookRepository()
        )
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
            // Resize-on-keyboard does not take effect in a fullscreen window, so the fullscreen
            // flag from the theme is cleared.
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Each throttled click submits the trimmed, lower-cased input
        g.C(mViewSubmit).t(400L, TimeUnit.MILLISECONDS)
            .l { mViewInput.text.toString() }
            .c({ str: String ->
                val lowerCase = str.trim().toLowerCase()
                mViewModel.addTagOnBook(lowerCase)
            }, Functions.d, Functions.c, Functions.c)
            .p()

        // Submit is enabled only while the input holds non-blank text. Input of only spaces
        // disables it.
        g.g(mViewInput)
            .c({ text -> mViewSubmit.isEnabled = text.isNotBlank() }, Functions.d, Functions.c, Functions.c)
            .p()

        // Results use the main-thread scheduler because dispatchResult shows messages and
        // dismisses the dialog.
        val result = m(mViewModel.result)
            .m(AndroidSchedulers.mainThread())
            .q(::dispatchResult, Functions.e, Functions.c, Functions.d)
        disposables.add(result)
    }

    private fun dispatchResult(resource: Resource<String>) {
        // Ordinal 1 shows the resource's message, ordinal 2 the success text
        when (resource.status.ordinal) {
            1 -> g.P1(context, resource.message)
            2 -> g.P1(context, context.getString(R.string.comment_success))
        }
        // Any result closes the dialog, including statuses that show no message.
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.disposables.e()
        disposables.clear()
    }

    /**
     * Looked up on each access. It throws if read before setContentView, because the type is
     * non-null.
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
