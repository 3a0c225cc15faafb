/*
 * Epoxy row view for one ranked book, showing its cover, status, word count, category and intro,
 * plus a cup badge for the top three positions. Epoxy sets book, rank and listener, then calls
 * bind once all props are set. bind fills the lazily inflated layout and installs a click handler
 * that reports the book together with its position.
 */
package com.torletor.app.ui.ranking.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.RankBook
import app.ui.binding.RankingItemBinding
import app.util3.AppUtils
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import image.ImageOptions
import listener.RecommendListener
import util.StringUtils

@ModelView
class BookRankingItem @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Because this is lateinit, bind throws if Epoxy has not set it first.
     */
    @set:ModelProp
    lateinit var book: RankBook
    /**
     * Zero-based position; only 0, 1 and 2 get a badge.
     */
    var rankPosition: Int = 0
    @set:ModelProp
    var listener: ((RankBook, Int) -> Unit)? = null
    @set:ModelProp
    var visibleChangeListener: RecommendListener? = null

    /**
     * With attachToRoot set to false, the view is added explicitly, and because the lazy block
     * runs once it is added only once.
     */
    private val binding: RankingItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ts_item_ranking_book, this,false)
        addView(view)
        RankingItemBinding.bind(view)
    }

    /**
     * The rank reaches Epoxy through this setter instead of the property, and it is stored in
     * rankPosition.
     */
    @ModelProp
    fun setRank(rank: Int) {
        this.rankPosition = rank
    }

    @AfterPropsSet
    fun bind() {
        // When the cover is loading, fails or is null, the placeholder drawable is shown.
        Glide.with(binding.rankingItemBookCover)
            .load(book.bookCover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.rankingItemBookCover)
        // Status 2 picks the alternate status text, and any other value uses the default text.
        binding.rankingItemBookWords2.text = StringUtils.nullToEmpty(
            context.getText(if (book.status == 2) R.string.book_status_code2 else R.string.book_status_code).toString() + "•"
        )
        binding.rankingItemBookName.text = StringUtils.nullToEmpty(book.name)
        binding.rankingItemBookWords.text =
            StringUtils.nullToEmpty(AppUtils.formatWordCount(context, book.wordCount))
        binding.rankingItemBookCategory.text =
            StringUtils.nullToEmpty(book.subCategory) + "•"
        // Newlines are removed, so a multi-line intro shows as one line.
        binding.rankingItemBookDesc.text =
            StringUtils.nullToEmpty(book.intro.trim().replace("\n", "", true))
        // Visibility is reset on every bind because a recycled view may still be hidden from a
        // lower rank.
        binding.rankingItemBookRankNum.visibility = View.VISIBLE
        // For example, rank 0 shows the first cup and rank 5 hides the badge.
        when (rankPosition) {
            0 -> {
                binding.rankingItemBookRankNum.setBackgroundResource(R.drawable.ranking_book_cup_1)
            }
            1 -> {
                binding.rankingItemBookRankNum.setBackgroundResource(R.drawable.ranking_book_cup_2)
            }
            2 -> {
                binding.rankingItemBookRankNum.setBackgroundResource(R.drawable.ranking_book_cup_3)
            }
            else -> {
                binding.rankingItemBookRankNum.visibility = View.GONE
            }
        }
        // The closure reads listener, book and rankPosition when the click happens, so it uses the
        // latest bound values.
        setOnClickListener {
           listener?.invoke(book, rankPosition)
        }
    }

    companion object {
        private const val DEFAULT_RANK = 0
    }
}
