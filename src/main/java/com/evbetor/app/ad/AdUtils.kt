/*
 * Static helpers that each wrap one or two library calls: logging, text colors parsed from color
 * strings, text passed through StringUtils.convert, Rx subject hiding, error codes and
 * descriptions from ErrorMapper, Singles wrapped by ExceptionResolver, Glide placeholder options,
 * JSON building and Moshi writes. The object holds no state, so call order never matters. Several
 * methods delegate to others, such as localizeText to copyConvertedText and the compose methods to
 * transformWithTransformer, so each such pair gives the same result.
 */
package com.evbetor.app.ad

import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.qiyukf.nimlib.g.f
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.tencent.mm.opensdk.utils.Log
import com.elritix.data.transform.ExceptionResolver
import errors.ErrorMapper
import kotlin.jvm.internal.PropertyReference1Impl
import org.json.JSONException
import org.json.JSONObject
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import util.StringUtils

object AdUtils {
    @JvmStatic
    fun logException(e: Exception, builder: StringBuilder, tag: String?) {
        builder.append(e.message)
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun logDebug(tag: String?) {
        f.a().f().a(tag)
    }

    /**
     * Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for anything else, so the string from this chain must be in that
     * form.
     */
    @JvmStatic
    fun setPrimaryTextColor(title: TextView) =
        title.setTextColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().f()))

    /**
     * Reads the same color string as getThemeColor, so both give the same color.
     */
    @JvmStatic
    fun setSecondaryTextColor(time: TextView) =
        time.setTextColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().b()))

    @JvmStatic
    fun getThemeColor(): Int =
        Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().b())

    /**
     * A null name becomes the text "null": w 3 with name null gives 7, and w 3 with name "abc"
     * gives 6.
     */
    @JvmStatic
    fun addStringLength(w: Int, name: String?): Int = name.toString().length + w

    /**
     * Returns width; a null width throws NullPointerException from the !! operator.
     */
    @JvmStatic
    fun requireIntValue(width: Int?, w: String, empty: String?, h: String, left: String?): Int = width!!

    /**
     * The code is derived from initSubject through ErrorMapper.map, while invoke maps its first
     * argument.
     */
    @JvmStatic
    fun getErrorCode(it: Throwable, w1: String?, initSubject: Throwable?): Int =
        ErrorMapper.map(initSubject).code

    @JvmStatic
    fun queryCursor(selection: String?): Cursor = f.a().e().b(selection)

    /**
     * Glide shows the placeholder resource while the image loads.
     */
    @JvmStatic
    fun createPlaceholderOptions(placeholder: Int) =
        com.bumptech.glide.request.RequestOptions().placeholder(placeholder)

    @JvmStatic
    fun createPermissionRequestEntry(scenes: Int, perms: List<String>?): RequestPermissionEventEntry =
        RequestPermissionEventEntry().apply {
            scenesType = scenes
            permissionList = perms
        }

    /**
     * The new container holds all three, so disposing it disposes each of them.
     */
    @JvmStatic
    fun chainCall(disposables: CompositeDisposable, w: CompositeDisposable, w1: CompositeDisposable): CompositeDisposable =
        CompositeDisposable(disposables, w, w1)

    @JvmStatic
    fun <T> createSubjectObservable(map: Subject<T>, initSubject: Subject<T>): Observable<T> =
        initSubject.hide()

    @JvmStatic
    fun <T> createSubjectObservableChecked(map: Subject<T>, initSubject: Subject<T>, value: String?): Observable<T> =
        initSubject.hide()

    /**
     * Each call makes a new PublishSubject, which delivers only items emitted after a subscriber
     * joins.
     */
    @JvmStatic
    fun <T> createSubject(id: String?): io.reactivex.subjects.PublishSubject<T> =
        io.reactivex.subjects.PublishSubject.create()

    @JvmStatic
    fun <T> newSubject(id: String?): io.reactivex.subjects.PublishSubject<T> = createSubject(id)

    /** subject.hide(): its values without the subject's own methods. */
    @JvmStatic
    fun <T> hide(subject: Subject<T>, owner: Any?, message: String?): Observable<T> = subject.hide()

    /**
     * Same result as the three-argument overload.
     */
    @JvmStatic
    fun <T> hide(subject: Subject<T>, owner: Any?): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> hideSubject(subject: Subject<T>, owner: Any?, message: String?): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> hideSubject(subject: Subject<T>, owner: Any?): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> asObservable(subject: Subject<T>, owner: Any?, message: String?): Observable<T> = subject.hide()

    /** Invokes a one-argument function with [value] (the names are the checked parameters' names). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invokeChecked(function: Function1<*, *>, functionName: String?, value: Any?, valueName: String?, checked: Any?): Any? =
        (function as Function1<Any?, Any?>).invoke(value)

    /** The error code a failure maps to. */
    @JvmStatic
    fun invoke(error: Throwable?, name: String?, same: Throwable?): Int = ErrorMapper.map(error).code

    @JvmStatic
    fun placeholderOptions(placeholder: Int) = createPlaceholderOptions(placeholder)

    /**
     * copyOf(count) cuts args to count items or pads them with nulls, and a negative count throws.
     * For example, args [a, b, c] with count 2 and pattern "%s-%s" give "a-b".
     */
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, pattern: String, msg: String?): String =
        String.format(pattern, *args.copyOf(count))

    /** The text of [source] shown in the script of the chosen language, in [target]. */
    @JvmStatic
    fun localizeText(source: TextView, target: TextView) = copyConvertedText(source, target)

    /** A text view's own text shown again in the script of the chosen language. */
    @JvmStatic
    fun refreshView(view: View) {
        // Views that are not TextViews are left unchanged.
        if (view is TextView) setConvertedText(view)
    }

    /**
     * From a Context that is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
     * intent.
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) = context.startActivity(intent)

    /** A single whose failures are resolved to the app's errors. */
    @JvmStatic
    fun composeWithTransform(o: Any?, w0: Any?) = transformWithTransformer(o, w0)

    /**
     * Passes o as both arguments, so o itself is the Single that gets wrapped.
     */
    @JvmStatic
    fun composeSingleWithTransform(o: Any?) = transformWithTransformer(o, o)

    @JvmStatic
    fun composeTransformer(o: Any?) = transformWithTransformer(o, o)

    /**
     * Only result is passed to line; Function1Adapter.apply passes p0 here.
     */
    @JvmStatic
    fun invokeFunction(line: Function1<Any?, Any?>, id: String?, value: Any, param: String?, result: Any?): Any? =
        line.invoke(result)

    /**
     * Kotlin concatenation writes each null as "null": result "x" with endTag null and three empty
     * strings gives "xnull".
     */
    @JvmStatic
    fun concatStrings(result: String, endTag: String?, w: String?, w1: String?, w2: String?): String =
        result + endTag + w + w1 + w2

    @JvmStatic
    fun getErrorDesc(msg: String?, it: Throwable?): String =
        ErrorMapper.map(it).desc

    /**
     * Works like format, but the formatted text is then passed through StringUtils.convert.
     */
    @JvmStatic
    fun formatMessage(c: Array<Any?>, currentIndex: Int, size: String, msg: String?) =
        StringUtils.convert(String.format(size, *c.copyOf(currentIndex)))

    @JvmStatic
    fun createPropertyReference(owner: Class<*>, name: String?, signature: String?, flags: Int, factory: Any?): PropertyReference1Impl =
        PropertyReference1Impl(owner, name, signature, flags)

    @JvmStatic
    fun createPropertyReferenceWithOwner(factory: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int): PropertyReference1Impl =
        PropertyReference1Impl(owner, name, signature, flags)

    @JvmStatic
    fun transformSingle(o: io.reactivex.internal.operators.single.f) =
        ExceptionResolver().apply(o)

    /**
     * A w0 that is not a Single throws ClassCastException, and the element type is not checked.
     * Each call uses a new ExceptionResolver.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun transformWithTransformer(o: Any?, w0: Any?) =
        ExceptionResolver().apply(w0 as Single<Any>)

    /**
     * With org.json, a null key throws JSONException and a null value leaves the key out, so the
     * result is empty.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun createJsonObject(key: String?, value: String?): JSONObject =
        JSONObject().put(key, value)

    @JvmStatic
    fun createEmptyJsonObject(w0: String, w: String?, empty: String, h: String?) =
        JSONObject()

    @JvmStatic
    fun writeIntValue(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter) {
        // The writer must be inside an object whose name has been written; the value completes
        // that pair.
        adapter.toJson(writer, value)
        // Closes the enclosing object, so the caller must not close it again.
        writer.endObject()
    }

    @JvmStatic
    fun writeIntThenEndObject(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter) = writeIntValue(value, adapter, writer)

    @JvmStatic
    fun writeLongField(value: Long, adapter: JsonAdapter<Long>, writer: JsonWriter, name: String) {
        // Writes the value for the name already pending.
        adapter.toJson(writer, value)
        // Leaves name pending, so the caller's next write supplies its value.
        writer.name(name)
    }

    @JvmStatic
    fun setBackgroundPrimaryColor(rootView: View) {
        rootView.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().a()))
    }

    @JvmStatic
    fun setConvertedText(tvTitle: TextView) {
        // Replaces the view's text with the converted copy.
        tvTitle.text = StringUtils.convert(tvTitle.text.toString())
    }

    @JvmStatic
    fun copyConvertedText(tvTitle: TextView, titleTv: TextView) {
        // The source view keeps its text; only titleTv changes.
        titleTv.text = StringUtils.convert(tvTitle.text.toString())
    }
}
