package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** JSON of a list, through Moshi's adapter for List<[type]>. */
object JsonLists {
    fun <T> toJson(moshi: Moshi, type: Class<T>, list: List<T>): String =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
}
