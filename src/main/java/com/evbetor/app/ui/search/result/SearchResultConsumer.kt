/*
 * After an Epoxy model build finishes, posts the owning fragment's refresh runnable on its root
 * view with a 200 ms delay. Mode selects the fragment class: 0 SearchResultFragment, 1
 * HomeFreeFragment, 2 HomePageFragment, 3 ExclusiveFragment, 4 NotificationFragment, and any other
 * value RankingListFragment. If the fragment does not match the mode, the cast throws
 * ClassCastException. Nothing is posted while the fragment is detached or not visible, so a build
 * that finishes while it is hidden schedules no refresh.
 */
package com.evbetor.app.ui.search.result

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstore.pages.HomePageFragment
import com.torletor.app.ui.bookstores.exclusive.ExclusiveFragment
import com.torletor.app.ui.message.NotificationFragment
import com.torletor.app.ui.ranking.RankingListFragment

class SearchResultConsumer(val fragment: Fragment, val mode : Int) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        when(mode){
            0->{
                fragment as SearchResultFragment
                if (!fragment.isDetached && fragment.isVisible)
                    fragment.binding!!.b().postDelayed(fragment.runnable, 200)
            }
            1->{
                fragment as HomeFreeFragment
                if (!fragment.isDetached && fragment.isVisible)
                    // HomeFreeFragment, HomePageFragment, ExclusiveFragment and
                    // NotificationFragment expose their runnable through .value, while the search
                    // and ranking fragments pass a plain field, so the call shape differs by
                    // branch.
                    fragment.binding!!.root.postDelayed(fragment.refreshRunnable.value, 200)
            }
            2->{
                fragment as HomePageFragment
                if (!fragment.isDetached && fragment.isVisible)
                    fragment.binding!!.root.postDelayed(fragment.runnable.value, 200)
            }
            3->{
                fragment as ExclusiveFragment
                if (!fragment.isDetached && fragment.isVisible)
                    fragment.binding!!.root.postDelayed(fragment.refreshRunnable.value, 200)
            }
            4->{
                fragment as NotificationFragment
                if (!fragment.isDetached && fragment.isVisible)
                    fragment.binding!!.b().postDelayed(fragment.refreshTask.value, 200)
            }
            else ->{
                fragment as RankingListFragment
                if (!fragment.isDetached && fragment.isVisible){
                    fragment.binding!!.b().postDelayed(fragment.runnable, 200)
                }
            }
        }
    }
}
