/*
 * Shows a fixed-size dialog that announces a reward amount. It closes either from its confirm
 * button or three seconds after show. onCreate builds the text and wires the button, and onStart
 * sizes the window to 288 by 200 dp. show starts the timer, whose subscription stays in
 * disposables until onDetachedFromWindow clears it.
 */
package com.torletor.app.ads

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan


import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.util3.AppUtils
import app.ui.binding.RewardDialogBinding2

class UserEarnedRewardDialog(
    context: Context,
    val amount: Int
) : Dialog(context, com.mirotro.academy.R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    lateinit var mBinding: RewardDialogBinding2
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with a null parent and bound before setContentView, so the
        // binding's views are the ones the dialog displays.
        mBinding = RewardDialogBinding2.bind(layoutInflater.inflate(com.mirotro.academy.R.layout.dialog_user_earned_reward, null, false))
        setContentView(mBinding.root);
        val string = context.getString(com.mirotro.academy.R.string.gift_dialog_coin)
        // The coin string is formatted with amount. The span below covers characters 0 to 5, so
        // the result must be at least five characters long or setSpan throws
        // IndexOutOfBoundsException.
        val str = string.format(*arrayOf<Any>(amount))
        val spannable = SpannableStringBuilder(str)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.rewardCoin.text = spannable
        // Kind 0 of ClickDispatcher dismisses this dialog and tracks the click.
        mBinding.rewardOk.setOnClickListener(
            ClickDispatcher(this, 0));
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing disposes the pending timer, so a dialog that leaves the window before three
        // seconds gets no late dismiss call.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(AppUtils.dpToPx(288), AppUtils.dpToPx(200))
    }

    /**
     * Each call to show adds another timer, so showing the dialog twice queues two dismiss calls.
     */
    override fun show() {
        super.show()
        // Closes the dialog after three seconds.
        disposables.add(Observable.timer(3000L, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe { dismiss() })
    }
}
