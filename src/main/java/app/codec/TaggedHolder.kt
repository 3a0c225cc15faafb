/*
 * Bundles many unrelated callback roles into one class. Each constructor fixes an integer tag and
 * a payload object, and methods cast payload to the type their role needs, so calling a method on
 * a holder built for another role throws ClassCastException. Of the methods here, apply alone
 * branches on tag. The byte-writing methods form a small encoder over a ByteArrayOutputStream
 * payload: writeTagAndLength, writeLength and writeBytesWithTag go through writeByte or write
 * directly, and newBufferedWriter, newCountingWriter and writeMessage create writers over that
 * same stream. createDrawable fills payload lazily, so that role needs payload to start as null or
 * a Drawable.
 */
package app.codec

import ads.AdRequestParams
import analytics.MeasurementEventListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing_impl.view.MediaItemLayout
import com.bumptech.glide.load.DataSource
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.mirotro.academy.R
import androidx.core.view.accessibility.AccessibilityViewCommand
import curve.NamedCurveSpec
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import functions.ItemResultMapper
import functions.RxBiFunction
import group.deny.app.reader.ReaderObserver
import group.deny.reader.config.ThemeConfig
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SigningKeyResolver
import io.reactivex.internal.functions.ObjectHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import com.google.firebase.encoders.DataEncoder
import jwk.JsonWebKey
import jwk.JsonWebKeySet
import jwk.OpenIdConfiguration
import jwt.JwksKeyProvider
import com.google.android.gms.tasks.TaskCompletionSource
import result.FetchResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import tasks.TaskState
import app.util3.AppUtils

open class TaggedHolder : n3.a_2, Encoder<Any>, ReaderObserver, SigningKeyResolver,
    ItemResultMapper<Any?, Any?>, Callback<Any?>, TransitionFactory<Any?>, OnApplyWindowInsetsListener,
    AccessibilityViewCommand, androidx.datastore.core.a_2<Any?>, c7.RemoteCall<Any?, Any?>, ThemeConfig {

    /**
     * Fixed at construction; apply treats 8 as the bi-function case and every other value as the
     * zip-mapper case.
     */
    @JvmField
    val tag: Int

    /**
     * Role object cast by each method; left null by the (tag, unused) constructor, which lets
     * createDrawable fill it on the first non-night call.
     */
    @JvmField
    var payload: Any? = null


    companion object {

        /**
         * Reorders the arguments for the platform obtain, which takes hierarchical before
         * selectionMode, and stores the resulting CollectionInfo with tag 11.
         */
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): TaggedHolder {
            return TaggedHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                11
            )
        }
    }

    /**
     * Stores the DataStore corruption handler that a(e) invokes, with tag fixed at 22.
     */
    constructor(produceNewData: (CorruptionException) -> Any?) {
        tag = 22
        payload = produceNewData
    }

    /**
     * Payload is taken as given; nothing checks that it matches the role implied by tag.
     */
    constructor(instance: Any?, tag: Int) {
        this.tag = tag
        payload = instance
    }

    /**
     * Leaves payload null; the Boolean only separates this overload from the single-Int
     * constructor, which would otherwise allocate a payload.
     */
    constructor(tag: Int, unused: Boolean) {
        this.tag = tag
    }

    /**
     * Chooses the payload from the tag: 15 gets a fresh TaskState, 25 an AdRequestParams, and any
     * other value a ConcurrentHashMap.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            15 -> payload = TaskState()
            25 -> {
                val params = AdRequestParams()
                // The fixed test-device entry added next is the one registerAdMobExtras removes
                // when its extras ask for live ads.
                payload = params
                (params.testDevices as HashSet<Any?>).add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            else -> {
                payload = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
        }
    }

    /**
     * Both factory methods wrap this holder's ByteArrayOutputStream, so bytes they write land in
     * the same stream; they differ only in passing 0 or 1 to DerWriter.
     */
    open fun newBufferedWriter(): DerWriter {
        return DerWriter(payload as ByteArrayOutputStream, 0)
    }

    open fun newCountingWriter(): TaggedHolder {
        return DerWriter(payload as ByteArrayOutputStream, 1)
    }

    /**
     * Registers a listener at most once: the scan and the append both run under the lock on the
     * pair list, so two threads adding the same listener cannot both pass the check.
     */
    open fun addMeasurementEventListener(listener: MeasurementEventListener) {
        val client = payload as com.google.android.gms.internal.measurement.c1_2
        val registered = client.e
        val wrapper = synchronized(registered) {
            var i = 0
            while (i < client.e.size) {
                // Matching uses equals on the first element of each pair; a listener already
                // present returns without creating a second wrapper.
                if (listener == (client.e[i] as Pair<*, *>).first) {
                    return
                }
                ++i
            }
            // The wrapper is created and stored inside the lock, so later scans see it before any
            // registration is attempted.
            val created = com.google.android.gms.internal.measurement.a1_2(listener)
            client.e.add(Pair(listener, created))
            created
        }
        // When the remote interface is present, a direct registration is tried first; any of the
        // listed exceptions is swallowed and falls through to the path below.
        if (client.i != null) {
            try {
                client.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
            } catch (e: BadParcelableException) {
            } catch (e2: IllegalArgumentException) {
            } catch (e3: IllegalStateException) {
            } catch (e4: NetworkOnMainThreadException) {
            } catch (e5: NullPointerException) {
            } catch (e6: SecurityException) {
            } catch (e7: UnsupportedOperationException) {
            }
        }
        // Fallback when there is no remote interface or the direct call threw; it reuses the
        // wrapper already stored in the pair list.
        client.f(com.google.android.gms.internal.measurement.k1_2(client, wrapper))
    }

    /**
     * Delegates to the payload factory, then returns the c_2 built from this holder, the constant
     * 13 and that transition.
     */
    override fun build(source: DataSource, isFirstResource: Boolean): Transition<Any?> {
        val transition = (payload as TransitionFactory<android.graphics.drawable.Drawable>).build(source, isFirstResource)
        return androidx.work.impl.model.c_2(this, 13, transition, false)
    }

    /**
     * The stored function decides the replacement data; anything it throws propagates to the
     * caller.
     */
    override fun a(e: CorruptionException): Any? {
        return (payload as (CorruptionException) -> Any?).invoke(e)
    }

    /**
     * Copies the stream into file through a 64 KiB buffer borrowed from the Glide ArrayPool, and
     * the buffer goes back to the pool on each exit. An IOException yields false, any other
     * Throwable is rethrown after closing, and the input stream is not closed here.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val input = data as InputStream
        val arrayPool = payload as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            while (true) {
                // read returns -1 only at end of stream; a read of 0 writes nothing and loops.
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                os.write(buffer, 0, read)
            }
            os.close()
        } catch (e: IOException) {
            if (os != null) {
                try {
                    os.close()
                } catch (e1: IOException) {
                }
            }
            arrayPool.put(buffer)
            return false
        } catch (e: Throwable) {
            if (os != null) {
                try {
                    os.close()
                } catch (e1: IOException) {
                }
            }
            arrayPool.put(buffer)
            throw e
        }
        try {
            os?.close()
        } catch (e: IOException) {
        }
        arrayPool.put(buffer)
        return true
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = payload as SwipeDismissBehavior<View>

        // When canSwipeDismissView rejects the view, nothing moves and false is returned.
        if (!behavior.canSwipeDismissView(view)) {
            return false
        } else {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val direction = com.google.android.material.behavior.SwipeDirections.of(behavior)
            // Direction 0 under RTL, or 1 under LTR, moves the view left by its width; any other
            // combination moves it right, e.g. direction 0 in an LTR layout gives +width.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) {
                    -view.width
                } else {
                    view.width
                }
            )
            // After the offset the view is made transparent and the listener, if set, is told of
            // the dismissal.
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
    }

    /**
     * Hides the view only while it has a parent, but dispatches the dismiss with 0 in either case.
     */
    open fun hideAndNotify(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        com.google.android.material.snackbar.TransientBars.dispatchDismiss(payload as com.google.android.material.snackbar.BaseTransientBottomBar<*>, 0)
    }

    /**
     * isSuccessful covers HTTP 2xx codes, where the body, possibly null, completes the future;
     * other codes complete it exceptionally with an HttpException holding the response.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.isSuccessful
        val future = payload as retrofit2.h_2<Any?>
        if (successful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    /**
     * Retrofit calls this when no response was obtained or handling it failed, and the throwable
     * is passed straight through.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (payload as retrofit2.h_2<Any?>).completeExceptionally(t)
    }

    /**
     * With tag 8 the argument must be a two-element array whose entries become the bi-function's
     * arguments, e.g. [a, b] gives apply(a, b) and a three-element array throws
     * IllegalArgumentException. Any other tag wraps o1 in a one-element array for the mapper
     * reached through the payload and rejects a null result with a NullPointerException.
     */
    override fun apply(o1: Any?): Any? {
        return when (tag) {
            8 -> {
                val args = o1 as Array<Any?>
                if (args.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
                }
                val t1 = args[0]
                val t2 = args[1]
                (payload as RxBiFunction<Any?, Any?, Any?>).apply(t1, t2)
            }

            else -> {
                val zip = payload as io.reactivex.internal.operators.single.d_2<*, *>
                val result = (zip.c as ItemResultMapper<Any?, Any?>).apply(arrayOf<Any?>(o1))
                ObjectHelper.requireNonNull(result, "The zipper returned a null value")
                result
            }
        }
    }

    /**
     * Both overloads ignore the claims or plaintext and choose the key from the header alone.
     */
    override fun resolveSigningKey(header: JwsHeader<*>, claims: Claims): Key? {
        return this.fetchPublicKey(header)
    }

    override fun resolveSigningKey(header: JwsHeader<*>, plaintext: String): Key? {
        return this.fetchPublicKey(header)
    }

    /**
     * Writes the request transaction by hand: the interface token, then 1 as the non-null marker
     * before the parcelable, then the callback binder built around taskCompletion.
     */
    override fun accept(client: Any?, completion: Any?) {
        val gmsClient: e7.e_2 = client as e7.e_2
        val taskCompletion = completion as TaskCompletionSource<*>
        val request = payload as ClearRestoreCredentialRequest
        val callback = a8.e_2(taskCompletion)
        val service = gmsClient.t() as a8.a_2
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
        a8.j_2.a
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        // Code 4 with flags 0 is a blocking call; readException rethrows an error reported by the
        // remote side, and finally recycles both parcels even when either call throws.
        try {
            service.a.transact(4, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Resolves the EC public key for a JWS header in three steps: load the OpenID configuration,
     * fetch the JWKS at its jwksUri with empty headers and parameters, then match the key id. A
     * failed step, an unmatched key id or a key-building error returns null, while a
     * non-elliptic-curve algorithm throws.
     */
    open fun fetchPublicKey(header: JwsHeader<*>): ECPublicKey? {
        val provider = payload as JwksKeyProvider
        val cached = provider.loadConfiguration()
        // A failed configuration load is copied into a result with its status and error, so the
        // isSuccess check below returns null for it.
        val result = if (!cached.isSuccess()) {
            FetchResult.of(cached.status, cached.error)
        } else {
            val uri = Uri.parse((cached.getValue() as OpenIdConfiguration).jwksUri)
            val headers = Collections.emptyMap<String, String>()
            val params = Collections.emptyMap<String, String>()
            val parser = JwksKeyProvider.jwksParser
            val fetched = provider.httpClient.fetch(uri, headers, params, parser)
            if (!fetched.isSuccess()) {
                fetched.toString()
            }
            fetched
        }
        if (!result.isSuccess()) {
            return null
        }
        val keySet = result.getValue() as JsonWebKeySet
        val keyId = header.keyId
        var key: JsonWebKey? = null
        val iterator = keySet.keys.iterator()
        while (iterator.hasNext()) {
            val candidate = iterator.next() as JsonWebKey
            // TextUtils.equals treats two nulls as equal, so a header with no kid matches the
            // first key that also lacks one; otherwise the first key with an equal id wins.
            if (TextUtils.equals(candidate.keyId, keyId)) {
                key = candidate
                break
            }
        }
        if (key == null) {
            return null
        }
        val algorithm: String = header.algorithm
        // For example ES256 passes, while RS256 throws the jjwt SecurityException.
        if (!SignatureAlgorithm.forName(algorithm).isEllipticCurve) {
            throw io.jsonwebtoken.security.SecurityException("Unsupported signature algorithm '$algorithm'")
        }
        val curveName: String = key.curve
        val decodedX = Base64.decode(key.x, Base64.URL_SAFE)
        // Signum 1 reads the decoded bytes as an unsigned big-endian magnitude, so a leading 0xFF
        // byte stays positive instead of making the coordinate negative.
        val x = BigInteger(1, decodedX)
        val decodedY = Base64.decode(key.y, Base64.URL_SAFE)
        val y = BigInteger(1, decodedY)
        var publicKey: ECPublicKey? = null
        try {
            val factory = KeyFactory.getInstance("EC")
            val point = ECPoint(x, y)
            // Curve parameters come from the key's curve name; the two caught exceptions leave
            // publicKey null, which is returned.
            val curveParams = AppUtils.namedCurve(curveName)
            val spec = NamedCurveSpec(curveName, curveParams.curve, curveParams.generator, curveParams.order)
            publicKey = factory.generatePublic(ECPublicKeySpec(point, spec)) as ECPublicKey
        } catch (e: NoSuchAlgorithmException) {
            key.toString()
        } catch (e: InvalidKeySpecException) {
            key.toString()
        }
        return publicKey
    }

    /**
     * Returns whatever the encoder wrote before an IOException, possibly an empty string; a null
     * obj throws NullPointerException at the !! before any encoding.
     */
    open fun toJsonString(obj: Any?): String {
        val writer = StringWriter()
        try {
            val config = payload as DataEncoder
            // The encoder adds obj, finishes the document and flushes its buffered JSON writer
            // into the StringWriter.
            config.encode(obj!!, writer)
        } catch (ignored: IOException) {
        }

        return writer.toString()
    }

    /**
     * Stores the bundle under the adapter's class name, replacing any bundle put there earlier;
     * when the bundle sets _emulatorLiveAds to true, the fixed test-device entry added by the
     * tag-25 constructor is removed.
     */
    open fun registerAdMobExtras(bundle: Bundle) {
        val params = payload as AdRequestParams
        val name = AdMobAdapter::class.java.name
        params.networkExtras.putBundle(name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            (params.testDevices as HashSet<Any?>).remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Night mode loads a new drawable on every call and leaves payload untouched; a null lookup
     * makes either branch throw NullPointerException.
     */
    override fun createDrawable(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.reader_background_theme_gray)
            return drawable!!
        }
        // the non-night drawable is loaded once and reused
        if (payload as Drawable? == null) {
            payload = ContextCompat.getDrawable(context, R.drawable.reader_background_theme_gray)
        }
        return (payload as Drawable?)!!
    }


    override fun getName(): String {
        return "theme.gray"
    }

    /**
     * Parses the same hex colour on each call; a six-digit value comes back as an opaque ARGB int.
     */
    override fun getBackgroundColor(): Int {
        return Color.parseColor("#3a342b")
    }


    override fun getTextSize(): Int {
        return Color.parseColor("#a1a1a1")
    }

    override fun isNightMode(): Boolean {
        return false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = payload as CollapsingToolbarLayout
        // Insets are kept only while the layout fits system windows; otherwise null is stored.
        // The layout is requested only when the stored insets change, so identical insets cause no
        // extra pass; the insets come back consumed.
        return com.google.android.material.appbar.AppBarInsets.collapsing(layout, insets)
    }

    /**
     * Toggles selection of an image, ignoring other media. Selecting is refused with a toast when
     * size already reaches maxCount, e.g. 9 selected with maxCount 9, and, for media not yet in
     * the list, when media.c() is true; a refusal changes neither the flag nor the list.
     */
    override fun i(layout: MediaItemLayout, media: BaseMedia) {
        if (media !is ImageMedia) {
            return
        }
        val wasChecked = media.d
        val checked = !wasChecked
        val fragment = payload as y2.h_2
        val selected = fragment.l.d
        if (!wasChecked) {
            val size = selected.size
            val maxCount = fragment.s
            if (size >= maxCount) {
                val text = fragment.getString(R.string.boxing_too_many_picture_fmt, Integer.valueOf(maxCount))
                Toast.makeText(fragment.activity, text, Toast.LENGTH_SHORT).show()
                return
            }
            // Media already in the list is not added twice, and the c() check is skipped for it.
            if (!selected.contains(media)) {
                if (media.c()) {
                    Toast.makeText(fragment.activity, R.string.boxing_gif_too_big, Toast.LENGTH_SHORT).show()
                    return
                }
                selected.add(media)
            }
        } else if (selected.size >= 1 && selected.contains(media)) {
            selected.remove(media)
        }
        // The flag, the item view and then fragment.S all receive the same new state, in that
        // order.
        media.d = checked
        layout.setChecked(checked)
        fragment.S(selected)
    }

    /**
     * For example 300 gives size 2 and the bytes 0x82 0x01 0x2C, 128 gives 0x81 0x80, and 127
     * stays the single byte 0x7F.
     */
    @Throws(IOException::class)
    open fun writeLength(i: Int) {
        if (i > 127) {
            // long form: count of length octets, then the length most significant byte first
            var size = 1
            var i2 = i
            while (true) {
                i2 = i2 ushr 8
                if (i2 == 0) {
                    break
                }
                size++
            }
            writeByte((size or 0x80).toByte().toInt())
            // Shifts run from (size-1)*8 down to 0, so each byte takes the next lower eight bits,
            // and toByte keeps only those bits.
            for (shift in ((size - 1) * 8) downTo 0 step 8) {
                writeByte((i shr shift).toByte().toInt())
            }
        } else {
            writeByte(i.toByte().toInt())
        }
    }

    /**
     * ByteArrayOutputStream.write keeps only the low eight bits of i, so callers pass one octet at
     * a time.
     */
    @Throws(IOException::class)
    open fun writeByte(i: Int) {
        (payload as ByteArrayOutputStream).write(i)
    }

    /**
     * i carries the class and form bits and i2 the tag number, e.g. i=0xA0 with i2=3 gives 0xA3,
     * and with i2=40 gives 0xBF then 0x28.
     */
    @Throws(IOException::class)
    open fun writeTagAndLength(i: Int, i2: Int) {
        if (i2 < 31) {
            writeByte(i or i2)
        } else {
            writeByte(i or 0x1f)
            if (i2 < 128) {
                writeByte(i2)
            } else {
                // high tag numbers are written in base 128, every group but the last flagged with 0x80
                var value = i2
                // Five bytes hold up to 35 bits, enough for any non-negative Int, and digits fill
                // from the end. For 200, bArr[4] becomes 0x48, then value 1 goes into bArr[3] as
                // 0x81, and the bytes 0x81 0x48 are written.
                val bArr = ByteArray(5)
                var i3 = 4
                bArr[4] = (value and 0x7f).toByte()
                do {
                    value = value shr 7
                    i3--
                    bArr[i3] = ((value and 0x7f) or 0x80).toByte()
                } while (value > 127)
                (payload as ByteArrayOutputStream).write(bArr, i3, 5 - i3)
            }
        }
    }

    /**
     * Null is reported as an IOException rather than reaching toPrimitive; otherwise the value's
     * primitive form encodes itself into this writer.
     */
    @Throws(IOException::class)
    open fun encodeValue(value: PremiumViewModel?) {
        if (value == null) {
            throw IOException("null object detected")
        }
        value.toPrimitive().encode(this)
    }

    /**
     * The nested writer shares this holder's stream, so p's output is appended in place; first is
     * set before p encodes.
     */
    @Throws(IOException::class)
    open fun writeMessage(p: NavigatorTouchListener) {
        val nVar = NestedWriter(payload as ByteArrayOutputStream, 0)
        nVar.first = true
        p.encode(nVar)
    }

    /**
     * Writes the tag byte, the length and the content, e.g. tag 0x04 with three bytes gives 04 03
     * followed by them; the tag must fit in one byte.
     */
    @Throws(IOException::class)
    open fun writeBytesWithTag(i: Int, bArr: ByteArray) {
        writeByte(i)
        writeLength(bArr.size)
        (payload as ByteArrayOutputStream).write(bArr)
    }
}
