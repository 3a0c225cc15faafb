/*
 * One listener object serves all three fragment callbacks. Pull-to-refresh calls requestByType,
 * and the menu hint item starts LoseCouponActivity. Load-more passes the adapter's current size,
 * so the next page starts after the rows already shown.
 */
package com.evbetor.app.ui.coupon

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirotro.academy.R

class CouponListListener(val fragment: CouponListFragment) :
    Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh() {
        fragment.mViewModel.requestByType()
    }

    override fun onLoadMoreRequested() {
        with(fragment) {
            mViewModel.requestLoseList(adapter.data.size)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            when (item.itemId) {
                R.id.coupon_toolbar_hint -> {
                    val context = requireContext()
                    context.startActivity(Intent(context, LoseCouponActivity::class.java))
                }
            }
        }
        // Returns true for any item, so even unmatched ids count as handled.
        return true
    }
}
