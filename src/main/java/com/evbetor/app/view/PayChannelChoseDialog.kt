/*
 * Shows a non-cancelable bottom sheet for picking one of two payment channels, plus a close
 * button. onCreateView inflates the layout and keeps it in rootView. onActivityCreated then finds
 * the controls through findCachedView and gives each a PayChannelClickListener tagged 0, 1 or 2.
 * Picking a channel saves its name under one preference key, swaps the two check images and
 * notifies channelListener, while index 2 dismisses. onDestroyView detaches the root view and
 * empties the cache, so a later view does not receive stale lookups.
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

class PayChannelChoseDialog : DialogFragment() {
    private var rootView: View ?= null
    /**
     * Maps a view id to the view found for it; created on first lookup and cleared when the view
     * is destroyed.
     */
    private var viewCache: HashMap<Int, View>? = null
    var channelListener: OnChannelChosenListener?= null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Together with the Dialog settings in onCreateDialog, this keeps back presses and outside
        // touches from closing the sheet.
        isCancelable = false
        (findCachedView(ViewIds.payGoogleView) as ConstraintLayout).setOnClickListener(PayChannelClickListener(0, this))
        (findCachedView(ViewIds.payHuaweiView) as ConstraintLayout).setOnClickListener(PayChannelClickListener(1, this))
        (findCachedView(ViewIds.pay_channel_chose_close) as ImageView).setOnClickListener(PayChannelClickListener(2, this))

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView?.also { view->
            (view.parent as ViewGroup?)?.also {viewParent->
                viewParent.removeView(view)
            }
        }
        viewCache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.pay_channel_chose, container,false).also {
            rootView = it
        }
    }
    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // The sheet spans the full width and sits at the bottom edge, with its height set by
            // its content.
            it.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)

            val removeFlag = { it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) }
            removeFlag.invoke()

            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        }
    }


    interface OnChannelChosenListener{
        fun onChannelChosen(channel: String)
    }

    class PayChannelClickListener(private val index: Int, private val dialog: PayChannelChoseDialog): View.OnClickListener{
        override fun onClick(view: View) {
            // Indexes 0 and 1 write the same key, so the latest choice overwrites the earlier one;
            // the casts throw if a lookup returns null.
            when(index){
                0->{
                    PreferenceManager.mPreferences.edit().putString("app_update_pay_channel", "googleplay").apply()
                    (dialog.findCachedView(ViewIds.payGoogleRightImg) as ImageView).setBackgroundResource(R.drawable.pay_channel_chosed_img)
                    (dialog.findCachedView(ViewIds.payHuaweiRightImg) as ImageView).setBackgroundResource(R.drawable.pay_channel_no_chos_img)
                    dialog.channelListener?.onChannelChosen("googleplay")
                }
                1->{
                    PreferenceManager.mPreferences.edit().putString("app_update_pay_channel", "huawei").apply()
                    (dialog.findCachedView(ViewIds.payGoogleRightImg) as ImageView).setBackgroundResource(R.drawable.pay_channel_no_chos_img)
                    (dialog.findCachedView(ViewIds.payHuaweiRightImg) as ImageView).setBackgroundResource(R.drawable.pay_channel_chosed_img)
                    dialog.channelListener?.onChannelChosen("huawei")
                }
                2->{
                    dialog.dismiss()
                }
                else-> throw NullPointerException()
            }
        }

    }

    // Looks a view up by id once and caches it for later calls.
    fun findCachedView(viewId: Int): View? {
        // A miss falls back to findViewById on the current view and caches only non-null results,
        // so an absent id is searched again on each call and yields null.
        return (viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }).run {
            this[viewId] ?: view?.findViewById<View>(viewId)?.apply {
                this@run[viewId] = this
            }
        }
    }

}
