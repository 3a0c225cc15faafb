/*
 * Fills the book-detail header with the cover, title, category, star rating, read count, word
 * count with finished or publishing status, and an age warning. The host assigns book and the
 * three listeners, then calls bindHeader. bindHeader reads the book's fields once and wires the
 * reward, share and praise buttons. The binding inflates and attaches the layout the first time it
 * is used.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.BookDetailBinding
import com.bumptech.glide.Glide
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import image.ImageOptions
import model.Book
import strings.formatText
import transition.CoverTransitionFactory

class BookDetailCoverHeaderItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book

    private val binding: BookDetailBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_cover_header, this, false)
        addView(view)
        BookDetailBinding.bind(view)
    }

    var praiseListener: (() -> Unit)? = null

    var rewardListener: (() -> Unit)? = null

    var shareListener: (() -> Unit)? = null

    fun bindHeader() {
        AdUtils.copyConvertedText(binding.rewardText, binding.rewardText)
        AdUtils.copyConvertedText(binding.voteText, binding.voteText)
        AdUtils.copyConvertedText(binding.shareText, binding.shareText)
        // Shifts score onto the rating bar: score 150000 gives 2.5 + 1.5 = 4.0 stars, and score 0
        // gives 2.5.
        val rating = 2.5f + book.score / 100000.0f
        binding.rating.rating = rating
        val countText = AppUtils.formatNumber(book.readNumber)
        binding.readWord.text = (context.getString(R.string.book_read_num) + "  " + countText).formatText()
        binding.title.text = book.title.formatText()
        binding.category.text = book.category.formatText()
        binding.ratingNumber.text = context
            .getString(R.string.detail_vote_number)
            .format(AppUtils.formatNumber(book.score))
            .formatText()
        // The same placeholder shows while the cover loads and when the load fails.
        val request = Glide.with(this)
            .load(book.cover?.vert)
            .apply(
                AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover)
            )
        val transitionOptions = ImageOptions()
        transitionOptions.a = CoverTransitionFactory()
        request.transition(transitionOptions).into(binding.cover)
        // The last two characters of this text get a 14 dp size span. Text shorter than two
        // characters would give a negative start, and setSpan would throw.
        val sizeSpanStart =
            context.getString(R.string.detail_word_count).format(AppUtils.formatNumber(book.wordCount)).formatText()
        val builder = SpannableString(sizeSpanStart)
        val sizeSpan = AbsoluteSizeSpan(14, true)
        builder.setSpan(sizeSpan, sizeSpanStart.length - 2, sizeSpanStart.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Status 2 marks a finished book.
        val status = if (book.status == 2) {
            context.getString(R.string.book_finished)
        } else {
            context.getString(R.string.book_publishing)
        }
        // Concatenating keeps the span on the word-count part, then appends " | " and the finished
        // or publishing string.
        binding.words.text = TextUtils.concat(builder, (" | " + status).formatText())
        // The icon starts as the 18 drawable, so any ageClass outside 10, 13, 17 and 18 keeps it.
        // Its warning text is then empty, which hides the icon below.
        var warnIcon = R.drawable.ic_age_class_18
        when (book.ageClass) {
            10 ->
                warnIcon = R.drawable.ic_age_class_10
            13 ->
                warnIcon = R.drawable.ic_age_class_13
            17 ->
                warnIcon = R.drawable.ic_age_class_17
            18 ->
                warnIcon = R.drawable.ic_age_class_18
        }
        val warnDrawable = ContextCompat.getDrawable(context, warnIcon)
        val warnText = when (book.ageClass) {
            10 ->
                context.getString(R.string.age_warning_10)
            13 ->
                context.getString(R.string.age_warning_13)
            17 ->
                context.getString(R.string.age_warning_17)
            18 ->
                context.getString(R.string.age_warning_18)
            else ->
                ""
        }
        binding.ageWarnText.text = warnText
        // The icon's visibility follows the warning text: a blank text hides it.
        if (warnText.isBlank()) {
            binding.ageWarnIcon.visibility = View.GONE
        } else {
            binding.ageWarnIcon.visibility = View.VISIBLE
        }
        binding.ageWarnIcon.setImageDrawable(warnDrawable)

        // Each listener is read at click time; a null one ignores the tap.
        binding.reward.setOnClickListener { rewardListener?.invoke() }
        binding.share.setOnClickListener { shareListener?.invoke() }
        binding.praise.setOnClickListener { praiseListener?.invoke() }
    }
}
