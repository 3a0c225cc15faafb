/*
 * Builds a two-tab comment screen for one book: a toolbar whose back arrow finishes the activity,
 * a pager fed by CommentPagerAdapter, and a MagicIndicator tab strip kept in step with the pager
 * through PageChangeRelay. The book id arrives in the arguments and is copied into bookId in
 * onAttach. It must be set before commentAdapter is first read in onViewCreated, because the lazy
 * adapter captures the value once. Taps on the issue button run through an Rx subscription held in
 * disposables, which is cleared when the view goes away.
 */
package com.evbetor.app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import com.evbetor.app.ui.bookdetail.CommentDialog
import com.evbetor.app.ui.bookdetail.TabNavigatorAdapter
import com.evbetor.app.widget.NoScrollViewPager
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.PageChangeRelay
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import account.LoginPrompt
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jakewharton.rxbinding3.view.clicks
import util.StringUtils
import java.util.ArrayList

class CommentFragment : Fragment() {
    companion object {
        /**
         * Stores the id under the bookId key that onAttach reads back.
         */
        fun newInstance(bookId: Int): CommentFragment {
            val fragment = CommentFragment()
            fragment.arguments = Bundle().apply {
                putInt("bookId", bookId)
            }
            return fragment
        }
    }

    private var bookId = 0

    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    private val mViewIssue: AppCompatButton by bindView(R.id.comment_list_issue)

    private val mViewCommentTab: MagicIndicator by bindView(R.id.magic_indicator_tab)

    /**
     * Public so CommentActionClickListener can switch pages by setting currentItem.
     */
    val mViewPager: NoScrollViewPager by bindView(R.id.comment_all_pager)

    private val mTitle: TextView by bindView(R.id.toolbar_title)

    private val commentAdapter by lazy {
        CommentPagerAdapter(childFragmentManager, bookId)
    }

    private val disposables = CompositeDisposable()

    val tabTitles = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("bookId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.comment_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose, so the same container still accepts the new subscription
        // when the view is created again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies toMsgUpdate to whatever text these views hold each time the screen resumes.
        mTitle.text = StringUtils.toMsgUpdate(mTitle.text.toString())
        mViewIssue.text = StringUtils.toMsgUpdate(mViewIssue.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitle.text = StringUtils.toMsgUpdate(getString(R.string.comment_all_toolbar_title))
        mViewToolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        mViewPager.run {
            // Keeps pages up to two away from the current one alive, so with two tabs neither page
            // is torn down when switching.
            offscreenPageLimit = 2
            setScroll(true)
            adapter = commentAdapter
        }
        tabTitles.run {
            // Index 0 is the recommended tab and index 1 the latest tab.
            add(StringUtils.toMsgUpdate(getString(R.string.comment_tab_recommend)))
            add(StringUtils.toMsgUpdate(getString(R.string.comment_tab_latest)))
        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.apply {
            isAdjustMode = true
            scrollPivotX = 0.15f
            adapter = TabNavigatorAdapter(this@CommentFragment, 1)
        }
        mViewCommentTab.navigator = commonNavigator
        mViewPager.addOnPageChangeListener(
            PageChangeRelay(
                mViewCommentTab,
                2
            )
        )
        val issue = mViewIssue.clicks().subscribe {
            // A positive v_2.H() opens a CommentDialog for this book starting at rating 0;
            // otherwise a LoginPrompt is shown instead.
            if (v_2.H() > 0) {
                CommentDialog(requireContext(), 1).apply {
                    this.bookId = this@CommentFragment.bookId
                    myRating = 0
                    show()
                }
            } else {
                // Fails fast when the fragment is no longer attached.
                requireContext()
                LoginPrompt.show(childFragmentManager, null)
            }
        }
        disposables.add(issue)
    }
}
