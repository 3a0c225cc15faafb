/*
 * Receives the WeChat authorization broadcast for the sign-in fragment. On success it shows the
 * loading dialog and runs the WeChat login through the same chain the view model uses for other
 * providers, reporting to the view model's onLoginResult. On any other outcome it dismisses the
 * dialog.
 */
package com.evbetor.app.ui.authorization

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evbetor.app.FunctionWrapper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.mirotro.academy.R

class WeChatLoginReceiver(val fragment: SocialSignInFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The analytics hook runs first, before any branch can return.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // The broadcast reports the outcome as a boolean; treat success as RESULT_OK.
        val resultCode = if (intent.getBooleanExtra("result", false)) Activity.RESULT_OK else Activity.RESULT_CANCELED
        // A missing "result" extra counts as false, so it becomes RESULT_CANCELED and lands in the
        // dismiss branch.
        when (resultCode) {
            Activity.RESULT_OK -> {
                with(fragment) {
                    dialog.setMessage(getString(R.string.login_page_loading))
                    dialog.show()
                    // Without a "code" extra the block returns after the dialog is shown, and no
                    // login starts.
                    val code = intent.getStringExtra("code") ?: return@with
                    val loginViewModel = viewModel
                    // Here the identity mapping is a FunctionWrapper rather than the view model's
                    // CallbackConsumer.
                    val mapped = io.reactivex.internal.operators.single.f(
                        loginViewModel.repository.loginWithWechat(code),
                        FunctionWrapper(29) { result: Any? -> result },
                        2
                    )
                    val recovered = io.reactivex.internal.operators.single.c_2(
                        mapped,
                        com.google.firebase.messaging.FallbackFunction(18),
                        null,
                        1
                    )
                    val withUserInfo = io.reactivex.internal.operators.single.e_2(
                        recovered,
                        CallbackConsumer(2) { result: Any? -> loginViewModel.onLoginResult(result) },
                        1
                    )
                    val completable = io.reactivex.Completable.fromSingle(withUserInfo)
                    val disposable = completable.onErrorComplete().subscribe()

                    // The disposable goes to the view model's b, as in its own login methods.
                    loginViewModel.b(disposable)
                }
            }
            2 -> {
                fragment.dialog.dismiss()
            }
            else -> {
                fragment.dialog.dismiss()
            }
        }
    }
}
