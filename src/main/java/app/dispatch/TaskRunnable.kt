/*
 * Wraps one deferred call that needs up to three captured values. target, argument and extra are
 * stored untyped, and run() casts them to the types its case index expects before making that
 * call. A type mismatch therefore surfaces as ClassCastException only when the task executes. The
 * branches cover emoji font loading, fragment transition steps, WorkManager completion, login
 * result handling, messaging intents, Retrofit callback delivery, and a web bridge call that opens
 * a payment screen. The four-argument secondary constructor selects that last branch.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.d2_2
import androidx.fragment.app.r1_2
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.y1_2
import androidx.work.impl.WorkerWrapper
import com.appsflyer.internal.AFInternalTasks
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.ui.common.ExternalWebFragment
import com.evbetor.app.ui.payment.dialog.DirectPaymentFragment
import emoji.EmojiConfigFactory
import app.util4.DataHolder
import app.util4.TaggedHolder
import tasks.TaskSource
import app.webbridge.WebJsBridge
import java.io.IOException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject
import retrofit2.Response

class TaskRunnable : Runnable
{
    // Values are kept exactly as given, with no null or type checks.
    constructor(target: Any?, caseIndex: Int, argument: Any?, extra: Any?) {
        this.caseIndex=caseIndex
        this.target=target
        this.argument=argument
        this.extra=extra
    }
    val target:Any?
    val argument:Any?
    val extra:Any?
    val caseIndex:Int

    // rec is ignored. Index 18 routes the bridge, the product JSON and the function id into the
    // else branch of run().
    constructor(bridge: WebJsBridge, product: JSONObject, rec: Boolean, functionId: String):this(bridge,18,product,functionId)

    // Each case index runs one captured task with its own target and arguments.
    override fun run()
    {
        when(caseIndex)
        {
            0->
            {
                // Builds an emoji config and stores the executor on its metadata loader. It then
                // starts the load with an ExecutorLoaderCallback that wraps the same callback and
                // executor.
                val loader=target as EmojiFontLoader
                val callback=argument as android.support.v4.media.session.a_2
                val executor=extra as ThreadPoolExecutor
                try
                {
                    // A missing config throws immediately. Any throwable in this block goes to
                    // callback.I, and the executor is then shut down.
                    val config=EmojiConfigFactory.create(loader.context)?:throw RuntimeException("EmojiCompat font provider not available on this device.")
                    (config.metadataLoader as FontMetadataLoader).let()
                    {
                        metadataLoader ->
                        synchronized(metadataLoader.lock)
                        {
                            // The executor is written under the loader's lock, the same monitor
                            // that DispatchRunnable index 0 holds while reading the callback.
                            metadataLoader.executor=executor
                        }
                    }
                    config.metadataLoader.load(ExecutorLoaderCallback(callback,executor))
                }
                catch (e: Throwable) { callback.I(e)
                    executor.shutdown() }
                return
            }
            1->
            {
                val container=target as ViewGroup
                val view=argument as View
                val effect=extra as androidx.fragment.app.d_2
                // The view transition ends before effect.c.a.c(effect) runs, so the container has
                // released the view by then.
                container.endViewTransition(view)
                effect.c.a.c(effect)
                return
            }
            2->
            {
                val transition=extra as androidx.fragment.app.m_2
                val inInfo=target as d2_2
                val outInfo=argument as d2_2
                val inFragment: Fragment=inInfo.c
                val outFragment: Fragment=outInfo.c
                val isPop=transition.o
                val sharedElements=transition.n
                val impl: FragmentTransitionImpl=r1_2.a
                // isPop decides which fragment receives enterCallback. The incoming fragment gets
                // it on a forward transition and the outgoing fragment on a pop.
                if(!isPop)y1_2.enterCallback(inFragment)
                else y1_2.enterCallback(outFragment)
                return
            }
            3->
            {
                val view=argument as View
                val epicenter=extra as Rect
                y1_2.j(view,epicenter)
                return
            }
            4->
            {
                val processor=target as androidx.work.impl.g
                val future=argument as com.google.common.util.concurrent.ListenableFuture<Boolean>
                val workRun=extra as WorkerWrapper
                // The flag defaults to true. If the future is interrupted or fails, both
                // exceptions are swallowed and the work is reported with needsReschedule set to
                // true.
                var needsReschedule=true
                try
                {
                    needsReschedule=future.get() as Boolean
                }
                catch (e: InterruptedException)
                {
                }
                catch (e: ExecutionException){}

                synchronized(processor.k)
                {
                    val workId=workRun.workGenerationalId
                    val workSpecId=workId.workSpecId
                    // Uses an identity check, so processor.b runs only when processor.c returns
                    // this exact wrapper instance.
                    if(processor.c(workSpecId)===workRun)  processor.b(workSpecId)
                    androidx.work.Logger.get()
                    // Listeners are called in list order while processor.k is still held. Each one
                    // receives the same id and reschedule flag.
                    val listeners=(processor.j as ArrayList<androidx.work.impl.ExecutionListener>).iterator()
                    while (listeners.hasNext())
                    {
                        val listener=listeners.next()
                        listener.onExecuted(workId,needsReschedule)
                    }
                }
                return
            }
            5->
            {
                val holder=target as DataHolder
                val processor=holder.target as androidx.work.impl.g
                val workId=argument as androidx.work.impl.StartStopToken
                val runtimeExtras=extra as androidx.work.WorkerParameters.RuntimeExtras
                processor.h(workId,runtimeExtras)
                return
            }
            6->
            {
                val intent=extra as Intent
                AFInternalTasks.a(target as AFb1rSDK,argument as Context,intent)
                return
            }
            7->
            {
                val message=extra as String
                AFInternalTasks.d(target as AFd1bSDK,argument as Throwable,message)
                return
            }
            8->
            {
                val task=extra as Runnable
                AFInternalTasks.a(target as AFi1cSDK,argument as AFi1lSDK,task)
                return
            }
            9->
            {
                val handler=target as CustomTabLoginMethodHandler
                val request=argument as LoginClient.Request
                val values=extra as Bundle
                // On success, o receives the bundle and a null exception. If j throws a
                // FacebookException, o receives a null bundle and that exception. A
                // FacebookException thrown by o itself is also caught and leads to a second o
                // call.
                try
                {
                    handler.j(request,values)
                    handler.o(request,values,null)
                }
                catch (e: FacebookException)
                {
                    handler.o(request,null,e)
                }
                return
            }
            10->
            {
                val handler=target as NativeAppLoginMethodHandler
                val request=argument as LoginClient.Request
                val extras=extra as Bundle
                // The catch for FacebookServiceException comes before the one for its parent,
                // FacebookException. A service failure therefore reports the request error's
                // fields, while any other FacebookException reports only its message.
                try
                {
                    handler.j(request,extras)
                    handler.p(request,extras)
                }
                catch (e: FacebookServiceException)
                {
                    val requestError: FacebookRequestError=e.requestError
                    handler.o(request,requestError.d,requestError.b(),requestError.b.toString())
                }
                catch (e: FacebookException)
                {
                    handler.o(request,null,e.message,null)
                }
                return
            }
            11->
            {
                val intent=argument as Intent
                val completion=extra as TaskSource
                val service=target as com.google.firebase.messaging.f
                try
                {
                    service.handleIntent(intent)
                }
                finally
                {
                    completion.complete(null)
                }
                return
            }
            12->
            {
                com.qiyukf.nimlib.c.b.a_2.a(target as com.qiyukf.nimlib.c.b.a_2,argument as String,extra as Map<String,Any?>)
                return
            }
            13->
            {
                val context=target as Context
                val name=argument as String
                val options=extra as com.qiyukf.nimlib.g.g
                com.qiyukf.nimlib.g.a_2.c(context,name,options)
                return
            }
            14->
            {
                val value=extra as String
                com.qiyukf.nimlib.m.f.b(target as com.qiyukf.nimlib.m.f,argument as String,value)
                return
            }
            15->
            {
                val flags=argument as Array<Boolean?>
                val listener=extra as com.qiyukf.nimlib.push.net.lbs.a_2.a_3
                com.qiyukf.nimlib.push.net.lbs.a_2.b(target as String,flags,listener)
                return
            }
            16->
            {
                val call=(target as DataHolder).helper as retrofit2.l_2
                // Cancellation is checked when this task runs, not when the response was produced.
                // A call canceled in between reports onFailure with an IOException instead of
                // delivering the response.
                val canceled=call.b.isCanceled
                val callback=argument as retrofit2.Callback<Any?>
                if(canceled)
                {
                    callback.onFailure(call,IOException("Canceled"))
                }
                else
                {
                    callback.onResponse(call,extra as Response<Any?>)
                }
                return
            }
            17->
            {
                val call=(target as DataHolder).helper as retrofit2.l_2
                (argument as retrofit2.Callback<Any?>).onFailure(call,extra as Throwable)
                return
            }
            else->
            {
                val bridge=target as WebJsBridge
                val product=argument as JSONObject
                val functionId=extra as String
                // The !! throws NullPointerException if the bridge holds no fragment reference
                // when the task runs.
                val bridgeReceiver: TaggedHolder=bridge.fragmentRef!!
                Objects.toString(product)
                // Every product field is read through getStringOrEmpty. The checks below treat an
                // empty result as absent.
                val skuId=TaggedHolder.getStringOrEmpty("skuId", product)
                val channelCode=TaggedHolder.getStringOrEmpty("channelCode", product)
                val paymentType=TaggedHolder.getStringOrEmpty("paymentType", product)
                val type=TaggedHolder.getStringOrEmpty("type", product)
                val price=TaggedHolder.getStringOrEmpty("price", product)
                val currency=TaggedHolder.getStringOrEmpty("currency", product)
                val eventId=TaggedHolder.getStringOrEmpty("eventId", product)
                val eventType=TaggedHolder.getStringOrEmpty("eventType", product)
                val countryCode=TaggedHolder.getStringOrEmpty("countryCode", product)
                val view=bridgeReceiver.value as ExternalWebFragment
                // A non-empty functionId is stored under skuId and replaces any earlier id for the
                // same sku.
                if (functionId.length>0)
                {
                    view.skuCallbacks[skuId]=functionId
                }
                // The direct fragment needs a sku and a channel, and for the one channel code
                // named here it also needs a payment type. With that channel and an empty
                // paymentType, control goes to the dialog branch instead.
                if (skuId.isNotEmpty()&&channelCode.isNotEmpty()&&(channelCode!="payermax"||paymentType.isNotEmpty())) {
                    // type must parse as a decimal integer in both branches, because the dialog
                    // branch converts it with toInt() as well.
                    val orderType=Integer.parseInt(type)
                    val fragment=DirectPaymentFragment()
                    // source is put in explicitly as null, and source_page uses the same literal
                    // that the dialog branch passes.
                    fragment.arguments=bundleOf(
                        Pair("source", null),
                        Pair("sku_id", skuId),
                        Pair("payment_channel", channelCode),
                        Pair("payment_type", paymentType),
                        Pair("order_type", orderType),
                        Pair("price", price),
                        Pair("currency_code", currency),
                        Pair("source_page", "h5"),
                        Pair("event_id", eventId),
                        Pair("event_type", eventType),
                        Pair("country_code", countryCode)
                    )
                    // Both branches show their fragment on the web fragment's child
                    // FragmentManager, each under its own tag.
                    fragment.show(view.childFragmentManager,"DirectPaymentFragment")
                }
                else
                    x_2.c(skuId,channelCode,paymentType,type.toInt(),price,currency,"h5",eventId,eventType,3074).show(view.childFragmentManager,"PaymentDialogFragment")

                return
            }
        }
    }

}
