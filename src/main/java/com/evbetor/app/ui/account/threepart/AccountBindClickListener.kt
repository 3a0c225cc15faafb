/*
 * Routes clicks on the account settings screen by index. Index 0 goes back. Indexes 1, 2 and 4
 * open the unbind dialog for Facebook, Google or LINE when that platform is bound; otherwise they
 * show the loading dialog and start SNS auth for it. Index 3 only offers unbind for Apple. Any
 * other index opens the email bind screen in change or bind mode. When built with a function
 * instead of a fragment, the same object serves as an Rx predicate, mapper or consumer, and no
 * fragment is held.
 */
package com.evbetor.app.ui.account.threepart

import android.content.Intent
import android.view.View
import com.evbetor.app.ui.account.email.EmailBindActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import group.deny.snsauth.AuthType

class AccountBindClickListener private constructor(
	private val owner: AccountSettingFragment?,
	private val index: Int,
	private val function: Function1<Any?, Any?>?,
) : View.OnClickListener, io.reactivex.functions.Predicate<Any>,
	io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>, io.reactivex.functions.Consumer<Any?> {

	constructor(fragment: AccountSettingFragment, index: Int) : this(fragment, index, null)

	/**
	 * The Rx adapter this shrunk name also stands for (the discount info presenter's chain): tag 9
	 * is a predicate, 10 a mapper to a completable, 8 a consumer, each calling [function].
	 */
	@Suppress("UNCHECKED_CAST")
	constructor(tag: Int, function: Function1<*, *>) : this(null, tag, function as Function1<Any?, Any?>)

	/**
	 * Throws if the object was built with the function constructor, since owner is then null;
	 * onClick must only run on fragment-built instances.
	 */
	private val fragment: AccountSettingFragment get() = owner!!

	/**
	 * The function's result must be a Boolean, or the cast throws ClassCastException; apply
	 * likewise needs a CompletableSource.
	 */
	override fun test(t: Any): Boolean = function!!(t) as Boolean

	override fun apply(t: Any): io.reactivex.CompletableSource = function!!(t) as io.reactivex.CompletableSource

	override fun accept(t: Any?) {
		function!!(t)
	}

	override fun onClick(v: View?) {
		when (index) {
			0 -> {
				fragment.activity?.onBackPressed()
			}
			1 -> {
				if (fragment.isFacebookBound) {
					fragment.showUnbindDialog("facebook")
				} else {
					fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_link_to_bind_ing))
					fragment.mLoadingDialog.isShown = false
					fragment.mLoadingDialog.show()
					fragment.snsAuth.value.auth(AuthType.AUTH_TYPE_FACEBOOK)
				}
			}
			2 -> {
				if (fragment.isGoogleBound) {
					fragment.showUnbindDialog("google")
				} else {
					fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_link_to_bind_ing))
					fragment.mLoadingDialog.isShown = false
					fragment.mLoadingDialog.show()
					fragment.snsAuth.value.auth(AuthType.AUTH_TYPE_GOOGLE)
				}
			}
			// When Apple is not bound, nothing starts: the click is only tracked.
			3 -> {
				if (fragment.isAppleBound) {
					fragment.showUnbindDialog("apple")
				}
			}
			4 -> {
				if (fragment.isLineBound) {
					fragment.showUnbindDialog("line")
				} else {
					fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_link_to_bind_ing))
					fragment.mLoadingDialog.isShown = false
					fragment.mLoadingDialog.show()
					fragment.snsAuth.value.auth(AuthType.AUTH_TYPE_LINE)
				}
			}
			else -> {
				// Catches every index outside 0–4, negatives included; the TYPE extra picks the
				// mode of EmailBindActivity.
				if (fragment.isEmailBound) {
					val context = fragment.requireContext()
					val intent = Intent(context, EmailBindActivity::class.java)
					intent.putExtra("TYPE", "change_email")
					context.startActivity(intent)
				} else {
					val context = fragment.requireContext()
					val intent = Intent(context, EmailBindActivity::class.java)
					intent.putExtra("TYPE", "bind_email")
					context.startActivity(intent)
				}
			}
		}
		// Runs after every branch, so clicks that do nothing are still reported.
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}
}
