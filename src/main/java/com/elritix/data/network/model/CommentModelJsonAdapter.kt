/*
 * Converts between JSON objects with snake_case keys and CommentModel instances for Moshi.
 * fromJson walks the object's keys and maps each one through the options table to an index. It
 * decodes the value with one of five delegate adapters and clears that property's bit in a mask.
 * Afterwards it calls the constructor directly when every bit was cleared. Otherwise it falls back
 * to Kotlin's default-argument constructor, which it finds by reflection and keeps in
 * constructorRef. toJson writes all twenty keys back in the order of the options table, and nested
 * replies are decoded as CommentModel values through Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {

    companion object {
        /**
         * The index that selectName returns is a position in this list, so the order here must
         * match the numbered branches in fromJson; reordering or inserting a key without
         * renumbering would send values into the wrong properties.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "comment_id", "comment_type", "comment_target", "comment_top", "comment_good",
            "parent_id", "user_id", "comment_title", "comment_content", "comment_timeseconds",
            "comment_time", "comment_sender", "vote_num", "user_nick", "user_avatar",
            "is_vip", "is_author", "discount_vip", "chapter", "reply"
        )
    }

    /**
     * The default-argument constructor is looked up on the first fallback and stored so reflection
     * runs once per adapter; two threads racing on that first fallback may both look it up, and
     * either result is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * One Int adapter serves all ten Int properties; the name passed here does not tie it to
     * commentId alone.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "commentId")

    /**
     * Shared by the five String properties; it yields null for a JSON null, which fromJson then
     * rejects for each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentTitle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isVip")

    /**
     * Unlike the adapters above, its result may be null, and fromJson keeps a JSON null here
     * instead of rejecting it.
     */
    private val nullableChapterModelAdapter: JsonAdapter<ChapterModel?> = moshi.adapter(ChapterModel::class.java, emptySet(), "chapter")

    /**
     * Built for List<CommentModel>, so every reply element is decoded as a full CommentModel,
     * nesting as deep as the JSON does.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(), "replay")

    override fun fromJson(reader: JsonReader): CommentModel {
        // Placeholders: primitives start at 0 or false and the rest at null; a value left here is
        // passed on only while its mask bit is still set, and the default-argument constructor
        // then ignores it and uses the property's default.
        var commentId = 0
        var type = 0
        var target = 0
        var top = 0
        var good = 0
        var parentId = 0
        var userId = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds = 0
        var commentTime: String? = null
        var sender = 0
        var voteNum = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip = false
        var isAuthor = false
        var discountVip = false
        var chapter: ChapterModel? = null
        var replay: List<CommentModel>? = null
        // Each set bit marks a property that was not read; the default constructor fills those in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are accepted: the later value overwrites the earlier one, and its bit
            // is simply cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws at once, naming both the Kotlin
                    // property and the JSON key, instead of leaving the placeholder in place.
                    commentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "comment_type", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "comment_target", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "comment_top", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    good = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("good", "comment_good", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    parentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId", "parent_id", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    commentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentTitle", "comment_title", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    commentContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentContent", "comment_content", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    commentTimeSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentTimeSeconds", "comment_timeseconds", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    commentTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentTime", "comment_time", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    sender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "comment_sender", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    voteNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNum", "vote_num", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    isAuthor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuthor", "is_author", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    discountVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountVip", "discount_vip", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // An explicit null clears bit 0x40000 and stores null, whereas an absent
                    // chapter key leaves the bit set so the constructor's default applies instead.
                    chapter = nullableChapterModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    // Same rule as chapter: an explicit null is kept as null, while an absent
                    // reply key defers to the constructor's default.
                    replay = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread; skipValue consumes it,
                    // including any nested object or array, so the next hasNext sees the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Twenty properties use bits 0 to 19, so a full read leaves only the upper twelve bits
        // set, which is 0xfff00000. For example, with comment_good absent, bit 0x10 survives,
        // mask0 becomes 0xfff00010 and the reflective path runs.
        if (mask0 == 0xfff00000.toInt()) {
            // Every String was null-checked when read and all bits are clear, so none of the casts
            // below can meet a null on this path.
            return CommentModel(
                    commentId = commentId,
                    commentType = type,
                    commentTarget = target,
                    commentTop = top,
                    commentGood = good,
                    parentId = parentId,
                    userId = userId,
                    commentTitle = commentTitle as String,
                    commentContent = commentContent as String,
                    commentTimeSeconds = commentTimeSeconds,
                    commentTime = commentTime as String,
                    commentSender = sender,
                    voteNum = voteNum,
                    userNick = userNick as String,
                    userAvatar = userAvatar as String,
                    isVip = isVip,
                    isAuthor = isAuthor,
                    discountVip = discountVip,
                    chapter = chapter,
                    reply = replay
            )
        } else {
            // Parameter types must match CommentModel's constructor parameters in order, followed
            // by the Int mask and the marker type Kotlin appends to default-argument constructors;
            // any change to the model's constructor needs the same change here or the lookup
            // throws.
            val localConstructor: Constructor<CommentModel> = this.constructorRef
                    ?: CommentModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            ChapterModel::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; the final
            // null fills the marker parameter, which only distinguishes this constructor's
            // signature.
            return localConstructor.newInstance(
                    commentId,
                    type,
                    target,
                    top,
                    good,
                    parentId,
                    userId,
                    commentTitle,
                    commentContent,
                    commentTimeSeconds,
                    commentTime,
                    sender,
                    voteNum,
                    userNick,
                    userAvatar,
                    isVip,
                    isAuthor,
                    discountVip,
                    chapter,
                    replay,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, nullable ones included, in options order; a null model is rejected
     * because this adapter does not handle null by itself.
     */
    override fun toJson(writer: JsonWriter, value: CommentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value.commentType)
        writer.name("comment_target")
        intAdapter.toJson(writer, value.commentTarget)
        writer.name("comment_top")
        intAdapter.toJson(writer, value.commentTop)
        writer.name("comment_good")
        intAdapter.toJson(writer, value.commentGood)
        writer.name("parent_id")
        intAdapter.toJson(writer, value.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value.commentSender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value.discountVip)
        writer.name("chapter")
        nullableChapterModelAdapter.toJson(writer, value.chapter)
        writer.name("reply")
        nullableListOfCommentModelAdapter.toJson(writer, value.reply)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentModel)"
    }
}
