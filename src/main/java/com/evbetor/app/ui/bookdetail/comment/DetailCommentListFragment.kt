/*
 * Hosts the book-detail comment list. It is a RecyclerView backed by DetailCommentListAdapter,
 * with an empty-state layout, load-more turned off and a CommentItemChildClickListener for row
 * clicks. The comment action classes reach back into this fragment for viewModel and
 * highlightHelper. On each resume the locale is chosen again and applied, and every row is
 * redrawn.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.LanguageHelper
import com.mirotro.academy.R
import com.mirotro.academy.R.id as ViewId
import group.deny.highlight.HighlightHandler
import kotterknife.bindView
import util.StringUtils
import java.util.Locale

class DetailCommentListFragment : Fragment() {

    /**
     * Created lazily on first access, which may come from an action class rather than from the
     * fragment itself.
     */
    val viewModel by lazy {
        DetailCommentListViewModel(v_2.t())
    }

    var highlightHelper: HighlightHandler? = null
    private var locale: Locale? = Locale.TAIWAN
    private val localeHelper = LanguageHelper(1)
    private val mViewList: RecyclerView by bindView(ViewId.comment_list_view)
    val adapter = DetailCommentListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        localeHelper.b()
        return inflater.inflate(R.layout.detail_comment_list_frag, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Only the exact value "zh-cn" selects Locale.CHINA; any other value, null included,
        // selects Locale.TAIWAN.
        locale = if (com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN
        LanguageHelper.e(locale!!, requireContext())
        localeHelper.d(requireContext())
        // Redraws every row so text taken from resources picks up the locale just applied.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewList.apply {
            // With nested scrolling off, the list does not join nested scrolling with an enclosing
            // scrolling parent.
            setNestedScrollingEnabled(false)
            adapter = this@DetailCommentListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        adapter.apply {
            setEmptyView(R.layout.detail_comment_empty, mViewList)
            emptyView.findViewById<TextView>(ViewId.comment_item_empty).apply {
                text = StringUtils.nullToEmpty(text.toString())
            }
        }
        mViewList.addOnItemTouchListener(CommentItemChildClickListener(this@DetailCommentListFragment))
        adapter.setEnableLoadMore(false)
    }

}
