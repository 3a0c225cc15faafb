/*
 * Declares what a payment channel implements: SDK setup, an auth step started from a fragment,
 * product queries, a purchase stream, forwarding of activity results, reconnect and release. As a
 * lifecycle observer it inherits empty lifecycle hooks. onCreate and onResume are final, so
 * implementations cannot react to those two events.
 */
package group.deny.platform_api.payment

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import hf.o_2

import io.reactivex.internal.operators.observable.g_2

import java.util.ArrayList

/**
 * 注册到生命周期framework中, 回调跟Activity生命周期一致
 */
abstract class IPaymentClient : DefaultLifecycleObserver {

    abstract fun initSdk(packageName: String, sign: String)

    abstract fun startAuth(fragment: Fragment, id: String, num: Int, detail: String)

    abstract fun requestProducts(id: Int, list: ArrayList<String>): o_2

    abstract fun getChannelName(): String

    abstract fun getPurchaseStream(): g_2

    abstract fun release()

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun reconnect()

    final override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    final override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }


}

/**
 * Product queries made through this helper always pass 0 as the id.
 */
public inline fun IPaymentClient.loadProducts(
    list: ArrayList<String>
) = requestProducts(0, list)
