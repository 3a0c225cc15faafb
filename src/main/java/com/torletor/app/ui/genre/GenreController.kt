/*
 * Turns a GenreListData into a two-column grid: each group gives a full-width title model followed
 * by one single-column model per genre. While adding models it counts their adapter positions. It
 * fills topMap with each group's title position and topMap2 with the group of every position,
 * which lets GenreFragment scroll to a group. Genre clicks are forwarded to the listener set
 * through setOnGenreItemClickedListener.
 */
package com.torletor.app.ui.genre

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback as b0_2
import com.torletor.app.ui.genre.epoxy_models.GenreNewItemModel
import com.torletor.app.ui.genre.epoxy_models.GenreTitleItemModel
import app.model.Genre
import app.model.GenreListData

class GenreController(val section: String? = "1") : TypedEpoxyController<GenreListData>() {

    companion object {
        const val TAG = "DiscountController"
    }


    private var bookItemClickedListener: ((Genre) -> Unit)? = null

    // 分组标题占满两列
    private val defaultSpanSize = b0_2 { _, _, _ -> 2 }

    // 分类子项各占一列
    private val spanSize2 = b0_2 { _, _, _ -> 1 }

    // 使用一个 Map 来存储每个分组的起始位置
    val topMap = mutableMapOf<Int, Int>()

    // 记录每个位置所属的分组
    val topMap2 = mutableMapOf<Int, Int>()


    override fun buildModels(data: GenreListData) {
        val sections = data.groups
        // allPosition equals the number of models added so far, which is the next adapter
        // position. Example: groups of 3 and 2 genres put the titles at 0 and 4, giving topMap
        // {0:0, 1:4}.
        var allPosition = 0
        sections.forEachIndexed { index, section ->
            // 记录当前分组的起始位置
            topMap[index] = allPosition
            topMap2[allPosition] = index

            GenreTitleItemModel().also {
                // The group index keeps ids distinct when two groups share a name.
                it.id("genreTitleItem ${section.name}$index")
                it.group = section
                it.spanSizeOverride(defaultSpanSize)
            }.let { add(it) }
            allPosition++

            // 每个子项都记录所属分组
            section.genres.forEachIndexed { i, genre ->
                topMap2[allPosition] = index

                GenreNewItemModel()
                    .also {
                        it.id("genreItem ${genre.id} $i")
                        it.setFlags.set(2)
                        it.genre = genre

                        // 将 section 转为 Int 类型，传入 GenreNewItemModel
                        // A null section, or one that is not a number, throws here while the
                        // models are being built.
                        it.section = this@GenreController.section!!.toInt()
                        it.realPos = i
                        // Does nothing when no listener has been set.
                        it.listener = { genre ->
                            bookItemClickedListener?.invoke(genre as Genre)
                        }

                        it.spanSizeOverride(spanSize2)
                    }
                    .let { add(it) }
                allPosition++

            }
        }
    }


    fun setOnGenreItemClickedListener(listener: ((Genre) -> Unit)?) {
        bookItemClickedListener = listener
    }
}
