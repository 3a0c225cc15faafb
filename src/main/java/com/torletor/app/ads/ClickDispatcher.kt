/*
 * Routes clicks from many screens and list items through one View.OnClickListener. onClick casts
 * target to the type that the integer kind stands for, then runs that type's click step. Owners
 * create it as ClickDispatcher(this, n) and pass it to setOnClickListener. UserEarnedRewardDialog
 * does this with kind 0 on its confirm button. Every branch except 23 and the default ends by
 * passing the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick. Those two branches
 * instead hand the target and the view to a static helper on the target's class.
 */
package com.torletor.app.ads

import android.view.View
import com.linecorp.linesdk.widget.LoginButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torletor.app.ui.bookshelf.history.HistoryFragment
import com.torletor.app.ui.bookstore.fragmnet.BoyFragment
import com.torletor.app.ui.bookstore.fragmnet.GirlFragment
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.FreeBookGridItem
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.FreeBookListItem
import com.torletor.app.ui.bookstore.pages.HomePageFragment
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookChannelFreeItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookGridItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookLikeGridItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookLikeListItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookListItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookListLiteItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookListTextItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleItem
import com.torletor.app.ui.bookstores.exclusive.ExclusiveFragment
import com.torletor.app.ui.genre.epoxy_models.GenreNewItem
import com.torletor.app.ui.genre.epoxy_models.GenreTopItem
import com.torletor.app.ui.genre.more.BookGenreListItem
import com.torletor.app.ui.message.NotificationTopItem
import com.torletor.app.ui.ranking.RankingListFragment
import com.torletor.app.ui.ranking.epoxy_models.BookRankingItem
import com.torletor.app.ui.ranking.epoxy_models.BookRankingTitleItem
import com.torletor.app.ui.welfare.epoxy.MissionCheckInItem
import com.torletor.app.ui.welfare.epoxy.MissionDailyItem
import com.torletor.app.ui.welfare.epoxy.MissionRecommendGridItem

// Shared click listener; `kind` selects which target's click handling runs.
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : android.view.View.OnClickListener {

    /**
     * The pairing of kind and type is set only at each call site. If a kind is paired with a
     * target of another type, the unchecked cast throws ClassCastException on the first click. Any
     * kind outside 0 to 27 falls to the LoginButton branch.
     */
    override fun onClick(view: android.view.View) {
    when (kind) {
        // Kind 0 closes the reward dialog right away, before its three-second timer fires.
        0 -> { val dialog = target as UserEarnedRewardDialog;
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        1 -> { val fragment = target as HistoryFragment;
        // Emits the code 7 on the shelf view model's clickSubject, so the actual reaction takes
        // place in whatever subscribes to that subject.
        fragment.bookShelfViewModel.value.clickSubject.onNext(7);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        // Kinds 2 and 3 run the same retry sequence for two fragments. Both need binding to be
        // non-null, or the !! throws NullPointerException before anything is reset.
        2 -> { val fragment = target as BoyFragment;fragment.binding!!.statusLayout.setStatus(0);
        fragment.binding!!.refreshLayout.setRefreshing(true);
        // The books list is emptied and the adapter notified before the reload, so no old rows
        // stay visible while the refresh indicator runs.
        fragment.mMoreAdapter.books.clear();
        fragment.mMoreAdapter.notifyDataSetChanged();
        val model = fragment.viewModel
        // reset() runs before requestHomeData(true), so the request starts from the state that
        // reset leaves.
        model.reset();
        model.requestHomeData(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        3 -> { val fragment = target as GirlFragment;fragment.binding!!.statusLayout.setStatus(0);
        fragment.binding!!.refreshLayout.setRefreshing(true);
        fragment.mMoreAdapter.books.clear();
        fragment.mMoreAdapter.notifyDataSetChanged();
        val model = fragment.viewModel
        model.reset();
        model.requestHomeData(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        4 -> {
            val fragment = target as HomeFreeFragment
            fragment.stateHelper().showLoading()
            (fragment.loadMoreListenerLazy.value as com.torletor.app.ui.bookstore.fragmnet.free.FreeLoadMoreListener).reset()
            val model = fragment.getViewModel()
            // page is set back to 0 before both requests are made, so requestFreeHome and
            // requestFreeMoreBook run with the counter at its start value.
            model.page = 0
            model.requestFreeHome()
            model.requestFreeMoreBook()
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        // Item kinds pass the item's own fields to its optional listener. If the listener is null,
        // the click does nothing except tracking.
        5 -> { val item = target as FreeBookGridItem;item.listener?.invoke(item.book);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        6 -> { val item = target as FreeBookListItem;item.listener?.invoke(item.book);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        7 -> { val fragment = target as HomePageFragment;fragment.mStateHelper.showLoading();
        fragment.loadMoreListener.reset();
        fragment.viewModelLazy.value.reset();
        fragment.viewModelLazy.value.requestHomeData(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        // Kinds 8, 9, 12, 13 and 14 share one four-argument listener shape: book, posId,
        // titleAction and sensorData. Kinds 10 and 11 pass only book and sensorData.
        8 -> { val item = target as BookChannelFreeItem;item.listener?.invoke(item.book, item.posId, item.titleAction, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        9 -> { val item = target as BookGridItem;item.listener?.invoke(item.book, item.posId, item.titleAction, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        10 -> { val item = target as BookLikeGridItem;item.listener?.invoke(item.book, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        11 -> { val item = target as BookLikeListItem;item.listener?.invoke(item.book, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        12 -> { val item = target as BookListItem;item.listener?.invoke(item.book, item.posId, item.titleAction, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        13 -> { val item = target as BookListLiteItem;item.listener?.invoke(item.book, item.posId, item.titleAction, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        14 -> { val item = target as BookListTextItem;item.listener?.invoke(item.book, item.posId, item.titleAction, item.sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // The listener receives the action read from the item's recommend object, not the item
        // itself.
        15 -> { val item = target as TitleItem;val action = item.recommend.action
                item.listener?.invoke(action);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // Follows the same reload order as kind 7: show loading, reset the load-more listener,
        // reset the view model, then request home data with true.
        16 -> { val fragment = target as ExclusiveFragment;fragment.mStateHelper.showLoading()
        fragment.loadMoreListener.reset()
        fragment.viewModelLazy.value.reset()
        fragment.viewModelLazy.value.requestHomeData(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        17 -> { val item = target as GenreNewItem;item.listener?.invoke(item.genre);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // Passes the stored realPos along with the group, so the listener gets the position the
        // item was built with.
        18 -> { val item = target as GenreTopItem;item.listener?.invoke(item.group, item.realPos);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        19 -> { val item = target as BookGenreListItem;item.listener?.invoke(item.book);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        20 -> { val item = target as NotificationTopItem;item.listener?.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // statusHelper must be non-null, or the !! throws NullPointerException before
        // requestRankingList(1) is called.
        21 -> { val fragment = target as RankingListFragment;fragment.statusHelper!!.showLoading()
        fragment.requestRankingList(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        22 -> { val item = target as BookRankingItem;item.listener?.invoke(item.book, item.rankPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // Kind 23 hands both the item and the view to BookRankingTitleItem.onRowClick. This branch
        // makes no tracking call of its own.
        23 -> { BookRankingTitleItem.onRowClick(target as BookRankingTitleItem, view);
        }
        24 -> { val item = target as MissionCheckInItem;
                val sign = item.sign
                // When todayStatus is 2, checkInListener is skipped and only the click is tracked.
                // Any other value, for example 0 or 1, invokes the listener with sign.
                if(sign.todayStatus == 2) { SensorsDataAutoTrackHelper.trackViewOnClick(view) }
                else {item.checkInListener?.invoke(sign);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }}
        25 -> { val item = target as MissionDailyItem;item.dailyListener?.invoke(item.daily);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // The listener receives the book id converted to a String, with null for its other two
        // arguments.
        26 -> { val item = target as MissionRecommendGridItem;item.listener?.invoke(item.book.id.toString(), null, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        // Removes the highlight only when autoRemove is true. Otherwise the click is only tracked
        // and the highlight stays.
        27 -> { val controller = target as group.deny.highlight.HighlightController;if(controller.autoRemove) { controller.remove() }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
        else -> LoginButton.i(target as com.linecorp.linesdk.widget.LoginButton, view);
    }
}
}
