/*
 * Converts between the app's network, cloud-shelf, stored and display models, and bundles helpers
 * for signatures and keys, code challenges, array copying, comparing and hashing, and dp and
 * edge-effect measurements. Every member is a @JvmStatic function on one object, so Java callers
 * reach them as plain static calls. No state is shared between calls; the only outside inputs are
 * the clock, system display metrics, reflection and the SDK level. The key from parsePublicKey is
 * of the type verifySignature expects, and createCodeChallenge rejects any verifier that
 * isValidCodeVerifier refuses.
 */
package app.util3

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.EdgeEffect
import android.widget.EditText

import androidx.core.widget.EdgeEffectCompat
import androidx.work.z_2

import com.facebook.FacebookException
import com.facebook.login.CodeChallengeMethod
import com.facebook.s_2
import com.google.common.base.Preconditions
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.elritix.data.network.model.ImageModel
import com.mirotro.academy.R

import shelf.ShelfItem

import java.net.MalformedURLException
import java.net.URL
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import app.model.Book
import app.model.Book2
import app.model.BookSnapshot
import app.model.Bookmark
import app.model.ExtendBookShelf
import app.model.Image

import app.model2.BookBadge
import app.model2.BookShelfItem
import app.model2.BookSnapshotEntity
import app.model2.BookmarkEntity
import app.model2.BookEntity
import app.model2.BookShelfFolderRelation
import app.model2.User

import app.bridge.EventObservable

import widget.TextWatcherAdapter

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

/**
 * Holds no fields, so each function depends only on its arguments plus the clock, system resources
 * or the SDK level it reads.
 */
object AppUtils {

    @JvmStatic
    fun toIntClamped(long: Long) = when {
        long > Int.MAX_VALUE -> Int.MAX_VALUE
        long < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> long.toInt()
    }

    @JvmStatic
    fun formatWordCount(context: Context, count: Int): String {

        val multip: Float
        val suffix: String
        // The largest matching unit wins, so 12345 is shown in ten-thousands rather than
        // thousands.
        when {
            count >= 10000 -> {
                multip = count / 10000f
                suffix = context.getString(R.string.word_count_ten_thousand2)
            }
            count >= 1000 -> {
                multip = count / 1000f
                suffix = context.getString(R.string.word_count_thousand2)
            }
            else -> {
                multip = count.toFloat()
                suffix = ""
            }
        }

        // For 12345 the value is 1.2345, formatted to at most one decimal as "1.2". For 20000 it
        // is "2", and the regex removes any trailing ".0" that is left. For 999 there is no suffix
        // and the result is "999".
        val number = DecimalFormat("####.#").format(multip).replaceFirst(Regex("\\.[0]+$"), "")
        return String.format("%s%s", number, suffix)
    }

    @JvmStatic
    fun getSystemProperty(propName: String?): String {
        var line: String? = null
        try {
            // The class is reached through reflection, so any failure (missing class, missing
            // method, security) falls into the catch below.
            val lp = Class.forName("android.os.SystemProperties")
            val method = lp.getMethod("get", String::class.java, String::class.java)
            // The method is static, so the class object passed as receiver is ignored; the second
            // argument is the default for an unset property.
            line = method.invoke(lp, propName, "") as String
        } catch (ex: Throwable) {
            line = null
            ex.message
        }
        // Callers never get null: an unset property or a failed lookup both come back as an empty
        // string.
        return if (line == null) "" else line
    }

    @JvmStatic
    fun toBookSnapshot(entity: BookSnapshotEntity): BookSnapshot = BookSnapshot(
        entity.id,
        entity.title,
        entity.cover,
        entity.intro,
        entity.link,
        entity.type,
        entity.bookId,
        entity.chapterId,
        entity.time,
        entity.position,
        entity.status,
        entity.progress
    )

    @JvmStatic
    fun toBook2(item: BookShelfItem): Book2 {
        // A null cover stays null; otherwise only its vert value is carried into Image.
        return Book2(
            item.sectionId,
            item.chapterCount,
            item.updateTime,
            item.lastChapterId,
            item.lastChapterTitle,
            item.status,
            item.cover?.let { Image(it.vert) },
            item.bookId,
            item.bookName,
            item.subclassName,
            item.badgeText,
            item.badgeColor,
            item.folderName,
            item.order,
            item.orderFile,
            item.top,
            item.createTime,
            item.bookUpdateState
        )
    }

    @JvmStatic
    fun toBookmark(entity: BookmarkEntity): Bookmark = Bookmark(
        entity.id,
        entity.bookId,
        entity.chapterId,
        entity.chapterPosition,
        entity.indexPosition,
        entity.chapterTitle,
        entity.markDesc,
        entity.createTime,
        entity.userId
    )

    /** The data layer's name for [toBookmark]. */
    @JvmStatic
    fun toCategoryEntity(entity: BookmarkEntity): Bookmark = toBookmark(entity)

    /** The data layer's name for [toBook2]. */
    @JvmStatic
    fun toBookInfo(item: BookShelfItem): Book2 = toBook2(item)

    @JvmStatic
    fun toExtendBookShelf(entity: BookShelfFolderRelation): ExtendBookShelf = ExtendBookShelf(
        toBook2(entity.bookShelf),
        entity.chapterId,
        entity.chapterPosition,
        entity.indexPosition,
        entity.chapterTitle,
        entity.readTime,
        entity.favorite,
        entity.autoSubscribe,
        entity.favTime
    )

    /** The data layer's name for [toExtendBookShelf]. */
    @JvmStatic
    fun toChapterBundleEntity(entity: BookShelfFolderRelation): ExtendBookShelf = toExtendBookShelf(entity)

    // Flattens folders into a folder entry followed by the books it contains.
    @JvmStatic
    fun toCloudShelfItems(books: List<ShelfItem>): ArrayList<BookShelfItem> {
        // Input order is kept, and a folder's books come right after its own row. Items that are
        // neither model type are skipped silently.
        val temp = ArrayList<BookShelfItem>()

        books.forEach {
            when (it) {
                is CloudBookShelfModel -> temp.add(toShelfBook(it, ""))
                is CloudBookShelfFolderModel -> {
                    // Folder rows carry the title as their folder name. Their books get folderId
                    // as folder name, while top-level books get "".
                    temp.add(
                        BookShelfItem(
                            folderName = it.title,
                            order = it.sortIndex,
                            top = it.topState
                        )
                    )
                    // Each book gets the folder's folderId as its category argument, not the
                    // folder's title, so rows link to their folder by id.
                    it.books.forEach(
                        { book ->
                            temp.add(
                                toShelfBook(book, it.folderId))
                        })
                }
            }
        }
        // An empty input list gives an empty list, never null.
        return temp
    }

    @JvmStatic
    fun toBookSnapshotEntity(snapshot: BookSnapshot, userId: Int): BookSnapshotEntity = BookSnapshotEntity(
        snapshot.id,
        userId,
        snapshot.title,
        snapshot.cover,
        snapshot.intro,
        snapshot.link,
        snapshot.type,
        snapshot.bookId,
        snapshot.chapterId,
        snapshot.time,
        snapshot.position,
        snapshot.status,
        snapshot.progress
    )

    @JvmStatic
    fun toBookEntity(model: BookModel): app.model.Book {
        // The cover badge is built only when the network model has a cover.
        val cover = model.cover?.let { toBookBadge(it) }
        // Timestamps here are Unix seconds, not milliseconds.
        val now = System.currentTimeMillis() / 1000
        val authorAvatar = model.author?.avatar ?: ""
        // The literal 0L and false fill fixed slots regardless of the network data.
        return app.model.Book(
            model.bookId,
            model.name,
            model.chapterCount,
            model.authorName,
            model.authorId,
            cover,
            model.intro,
            model.shortIntro,
            model.category,
            model.subcategory,
            model.lastChapterId,
            model.lastChapterTitle,
            model.lastChapterTime,
            model.voteCount,
            model.readCount,
            model.status,
            model.label,
            model.tag,
            model.wordCount,
            model.sectionId,
            model.entireSubscribe,
            now,
            0L,
            model.subtitle,
            false,
            model.score,
            model.evaluation,
            model.evaluationCount,
            model.tags,
            model.ageClass.toIntOrNull() ?: 0,
            model.copyright,
            authorAvatar,
            model.bookType
        )
    }

    @JvmStatic
    fun toBookEntity(book: model.Book): BookEntity = BookEntity(
        book.id,
        book.name,
        book.chapterCount,
        book.authorName,
        0,
        book.cover?.let { BookBadge(it.vert) },
        book.intro,
        book.shortIntro,
        book.category,
        book.subcategory,
        book.lastChapterId,
        book.lastChapterTitle,
        book.updateTime,
        book.voteNumber,
        book.readNumber,
        book.status,
        book.label,
        book.tags,
        book.wordCount,
        book.sectionId,
        false,
        book.updateTime,
        0L,
        book.evaluation,
        book.selected,
        book.score,
        book.tag,
        book.createTime,
        book.copyright,
        book.isOriginal,
        book.ageClass.toString(),
        book.authorHomeLink,
        book.vipBookLabel
    )

    /** The data layer's name for [toBookEntity] of a data-layer book. */
    @JvmStatic
    fun toBookDetailFromRow(book: model.Book): BookEntity = toBookEntity(book)

    /** A network book as stored (table BookEntity); the update times are now, in seconds. */
    @JvmStatic
    fun toBookDetail(model: BookModel): BookEntity {
        // Seconds since the epoch; only the first update-time slot below gets this value.
        val now = System.currentTimeMillis() / 1000
        return BookEntity(
            model.bookId,
            model.name,
            model.chapterCount,
            model.authorName,
            model.authorId,
            model.cover?.let { toBookBadge(it) },
            model.intro,
            model.shortIntro,
            model.category,
            model.subcategory,
            model.lastChapterId,
            model.lastChapterTitle,
            model.lastChapterTime,
            model.voteCount,
            model.readCount,
            model.status,
            model.label,
            model.tags,
            model.wordCount,
            model.sectionId,
            model.entireSubscribe == 1,
            now,
            model.lastChapterTime,
            model.evaluation,
            false,
            model.score,
            model.tag,
            model.createTime,
            model.copyright,
            model.isOriginal,
            model.ageClass,
            model.author?.homeLink ?: "",
            model.vipBookLabel
        )
    }

    @JvmStatic
    fun toShelfBook(book: CloudBookShelfModel, categoryId: String): BookShelfItem {
        // bookId is converted with toInt() for the numeric field, while tId below keeps the
        // original value.
        val bookId = book.bookId.toInt()
        return BookShelfItem(
            sectionId = book.sectionId,
            bookChapters = book.chapterCount,
            bookUpdate = book.updateTime,
            lastChapterId = book.lastChapterId,
            lastChapterTitle = book.lastChapterTitle,
            bookStatus = book.status,
            bookId = bookId,
            bookName = book.bookName,
            vert = book.cover?.let { toBookBadge(it) },
            tId = book.bookId,
            folderName = categoryId,
            order = book.sortIndex,
            top = book.topState
        )
    }

    @JvmStatic
    fun toBookBadge(model: ImageModel): BookBadge = BookBadge(model.vert)

    @JvmStatic
    fun toUserInfo(loginResp: AuthModel, expireAt: Int): User = User(
        loginResp.user.id,
        loginResp.user.nick,
        loginResp.user.avatar,
        loginResp.user.mobile,
        loginResp.user.email,
        loginResp.user.emailVerify,
        loginResp.user.regTime,
        loginResp.user.vipLevel,
        loginResp.user.vipTime,
        loginResp.user.vipExpiry,
        loginResp.user.coin,
        loginResp.user.premium,
        loginResp.user.dedicatedPremium,
        loginResp.user.checkIn,
        loginResp.user.vipState,
        expireAt,
        loginResp.token,
        (System.currentTimeMillis() / 1000).toInt(),
        loginResp.user.followAuthorNumber,
        loginResp.user.userIdentity
    )

    @JvmStatic
    fun verifySignature(
            publicKey: PublicKey,
            signedData: String,
            signature: String
    ): Boolean {
        return try {
            // The check uses RSA with SHA-256, so the key must be an RSA public key such as one
            // from parsePublicKey.
            val sha256withRSA = Signature.getInstance("SHA256withRSA")
            sha256withRSA.initVerify(publicKey)
            // The signed text is hashed as Kotlin's default UTF-8 bytes, so the signer must have
            // used the same encoding.
            sha256withRSA.update(signedData.toByteArray())
            // The signature is expected in URL-safe Base64 ('-' and '_' instead of '+' and '/').
            val decodedSignature = Base64.decode(signature, Base64.URL_SAFE)
            sha256withRSA.verify(decodedSignature)
        } catch (e: Exception) {
            // Malformed Base64, a non-RSA key or a missing algorithm all end here, so false means
            // either "bad signature" or "could not check".
            false
        }
    }

    @JvmStatic
    fun addTextChangedCallback(view: EditText, textChangedAction: (text: Any?) -> Unit) {
        // The watcher is added without keeping a reference, so this helper gives no way to remove
        // it again.
        view.addTextChangedListener(TextWatcherAdapter(textChangedAction))
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // System resources are used, not an activity context, so the density is the device
        // default. At density 2.0, 16 dp gives 32.
        val metrics = Resources.getSystem().displayMetrics;
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics))
    }

    @JvmStatic
    fun bytesEqual(a: ByteArray?, b: ByteArray?): Boolean {
        // The same reference, including both null, counts as equal. Exactly one null counts as
        // unequal.
        if (a === b) return true
        if (a == null || b == null) return false
        val len = a.size
        if (len != b.size) return false
        for (i in 0 until len) if (a[i] != b[i]) return false
        return true
    }

    @JvmStatic
    fun intArraysEqual(a: IntArray?, b: IntArray?): Boolean {
        if (a === b) return true
        if (a == null || b == null) return false
        val len = a.size
        if (len != b.size) return false
        for (i in 0 until len) if (a[i] != b[i]) return false
        return true
    }

    @JvmStatic
    fun clicks(view: View) = EventObservable(view)

    @JvmStatic
    fun cloneBytes(b: ByteArray?): ByteArray? = if (b == null) null else {
        // The result is always a new array, so later writes to it never reach the input.
        val ret = ByteArray(b.size)
        System.arraycopy(b, 0, ret, 0, b.size)
        ret
    }

    @JvmStatic
    fun cloneInts(i: IntArray?): IntArray? = if (i == null) null else {
        val ret = IntArray(i.size)
        System.arraycopy(i, 0, ret, 0, i.size)
        ret
    }

    @JvmStatic
    fun cloneShorts(i: ShortArray?): ShortArray? = if (i == null) null else {
        val ret = ShortArray(i.size)
        System.arraycopy(i, 0, ret, 0, i.size)
        ret
    }

    @JvmStatic
    fun concatBytes(first: ByteArray?, second: ByteArray?): ByteArray? = when {
        // Only when both are present is a new combined array built: [1,2] plus [3] gives [1,2,3].
        first != null && second != null -> {
            val ret = ByteArray(first.size + second.size)
            System.arraycopy(first, 0, ret, 0, first.size)
            System.arraycopy(second, 0, ret, first.size, second.size)
            ret
        }
        // With one side null the result is a copy of the other; with both null it is null.
        second != null -> cloneBytes(second)
        else -> cloneBytes(first)
    }

    @JvmStatic
    fun concatThreeBytes(first: ByteArray?, second: ByteArray?, third: ByteArray?): ByteArray? = when {
        // When any input is null, the branches below drop it and join the other two through
        // concatBytes.
        first != null && second != null && third != null -> {
            val ret = ByteArray(first.size + second.size + third.size)
            System.arraycopy(first, 0, ret, 0, first.size)
            System.arraycopy(second, 0, ret, first.size, second.size)
            System.arraycopy(third, 0, ret, first.size + second.size, third.size)
            ret
        }
        first == null -> concatBytes(second, third)
        // Reached only when first is non-null; if third is also null, concatBytes returns a copy
        // of first.
        second == null -> concatBytes(first, third)
        else -> concatBytes(first, second)
    }

    @JvmStatic
    fun concatFourBytes(
            first: ByteArray?,
            second: ByteArray?,
            third: ByteArray?,
            fourth: ByteArray?): ByteArray? = when {
        first != null && second != null && third != null && fourth != null -> {
            val ret = ByteArray(first.size + second.size + third.size + fourth.size)
            System.arraycopy(first, 0, ret, 0, first.size)
            System.arraycopy(second, 0, ret, first.size, second.size)
            System.arraycopy(third, 0, ret, first.size + second.size, third.size)
            System.arraycopy(fourth, 0, ret, first.size + second.size + third.size, fourth.size)
            ret
        }
        // The branches are checked from the last argument back, so exactly one null is dropped
        // here. Any further nulls are handled by concatThreeBytes.
        fourth == null -> concatThreeBytes(first, second, third)
        third == null -> concatThreeBytes(first, second, fourth)
        second == null -> concatThreeBytes(first, third, fourth)
        else -> concatThreeBytes(second, third, fourth)
    }

    // Raises value to at least min, capped at 2^30 - 1.
    @JvmStatic
    fun clampCapacity(value: Int, min: Int): Int {
        // Throws IllegalArgumentException when min is above the cap, so the max/min below can
        // never invert.
        Preconditions.checkArgument(
                min <= 1073741823, "min (%s) must be less than or equal to max (%s)", min, 1073741823)
        // value 5 with min 16 gives 16; value 2_000_000_000 gives 1073741823.
        return Math.min(Math.max(value, min), 1073741823)
    }

    // Copies the elements after the first one into a new array of size len - 1.
    @JvmStatic
    fun tailInts(len: Int, dst: IntArray): IntArray {
        // len 0 gives count -1 and throws with the message " > 0"; len 1 gives an empty array.
        val count = len - 1
        if (count < 0) {
            throw IllegalArgumentException(StringBuffer(1).append(" > ").append(len).toString())
        } else {
            val t = IntArray(count)
            val fromIndex = 0 + 1
            // If dst is shorter than len, only what exists is copied and the rest of t stays 0.
            // For len 4 and dst [9,8], the result is [8,0,0].
            if ((dst.size - fromIndex) < count) {
                System.arraycopy(dst, fromIndex, t, 0, (dst.size - fromIndex))
            } else {
                System.arraycopy(dst, fromIndex, t, 0, count)
            }
            return t
        }
    }

    /** The parameters of a JWK curve name (P-256, P-384, P-521). */
    @JvmStatic
    fun namedCurve(name: String): ECParameterSpec {
        // Only these three names are accepted; anything else, including lowercase spellings,
        // throws.
        val standardName = when (name) {
            "P-256" -> "secp256r1"
            "P-384" -> "secp384r1"
            "P-521" -> "secp521r1"
            else -> throw IllegalArgumentException("Unsupported curve $name")
        }
        val parameters = AlgorithmParameters.getInstance("EC")
        // The platform's EC provider resolves the standard curve name into full domain parameters
        // (field, generator, order).
        parameters.init(ECGenParameterSpec(standardName))
        return parameters.getParameterSpec(ECParameterSpec::class.java)
    }

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float {
        val metrics = Resources.getSystem().displayMetrics;
        // Same conversion as dpToPx but without rounding, so 1.5 dp at density 2.0 gives 3.0.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    @JvmStatic
    fun createCodeChallenge(codeVerifier: String, codeChallengeMethod: CodeChallengeMethod): String {
        // A verifier outside the length or character rules is rejected before any hashing.
        if (!isValidCodeVerifier(codeVerifier)) {
            throw FacebookException("Invalid Code Verifier.")
        } else if (codeChallengeMethod == CodeChallengeMethod.PLAIN) {
            // In plain mode the challenge equals the verifier itself.
            return codeVerifier
        } else {
            try {
                val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(bytes, 0, bytes.size)
                val digest = messageDigest.digest()
                // Encodes the 32-byte SHA-256 digest as unpadded URL-safe Base64 on a single line,
                // which is always 43 characters.
                return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: Exception) {
                // Any digest or encoding failure is rethrown as FacebookException, so callers deal
                // with only one exception type.
                throw FacebookException(e)
            }
        }
    }

    @JvmStatic
    fun getPullDistance(effectsDistance: EdgeEffect): Float
            = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(effectsDistance)
    else 0f

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun parsePublicKey(orkutPublicKey: String): PublicKey {

        // Newlines and the PEM header and footer are removed, leaving only the Base64 body.
        val orkutPublicKey2 =
                orkutPublicKey.replace("\n", "").replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")

        val publicBytes = Base64.decode(orkutPublicKey2, Base64.DEFAULT)

        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure. A non-RSA or
        // malformed key makes generatePublic throw InvalidKeySpecException, and bad Base64 throws
        // IllegalArgumentException.
        val keySpec = X509EncodedKeySpec(publicBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    // Loads the key set on the SDK executor and waits up to five seconds for the result.
    @JvmStatic
    @Throws(InterruptedException::class, MalformedURLException::class)
    fun fetchPublicKey(kid: String): String? {
        val graphDomain = s_2.q

        val url = URL("https", "www." + graphDomain, "/.well-known/oauth/openid/keys/")

        val await = ReentrantLock()
        val condition = await.newCondition()

        // The holder is shared with the task, which receives the lock, the condition and the kid,
        // so the value is read from the holder after the wait.
        val publicKey = Ref.ObjectRef<String?>()
        s_2.c().execute(z_2(url, publicKey, kid, await, condition))
        // The lock must be held to wait on its condition. The wait ends on a signal or after 5000
        // ms, whichever comes first.
        await.withLock {
            condition.await(5000L, TimeUnit.MILLISECONDS)
        }

        // Returns null if the holder was not filled when the wait ended.
        return publicKey.element
    }

    @JvmStatic
    fun hashIntArrayWithSeed(seed: Int, arr: IntArray?): Int {
        if (arr == null) return 0
        // seed is used as the element count: indices seed-1 down to 0 are mixed in, so seed must
        // not exceed arr.size.
        var result = seed + 1
        var i = seed
        // Multiplication binds tighter than the infix xor, so each step is (257 * result) xor
        // element, and overflow wraps silently.
        while (--i >= 0) result = 257 * result xor arr[i]
        return result
    }

    @JvmStatic
    fun hashBytes(arr: ByteArray?): Int {
        if (arr == null) return 0
        // For [1] the start is 2, and 257*2 = 514, xor 1 gives 515. Negative bytes sign-extend, so
        // -1 mixes in as all ones.
        var result = arr.size + 1
        var i = arr.size
        while (--i >= 0) result = 257 * result xor arr[i].toInt()
        return result
    }

    @JvmStatic
    fun hashIntArray(arr: IntArray?): Int {
        if (arr == null) return 0
        // Elements are mixed from the last index to the first, so arrays with the same values in a
        // different order usually hash differently.
        var result = arr.size + 1
        var i = arr.size
        while (--i >= 0) result = 257 * result xor arr[i]
        return result
    }

    @JvmStatic
    fun hashLongArray(longArr: LongArray?, seed: Int): Int {
        if (longArr == null) return 0
        // seed again is the number of elements read, so longArr must hold at least seed values.
        var result = seed + 1
        var i = seed
        while (--i >= 0) {
            val bits = longArr[i]
            // Each long adds two steps, first its low 32 bits and then its high 32 bits.
            result = 257 * result xor bits.toInt()
            result = 257 * result xor (bits ushr 32).toInt()
        }
        return result
    }

    @JvmStatic
    fun hashShortArray(arr: ShortArray?): Int {
        if (arr == null) return 0
        var result = arr.size + 1
        var i = arr.size
        // Only the low byte of each short is used, so 0x1234 and 0x0034 mix in the same value.
        while (--i >= 0) result = 257 * result xor (arr[i].toInt() and 0xff)
        return result
    }

    @JvmStatic
    fun hashShortArrays(input: Array<ShortArray?>): Int {
        // Works like a polynomial in 257: two entries with hashes h0 and h1 give h0*257 + h1. Null
        // entries add 0, and an empty array gives 0.
        var result = 0
        for (i in input.indices) {
            result *= 257
            result += hashShortArray(input[i])
        }
        return result
    }

    @JvmStatic
    fun isValidCodeVerifier(codeVerifier: String?): Boolean =
            codeVerifier != null && codeVerifier.length != 0 && codeVerifier.length >= 43 && codeVerifier.length <= 128 &&
                    "^[-._~A-Za-z0-9]+$".toRegex()
                            .matches(codeVerifier)

    @JvmStatic
    fun onPullDistance(effects: EdgeEffect, deltaDistance: Float, effectsDisplacement: Float): Float =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 the library call works out the distance the effect actually
                // consumed.
                EdgeEffectCompat.onPullDistance(effects, deltaDistance, effectsDisplacement)
            } else {
                // Earlier versions only animate the pull, and the full delta is reported as
                // consumed.
                effects.onPull(deltaDistance, effectsDisplacement)
                deltaDistance
            }
}
