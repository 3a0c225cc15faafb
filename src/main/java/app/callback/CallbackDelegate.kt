/*
 * Lets one class serve as many unrelated callback types: each constructor stores a type code in
 * dtype and an object in target, and each callback casts target to the type it needs and acts on
 * it. The methods accept, onFailure(Call), onResponse, onApplyWindowInsets and onSuccess branch on
 * dtype; the others assume one fixed target type. Nothing is checked when the delegate is built,
 * so a dtype or target that does not match the interface it is registered as only fails with a
 * ClassCastException once the callback fires. Retrofit results either complete a future-like
 * object or resume a suspended coroutine.
 */
package app.callback

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.ui.dialogs.WelfareDialogFragment
import app.deeplink.DeepLinkRouter
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import c7.RemoteCall

import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing_impl.view.MediaItemLayout
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.ads.fx0
import com.google.android.gms.internal.ads.w4_2
import com.google.android.gms.internal.ads.yn
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.fido.s0_2
import com.google.android.gms.internal.fido.t0_2
import com.google.android.gms.measurement.internal.SignInNavigation
import com.google.android.material.appbar.AppBarLayout
import com.evbetor.app.widget.AreaClickListener

import group.deny.app.reader.ReaderActivity
import group.deny.app.reader.PageListener

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation

import io.reactivex.CompletableObserver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lf.q_2

import com.google.android.gms.tasks.TaskCompletionSource

import page.PageItem

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/**
 * Shared callback implementation: [dtype] selects the behaviour of the callbacks
 * that depend on it, and [target] holds the object the callbacks act on.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDelegate(@JvmField val dtype: Int, isFallback: Boolean) :
    RemoteCall<Any?, Any?>,
    PageListener,
    com.google.android.gms.tasks.OnCompleteListener<String>,
    w4_2,
    AreaClickListener,
    ObservableOnSubscribe<Any?>,
    DataRewinder<Any>,
    OnApplyWindowInsetsListener, n3.a_2, com.google.android.gms.tasks.OnSuccessListener<Any?>, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener, retrofit2.Callback<Any?>, q_2<Any?>,
    LoaderManager.LoaderCallbacks<Void?>, ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Set by every secondary constructor and read by every callback through a cast. A null target
     * works only where the cast is nullable, as in the telemetry branch of accept.
     */
    @JvmField
    var target: Any? = null

    /**
     * Type 11 gets a one-count latch, which onCanceled, onFailure(Exception) and the non-5 branch
     * of onSuccess count down, so the first outcome releases any waiter. Every type other than 11
     * and 12 stores the accessibility provider's platform object.
     */
    constructor(type: Int) : this(dtype = type, isFallback = false) {
        target = when (dtype) {
            11 -> CountDownLatch(1)
            12 -> fx0(rg.c_2.h, TimeUnit.MINUTES)
            // The compat provider picks the platform bridge for this SDK (API 26 or API 19).
            else -> AccessibilityNodeProviderCompat().provider
        }
    }

    /**
     * Fixes dtype at 19 and keeps only the creation options, which the non-zero branch of accept
     * writes into the binder parcel.
     */
    constructor(client: u7.a_2, options: PublicKeyCredentialCreationOptions) : this(dtype = 19, isFallback = false) {
        target = options
    }

    /**
     * Takes target and dtype as given; the caller must pair them so that the callback it registers
     * for can cast target.
     */
    constructor(obj: Any?, type: Int) : this(dtype = type, isFallback = false) {
        target = obj
    }

    /**
     * Checks run in a fixed order: every entry for null first, then the entry count against
     * keyType.c, then each entry's length against keyType.a. For example, with keyType.c equal to
     * 2, a three-entry array fails with "wrong publicKey size" before any length is checked. The
     * target is the result of deepCopyBytes, not the passed array.
     */
    constructor(keyType: androidx.collection.h_2, publicKeyArray: Array<ByteArray?>) : this(dtype = 13, isFallback = false) {
        for (i in publicKeyArray.indices) {
            publicKeyArray[i] ?: throw NullPointerException("publicKey byte array == null")
        }
        if (publicKeyArray.size != keyType.c) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (i in publicKeyArray.indices) {
            if (publicKeyArray[i]!!.size != keyType.a) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        target = kotlin.reflect.v_2.deepCopyBytes(publicKeyArray)
    }

    /**
     * Keeps no core threads, has no upper bound on threads, and uses a SynchronousQueue that hands
     * each task straight to a thread. A task submitted while no thread is idle therefore starts a
     * new thread, and threads left idle for 60 seconds end.
     */
    constructor(threadFactory: ThreadFactory) : this(dtype = 16, isFallback = false) {
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    override fun a(adEvent: zzamp) {
        (target as yn).d(adEvent)
    }

    override fun accept(t: Any?, u: Any?) {
        when (dtype) {
            0 -> {
                val client = t as g7.TelemetryLoggingClient
                val completionSource = u as TaskCompletionSource<Any?>
                val service = client.t() as g7.TelemetryServiceProxy
                val obtain = Parcel.obtain()
                // The interface token goes first so the receiving stub can check it. After it
                // comes a 0 or 1 presence flag, followed by the parcelable only when it is
                // present.
                obtain.writeInterfaceToken(service.c)
                val obj2: Parcelable? = target as TelemetryData?
                if (obj2 == null) {
                    obtain.writeInt(0)
                } else {
                    obtain.writeInt(1)
                    obj2.writeToParcel(obtain, 0)
                }
                // one-way binder call
                try {
                    // Transaction code 1 with flag 1 (one-way) and no reply parcel. The parcel is
                    // recycled even if transact throws. In that case setResult is never reached,
                    // so the task is not completed here.
                    service.b.transact(1, obtain, null, 1)
                } finally {
                    obtain.recycle()
                }
                completionSource.setResult(null)
            }

            else -> {
                val client = t as s0_2
                val completionSource = u as TaskCompletionSource<*>
                // Wraps the completion source in a binder that is passed to the remote side. This
                // branch does not complete the task itself.
                val callback = com.google.android.gms.internal.appset.f(completionSource, 1)
                val impl = client.t() as t0_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(impl.b)
                parcel.writeStrongBinder(callback)
                val options: Parcelable = target as PublicKeyCredentialCreationOptions
                // The presence flag is always 1 because the non-null cast above has already ruled
                // out null options.
                parcel.writeInt(1)
                options.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                try {
                    // A two-way call that waits for the reply. readException rethrows any
                    // exception the remote side wrote, and both parcels are recycled on every
                    // path.
                    impl.a.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
        }
    }

    override fun cleanup() {
    }

    override fun rewindAndGet(): Any {
        // Only the position is reset to 0, so the next reader sees the buffer from its start; the
        // limit is left as it is. The call goes through Buffer so it binds to Buffer.position,
        // which exists on every Java runtime, rather than the ByteBuffer override added in later
        // versions.
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun transcode(
        resource: Resource<Bitmap>,
        options: Options,
    ): Resource<BitmapDrawable>? {
        // Ignores options and wraps the bitmap resource together with the stored Resources.
        return LazyBitmapDrawableResource.obtain(target as Resources, resource)
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // Emits target once and never calls onComplete; a null target throws at the !! instead.
        emitter.onNext(target!!)
    }

    override fun onConfirmClick() {
        val dialog = target as WelfareDialogFragment
        // If the router handles the welfare URL with source "lottery", the dialog is dismissed.
        // Otherwise the activity built by SignInNavigation.d is started and the dialog stays open.
        val handled = DeepLinkRouter().handle(dialog.requireContext(), dialog.welfare.url, "lottery")
        if (handled) {
            dialog.dismiss()
        } else {
            dialog.startActivity(SignInNavigation.d(dialog.getContext(), "lottery"))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (dtype) {
            // Type 14 completes the future-like target exceptionally; every other type resumes the
            // coroutine with the failure.
            14 -> (target as retrofit2.h_2<Response<Any?>>).completeExceptionally(t)
            else -> {
                val result = Result.failure<Any?>(t)
                (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(result)
            }
        }
    }

    override fun onCancelClick() {
        (target as WelfareDialogFragment).dismiss()
    }

    override fun i(mediaItemLayout: MediaItemLayout, baseMedia: BaseMedia) {
        // Clicks on media that are not images are ignored.
        if (baseMedia !is ImageMedia) return
        val imageMedia = baseMedia

        // toggles the selection state of the clicked image
        val preSelect = !imageMedia.d
        val mediaHandler = target as y2.h_2

        val medias = mediaHandler.l.d
        if (preSelect) {
            // Limit check: with s equal to 9 and nine images already chosen, only a toast appears
            // and nothing else changes.
            if (medias.size >= mediaHandler.s) {
                val tip =
                    mediaHandler.getString(
                        w2.g.boxing_too_many_picture_fmt,
                        mediaHandler.s,
                    )
                Toast.makeText(
                    mediaHandler.activity,
                    tip, Toast.LENGTH_SHORT,
                ).show()
                return
            }
            // The contains check keeps duplicates out of the list. Images for which c() is true
            // are refused with a toast and leave the state unchanged.
            if (!medias.contains(imageMedia)) {
                if (imageMedia.c()) {
                    Toast.makeText(
                        mediaHandler.activity,
                        w2.g.boxing_gif_too_big, Toast.LENGTH_SHORT,
                    ).show()
                    return
                }
                medias.add(imageMedia)
            }
        } else if (medias.size >= 1 && medias.contains(imageMedia)) {
            medias.remove(imageMedia)
        }
        // Reached only by paths that did not return early. The flag, the checkbox and the handler
        // are updated together, and S receives the changed list.
        imageMedia.d = preSelect
        mediaItemLayout.setChecked(preSelect)
        mediaHandler.S(medias)
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (dtype) {
            // Type 14 completes with the raw response whatever its status. Other types resume with
            // the body on a 2xx status, which may be null, and with an HttpException otherwise.
            14 -> (target as retrofit2.h_2<Response<Any?>>).complete(response)
            else -> {
                val result: Result<Any?> =
                    when (response.isSuccessful) {
                        true -> Result.success(response.body())
                        false -> Result.failure(HttpException(response))
                    }
                (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(result)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (dtype) {
        9 -> {
            val handler = target as l9.TransientBottomBar
            // Only the bottom, left and right insets are stored, then e() is called. The insets
            // come back unconsumed.
            handler.m = insets.systemWindowInsetBottom
            handler.n = insets.systemWindowInsetLeft
            handler.o = insets.systemWindowInsetRight
            handler.e()
            insets
        }
        17 -> {
            val layout = target as AppBarLayout
            // Returns the incoming insets unchanged, whatever apply does.
            com.google.android.material.appbar.AppBarInsets.apply(layout, insets)
            insets
        }
        else -> {
            val layout = target as CoordinatorLayout
            // The layout keeps the insets, draws the status bar background only with a top inset,
            // and offers them to the children's behaviors in index order until they are consumed.
            // The returned insets reflect whatever the children's behaviors consumed.
            androidx.coordinatorlayout.widget.CoordinatorInsets.apply(layout, insets)
        }
    }

    /**
     * Always returns null.
     */
    fun createPlaceholder(position: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Always returns null.
     */
    fun createFallback(position: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun onPageSelected(pageIndex: Int) {
        val readerActivity = target as ReaderActivity
        val mViewModel_ = readerActivity.mViewModel

        // The current chapter changes only when a page item exists at pageIndex. Otherwise the
        // previous chapter's id is still added to readChapterIds.
        val pageItem = mViewModel_.mPages.get(pageIndex) as PageItem?
        if (pageItem != null) {
            mViewModel_.mCurrentChapter = pageItem.chapter
        }
        mViewModel_.readChapterIds.add(mViewModel_.mCurrentChapter.id)

        val mViewModel2 = readerActivity.mViewModel
        // The chapter is read back through getCurrentChapter, and that chapter drives the activity
        // callback, the adapter's selection and the indicator title.
        val mViewPagerIndex = mViewModel2.getCurrentChapter()
        val chapterId = mViewPagerIndex.id
        readerActivity.onChapterChanged(chapterId)

        val mAdapter = readerActivity.mAdapter
        mAdapter.selectedId = chapterId
        mAdapter.notifyDataSetChanged()

        val mControllerView = readerActivity.mControllerView
        mControllerView.setPageIndicator(mViewPagerIndex.title)
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<String>) {
        // A failed task resumes the coroutine with an empty string rather than an exception, so
        // the caller sees a success in both cases.
        return if (task.isSuccessful) {
            val result = task.result
            val result2: Result<String?> = Result.success(result)
            (target as Continuation<String?>).resumeWith(result2)
        } else {
            val result3: Result<String?> = Result.success("")
            (target as Continuation<String?>).resumeWith(result3)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Void?> {
        val signInHubActivity = target as SignInHubActivity
        val clients = com.google.android.gms.common.api.h_2.a
        synchronized(clients) {}
        // Builds the loader from the sign-in activity and the shared client set.
        return v6.c_2(signInHubActivity, clients)
    }

    override fun onError(p0: Throwable) {
        (target as CompletableObserver).onError(p0)
    }

    override fun onFailure(p0: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onLoadFinished(loader: Loader<Void?>, data: Void?) {
        val signInHubActivity = target as SignInHubActivity
        // Returns the activity's stored result code and data, then closes the activity.
        signInHubActivity.setResult(signInHubActivity.d, signInHubActivity.e)
        signInHubActivity.finish()
    }

    override fun onLoaderReset(loader: Loader<Void?>) {
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        (target as CompletableObserver).onSubscribe(d)
    }

    override fun onSuccess(p0: Any?) {
        when (dtype) {
            // Type 5 completes the observer; every other type counts down the latch.
            5 -> (target as CompletableObserver).onComplete()
            else -> (target as CountDownLatch).countDown()
        }
    }

    fun updatePageProgress(currentPos: Int, totalPage: Int) {
        val readerActivity = target as ReaderActivity
        // The flag is set on the first progress update and stays set.
        if (!readerActivity.mPageInitialized) {
            readerActivity.mPageInitialized = true
        }

        val controllerView = readerActivity.mControllerView
        // Positions are zero-based: with 10 pages the seek bar runs from 0 to 9, and currentPos is
        // used as the progress directly.
        val maxPage = totalPage - 1
        controllerView.progressEnd = maxPage
        controllerView.progressStart = currentPos
        controllerView.progressSeekBar.max = maxPage
        controllerView.progressSeekBar.progress = currentPos
    }

    fun handleEvent(obj: Int, what: Int, arg1: Bundle?): Boolean {
        // Always returns false.
        return false
    }

}
