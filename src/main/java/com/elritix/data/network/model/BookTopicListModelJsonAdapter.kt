/*
 * Reads and writes BookTopicListModel as a JSON object with topic_info and book_list. topic_info
 * accepts JSON null, but book_list must be a non-null array whenever it appears. fromJson records
 * each key in a bit mask and calls the direct constructor only when both keys arrived; otherwise
 * it uses the cached defaults constructor. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class BookTopicListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookTopicListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("topic_info", "book_list")

    /**
     * The adapter is typed nullable so that a JSON null under topic_info is stored rather than
     * rejected.
     */
    private val nullableBookTopicModelAdapter: JsonAdapter<BookTopicModel?> =
        moshi.adapter(BookTopicModel::class.java, emptySet(), "bookSelection")

    private val listOfTopicBookModelAdapter: JsonAdapter<List<TopicBookModel>> =
        moshi.adapter(
            i_2.o(
                List::class.java,
                TopicBookModel::class.java
            ), emptySet(), "bookList"
        )

    @Volatile
    private var constructorRef: Constructor<BookTopicListModel>? = null

    override fun fromJson(reader: JsonReader): BookTopicListModel {
        var bookSelection: BookTopicModel? = null
        var bookList: List<TopicBookModel>? = null
        // Each property read clears its bit; any bit still set selects the defaults constructor.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still clears bit 0 and passes null on, while a missing key
                    // leaves the bit set so the declared default applies.
                    bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    bookList = listOfTopicBookModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookList", "book_list", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc means bits 0 and 1 are cleared, so both keys were read; bookSelection needs
        // no cast because it may be null.
        return if (mask == 0xfffffffc.toInt()) {
            BookTopicListModel(
                bookSelection = bookSelection,
                bookList = bookList as List<TopicBookModel>
            )
        } else {
            // Example: a body holding only book_list leaves the mask at 0xfffffffe, so this
            // constructor takes bookSelection from its declared default.
            val constructor = constructorRef ?: BookTopicListModel::class.java
                .getDeclaredConstructor(
                    BookTopicModel::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            constructor.newInstance(bookSelection, bookList, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookTopicListModel?) {
        // Null models throw; only a nullSafe() wrapper writes a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("topic_info")
        nullableBookTopicModelAdapter.toJson(writer, value.bookSelection)
        writer.name("book_list")
        listOfTopicBookModelAdapter.toJson(writer, value.bookList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookTopicListModel)".let {
            // %.40s keeps all 40 characters of the label.
            String.format("%.40s", it)
        }
    }
}
