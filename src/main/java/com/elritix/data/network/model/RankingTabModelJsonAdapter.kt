/*
 * Converts between a RankingTabModel and a JSON object with five snake_case keys, all of them
 * required and non-null. Reading matches each key against the options table by index and passes
 * the value to a delegate adapter. Each value is held in a local, and the model is built only
 * after the object closes. Writing emits the keys in a fixed order, and the rank_type_id value
 * goes through a helper that is also handed the next key.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import strings.BeanStringFormatter
import rd.JsonUtil

public class RankingTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabModel>() {
    /**
     * The index of each name here is its branch number in fromJson's when, so reordering or
     * inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon_url", "icon_url_active", "item", "rank_type_id", "rank_type_title")

    /**
     * This single delegate serves all three string properties, icon_url, icon_url_active and
     * rank_type_title, even though only one property name is passed to it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
        moshi.adapter(
            i_2.o(List::class.java, RankingSelectModel::class.java),
            emptySet(),
            "list",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rankTypeId")

    public override fun toString(): String =
        BeanStringFormatter.sizedToString(37, "GeneratedJsonAdapter(RankingTabModel)", "toString(...)")

    public override fun fromJson(reader: JsonReader): RankingTabModel {
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        var rankTypeId: Int? = null
        var rankTypeTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options, and that key and its value are
            // skipped, so unknown fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A literal JSON null is rejected here with the unexpectedNull exception. An
                // absent key is a separate case and is caught only after endObject.
                0 -> iconUrl =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("iconUrl", "icon_url", reader)

                1 -> iconUrlActive =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "iconUrlActive",
                        "icon_url_active",
                        reader,
                    )

                2 -> list =
                    listOfRankingSelectModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "list",
                        "item",
                        reader,
                    )

                3 -> rankTypeId =
                    intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rankTypeId", "rank_type_id", reader)

                4 -> rankTypeTitle =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "rankTypeTitle",
                        "rank_type_title",
                        reader,
                    )
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, and the first such property in
        // argument order throws missingProperty. For example, an object with only icon_url fails
        // on icon_url_active.
        return RankingTabModel(
            iconUrl = iconUrl ?: throw JsonUtil.missingProperty("iconUrl", "icon_url", reader),
            iconUrlActive = iconUrlActive ?: throw JsonUtil.missingProperty(
                "iconUrlActive",
                "icon_url_active",
                reader,
            ),
            list = list ?: throw JsonUtil.missingProperty("list", "item", reader),
            rankTypeId = rankTypeId ?: throw JsonUtil.missingProperty("rankTypeId", "rank_type_id", reader),
            rankTypeTitle = rankTypeTitle ?: throw JsonUtil.missingProperty(
                "rankTypeTitle",
                "rank_type_title",
                reader,
            ),
        )
    }

    public override fun toJson(writer: JsonWriter, value: RankingTabModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("item")
        listOfRankingSelectModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_id")
        // There is no writer.name call before the title value on the next line, so the
        // rank_type_title key in the output comes from this helper, which is handed that key.
        BeanStringFormatter.writeIntThenName(value.rankTypeId, intAdapter, writer, "rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }
}
