/*
 * One dialog class serves three layouts, picked by mode: a top-anchored user action popup (mode
 * 0), a bottom add-to-bookshelf prompt (mode 1) and a bottom flip animation chooser (any other
 * mode). Only the BaseActivity constructor builds mode 0, and it inflates the binding up front so
 * setItem can fill the title, text, button label and cover before the dialog is shown. The five
 * untyped fields change meaning by mode, and mode 1 and the chooser overwrite them with their own
 * views in onCreate. The chooser reads okListener as the current FlipAnimation, so okListener must
 * hold one, or null, before onCreate runs.
 */
package com.evbetor.app.view.manager

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import app.model.ActionDetail
import app.ui.binding.ActionDialogBinding
import app.ui.dialogs.DialogClickListener
import app.ui.dialogs.FlipModeClickListener
import app.util3.AppUtils
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.BaseActivity
import com.evbetor.app.ExitClickListener
import com.evbetor.app.SwitchClickListener
import com.evbetor.app.common.config.FlipAnimation
import com.mirotro.academy.R
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ClickConsumer
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.reader.BackgroundDialogListener
import rx.scheduler.RxSchedulers
import statusbar.StatusBarCompat
import util.StringUtils

class FlipAnimationDialog : Dialog, DialogController {

    // 0: user action popup, 1: add-to-bookshelf prompt, otherwise: flip animation chooser
    @JvmField
    val mode: Int

    // These fields hold different objects depending on the mode.
    @JvmField
    var page: Any? = null
    /**
     * In mode 0 this is the ActionDetail from setItem; after onCreate it is the prompt's message
     * or the translation option.
     */
    @JvmField
    var detail: Any? = null
    /**
     * In mode 0 this is the ActionDialogBinding; after onCreate it is the not-now button or the
     * vertical translation option.
     */
    @JvmField
    var binding: Any? = null
    /**
     * In mode 0 this is the SwitchClickListener, in mode 1 the add button after onCreate, and in
     * the chooser the current FlipAnimation.
     */
    @JvmField
    var okListener: Any? = null
    /**
     * Holds either an ExitClickListener from setListener or a BackgroundDialogListener from
     * onClickListener; each setter replaces the value the other stored.
     */
    @JvmField
    var cancelListener: Any? = null

    /** The add-to-bookshelf prompt's buttons: 1 adds the book, 0 leaves without it. */
    var onClickListener: DialogInterface.OnClickListener?
        get() = (cancelListener as? BackgroundDialogListener)?.delegate
        set(value) {
            // The getter unwraps only a BackgroundDialogListener and yields null for anything else
            // stored here; setting null clears the field.
            cancelListener = value?.let { BackgroundDialogListener(it) }
        }

    /**
     * Leaves binding null, so this constructor suits mode 1 and the chooser; mode 0 casts binding
     * in both setItem and onCreate.
     */
    constructor(context: Context, themeResId: Int, mode: Int) : super(context, themeResId) {
        this.mode = mode
    }

    constructor(context: BaseActivity) : super(context) {
        mode = 0
        // page stays an empty string until setTag replaces it.
        page = ""
        binding = ActionDialogBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.dialog_user_action_type5, null, false))
    }

    override fun setListener(cancelClickListener: ExitClickListener) {
        cancelListener = cancelClickListener
    }

    override fun setClickListener(okClickListener: SwitchClickListener) {
        okListener = okClickListener
    }

    override fun setTag(page: String) {
        this.page = page
    }

    override fun setItem(detail: ActionDetail) {
        this.detail = detail
        val binding = this.binding as ActionDialogBinding
        binding.dialogActionCheck.text = detail.buttonText
        binding.userActionTitle.text = detail.title
        binding.userActionDesc.text = detail.desc
        com.bumptech.glide.b_2.d(context)
            .l(detail.image)
            .I(image.ImageOptions.create())
            .E(binding.userActionCover)
        // Reported on every setItem call, so calling setItem twice logs two show events.
        AnalyticsTracker.trackPopupShow("${detail.id}", "2", detail.eventType, detail.eventId, detail.eventName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                super.onCreate(savedInstanceState)
                val binding = this.binding as ActionDialogBinding
                setContentView(binding.rootView)
                setCanceledOnTouchOutside(true)
                if (window != null) {
                    window!!.setGravity(Gravity.TOP)
                    // A ColorDrawable with no color is transparent, so only the bound layout
                    // shows. With translucent bars the panel starts under the status bar, and the
                    // container's top padding offsets that.
                    window!!.setBackgroundDrawable(ColorDrawable())
                    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    window!!.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    )
                    window!!.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    )
                }
                binding.container.setPadding(0, StatusBarCompat.getStatusBarHeight(), 0, 0)
                // Both buttons share DialogConfirmClickListener and are told apart by the index: 0
                // for cancel, 1 for the check button.
                binding.dialogActionCancel.setOnClickListener(DialogConfirmClickListener(this, 0))
                binding.dialogActionCheck.setOnClickListener(DialogConfirmClickListener(this, 1))
            }
            1 -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_add_to_bookshelf)
                setCanceledOnTouchOutside(true)
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window!!.setGravity(Gravity.BOTTOM)

                // Both buttons share DialogClickListener and are told apart by the index passed
                // along with this dialog.
                findViewById<View>(R.id.add_bookshelf_add).setOnClickListener(DialogClickListener(this, 0))
                findViewById<View>(R.id.add_bookshelf_cancel).setOnClickListener(DialogClickListener(this, 1))
                // From here the generic fields hold this layout's TextViews, so a tag set through
                // setTag before onCreate is replaced.
                page = findViewById<TextView>(R.id.add_bookshelf_title)
                detail = findViewById<TextView>(R.id.add_bookshelf_display)
                binding = findViewById<TextView>(R.id.add_bookshelf_cancel)
                okListener = findViewById<TextView>(R.id.add_bookshelf_add)

                // Each label is passed through StringUtils.convert before it is shown.
                if (context != null) {
                    (page as TextView).text = StringUtils.convert(context.getString(R.string.hint_text))
                    (detail as TextView).text = StringUtils.convert(context.getString(R.string.dialog_text_add_to_shelf))
                    (binding as TextView).text = StringUtils.convert(context.getString(R.string.dialog_button_not_now))
                    (okListener as TextView).text = StringUtils.convert(context.getString(R.string.add_to_bookshelf))
                }
            }
            else -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_flip_animation)
                // The three options are kept in page, detail and binding for the pre-check below.
                // After that, overlay and translation use FlipModeClickListener with indexes 0 and
                // 1, and the vertical option uses an RxBinding click stream observed on the
                // RxSchedulers scheduler.
                page = findViewById<CheckedTextView>(R.id.flip_animation_overlay)
                detail = findViewById<CheckedTextView>(R.id.flip_animation_translation)
                binding = findViewById<CheckedTextView>(R.id.flip_animation_translation_vertical)
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window!!.setGravity(Gravity.BOTTOM)
                setCanceledOnTouchOutside(true)

                // The cast throws for anything other than a FlipAnimation or null; null, or any
                // other value, leaves all three options unchecked.
                val current = okListener as FlipAnimation?
                if (current == FlipAnimation.OVERLAY) {
                    (page as CheckedTextView).isChecked = true
                } else if (current == FlipAnimation.TRANSLATION) {
                    (detail as CheckedTextView).isChecked = true
                } else if (current == FlipAnimation.TRANSLATION_VERTICAL) {
                    (binding as CheckedTextView).isChecked = true
                }

                (page as CheckedTextView).setOnClickListener(FlipModeClickListener(this, 0))
                (detail as CheckedTextView).setOnClickListener(FlipModeClickListener(this, 1))
                (binding as CheckedTextView).clicks()
                    .observeOn(RxSchedulers.getScheduler())
                    .subscribe(
                        ClickConsumer(this, 8),
                        io.reactivex.internal.functions.Functions.ERROR_CONSUMER,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                    )
            }
        }
    }
}
