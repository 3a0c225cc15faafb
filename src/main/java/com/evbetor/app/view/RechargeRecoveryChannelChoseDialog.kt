/*
 * Shows a non-cancelable bottom sheet for choosing a recharge recovery channel, built from the
 * same pay_channel_chose layout and the same preference key as PayChannelChoseDialog. After
 * onCreateView stores the inflated root, onActivityCreated wires RechargeRecoveryClickListener
 * instances tagged 0, 1 and 2 through findCachedView. A channel click persists the choice, updates
 * the two check images and calls channelListener. Index 2 dismisses the sheet. onDestroyView
 * removes the root from any parent and clears the view cache.
 */
package com.evbetor.app.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.evbetor.app.data.PreferenceManager
import com.mirotro.academy.R

import app.resources.ids.ViewIds

class RechargeRecoveryChannelChoseDialog : DialogFragment() {
    private var rootView: View? = null
    /**
     * Lazily created id-to-view cache, filled by findCachedView and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View>? = null
    var channelListener: OnChannelChosenListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with setCancelable and setCanceledOnTouchOutside on the Dialog, neither back
        // presses nor outside taps dismiss the sheet.
        isCancelable = false
        (findCachedView(ViewIds.payGoogleView) as ConstraintLayout).setOnClickListener(
            RechargeRecoveryClickListener(
                0,
                this
            )
        )
        (findCachedView(ViewIds.payHuaweiView) as ConstraintLayout).setOnClickListener(
            RechargeRecoveryClickListener(
                1,
                this
            )
        )
        (findCachedView(ViewIds.pay_channel_chose_close) as ImageView).setOnClickListener(
            RechargeRecoveryClickListener(2, this)
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the kept root view from its parent leaves it free of the old container; the
        // null-safe cast skips this when it has no parent.
        rootView?.also { view ->
            (view.parent as ViewGroup?)?.also { viewParent ->
                viewParent.removeView(view)
            }
        }
        viewCache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is kept in rootView so onDestroyView can detach it.
        return inflater.inflate(R.layout.pay_channel_chose, container, false).also {
            rootView = it
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            it.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Full width, wrapped height and bottom gravity make the window sit along the lower
            // edge of the screen.
            it.setGravity(Gravity.BOTTOM)

            val removeFlag = { it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) }
            removeFlag.invoke()

            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )

        }
    }


    interface OnChannelChosenListener {
        fun onChannelChosen(channel: String)
    }

    class RechargeRecoveryClickListener(
        private val index: Int,
        private val dialog: RechargeRecoveryChannelChoseDialog,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Each channel branch writes "googleplay" or "huawei" to app_update_pay_channel, marks
            // its own check image as chosen and the other as not chosen, then notifies the
            // listener if one is set.
            when (index) {
                0 -> {
                    PreferenceManager.mPreferences.edit()
                        .putString("app_update_pay_channel", "googleplay").apply()
                    (dialog.findCachedView(ViewIds.payGoogleRightImg) as ImageView)
                        .setBackgroundResource(R.drawable.pay_channel_chosed_img)
                    (dialog.findCachedView(ViewIds.payHuaweiRightImg) as ImageView)
                        .setBackgroundResource(R.drawable.pay_channel_no_chos_img)
                    dialog.channelListener?.onChannelChosen("googleplay")
                }
                1 -> {
                    PreferenceManager.mPreferences.edit()
                        .putString("app_update_pay_channel", "huawei").apply()
                    (dialog.findCachedView(ViewIds.payGoogleRightImg) as ImageView)
                        .setBackgroundResource(R.drawable.pay_channel_no_chos_img)
                    (dialog.findCachedView(ViewIds.payHuaweiRightImg) as ImageView)
                        .setBackgroundResource(R.drawable.pay_channel_chosed_img)
                    dialog.channelListener?.onChannelChosen("huawei")
                }
                2 -> {
                    // Only the close control carries index 2.
                    dialog.dismiss()
                }
                else -> throw NullPointerException()
            }
        }

    }

    // Looks a view up by id once and caches it for later calls.
    fun findCachedView(viewId: Int): View? {
        // The cache map is made on the first call; later calls reuse it until onDestroyView clears
        // it.
        return (viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }).run {
            // A cached view is returned directly; otherwise the id is searched in the fragment's
            // view, which is null before creation, and a found view is stored for next time.
            this[viewId] ?: view?.findViewById<View>(viewId)?.apply {
                this@run[viewId] = this
            }
        }
    }

}
