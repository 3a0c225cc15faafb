/*
 * A single LiveData observer whose type selects which screen it refreshes when an event arrives.
 * Types 0 to 4 and 6 pick Locale.CHINA when HeaderValues.f equals "zh-cn" and Locale.TAIWAN
 * otherwise. They pass that locale and a context to LanguageHelper.e, then call d on the screen's
 * helper. Types 0, 3, 4 and 6 also reload data or redraw views. Type 5 reloads the free page when
 * the stored section changed, and any other type forwards an SNS auth result to the helper's
 * callbacks.
 */
package com.evbetor.app.ui.bookdetail

import androidx.lifecycle.Observer
import androidx.room.LanguageHelper
import app.model.CommentList
import app.ui.binding.HomeFreeBinding
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.event.BookHistoryEvent
import com.evbetor.app.event.BookShelfHomeEvent
import com.evbetor.app.event.DetailEvent
import com.evbetor.app.event.HomeEvent
import com.evbetor.app.event.HomeEvent3
import com.evbetor.app.event.HomeEvent4
import com.evbetor.app.event.HomeFreePageDataEvent
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.BookShelfFragment
import com.torletor.app.ui.bookshelf.history.HistoryFragment
import com.torletor.app.ui.bookstore.fragmnet.BoyFragment
import com.torletor.app.ui.bookstore.fragmnet.GirlFragment
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstores.HomeFragment
import group.deny.snsauth.AuthCancel
import group.deny.snsauth.AuthFailure
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthSuccess
import group.deny.snsauth.SnsAuthHelper
import util.StringUtils
import java.util.Locale

class LocaleChangeObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val bookEvent = t as DetailEvent?
                val activity = target as BookDetailActivity
                // Clearing first keeps exactly two titles, recommended then latest, however many
                // times the event fires. The navigator is then told the titles changed.
                if(activity.tabTitles.size !=0) activity.tabTitles.clear()
                activity.tabTitles.add(StringUtils.convert(activity.getString(R.string.comment_tab_recommend)))
                activity.tabTitles.add(StringUtils.convert(activity.getString(R.string.comment_tab_latest)))
                val navigator = activity.binding.indicator.navigator
                navigator.notifyDataSetChanged()

                activity.detailViewModel.requestBookDetail()
                val value = activity.detailViewModel.comments.value
                val data = value as CommentList?
                // zh-cn 使用简体中文 Locale，其余使用繁体中文 Locale
                val locale = if(HeaderValues.f=="zh-cn") Locale.CHINA else Locale.TAIWAN
                // getViewFactory's result gets d only after LanguageHelper.e has applied the
                // locale, the same order every locale branch follows.
                val currentConfiguration = activity.getViewFactory()
                LanguageHelper.e(locale,activity)
                currentConfiguration.d(activity)
            }
            1 -> {
                val bookEvent = t as BookShelfHomeEvent?
                val fragment = target as BookShelfFragment
                // isAdded guards the requireContext call below, which throws when the fragment is
                // not attached to a context.
                if (fragment.isAdded) {
                    val locale = if(HeaderValues.f=="zh-cn") Locale.CHINA else Locale.TAIWAN
                    // The locale is stored on the fragment even when stateHolder is null, in which
                    // case it is stored but not applied.
                    fragment.locale =  locale
                    fragment.stateHolder?.let {
                        val mContext = fragment.requireContext()
                        LanguageHelper.e(locale,mContext )
                        it.d(mContext)
                    }
                }

            }
            2 -> {
                val bookEvent = t as BookHistoryEvent?
                val fragment = target as HistoryFragment
                if (fragment.isAdded) {
                    val locale = if(HeaderValues.f=="zh-cn") Locale.CHINA else Locale.TAIWAN
                    fragment.stateHelper?.let {
                        val mContext = fragment.requireContext()
                        LanguageHelper.e(locale,mContext )
                        it.d(mContext)
                    }
                }
            }
            3 -> {
                val bookEvent = t as HomeEvent4?
                val fragment = target as BoyFragment
                // The boy and girl tabs react only while visible, unlike the shelf, history and
                // home branches, which only require isAdded.
                if(fragment.isVisible){
                    val locale = if(HeaderValues.f=="zh-cn") Locale.CHINA else Locale.TAIWAN
                    fragment.localeHelper?.let {
                        val mContext = fragment.requireContext()
                        LanguageHelper.e(locale,mContext )
                        it.d(mContext)
                    }
                    // The adapter is redrawn even when localeHelper is null.
                    fragment.mAdapter.notifyDataSetChanged()
                }

            }
            4 -> {
                val bookEvent = t as HomeEvent3?
                val fragment = target as GirlFragment
                if(fragment.isVisible){
                    val locale = if(HeaderValues.f=="zh-cn") Locale.CHINA else Locale.TAIWAN
                    fragment.localeHelper?.let {
                        val mContext = fragment.requireContext()
                        LanguageHelper.e(locale,mContext)
                        it.d(mContext)
                    }

                    fragment.mAdapter.notifyDataSetChanged()
                }

            }
            5 -> {
                val bookEvent = t as HomeFreePageDataEvent?
                val fragment = target as HomeFreeFragment
                if (fragment.isVisible) {
                    // Falls back to section 1 when nothing is stored. The reload below runs only
                    // when the controller's mSection differs from it, so a repeated event with the
                    // same section does nothing.
                    val section = PreferenceManager.mPreferences.getInt("section_id", 1)
                    fragment.sectionId = section
                    val freeController = fragment.freeController
                    if(freeController.mSection!=fragment.sectionId){
                        fragment.freeController.refreshData()
                        val viewModel = fragment.viewModel
                        viewModel.sectionId =fragment.sectionId .toString()
                        // Paging restarts at 0 before both requests are sent, and the list is
                        // scrolled back to its first item to match.
                        viewModel.page = 0
                        viewModel.requestFreeHome()
                        viewModel.requestFreeMoreBook()
                        (fragment.binding!! as HomeFreeBinding).homeFreeList.scrollToPosition(0)
                    }

                }
            }
            6 -> {
                val bookEvent = t as HomeEvent?
                val fragment = target as HomeFragment
                if (fragment.isAdded) {
                    val locale = if(HeaderValues.f=="zh-cn") Locale.CHINA else Locale.TAIWAN
                    fragment.localeHelper?.let {
                        val mContext = fragment.requireContext()
                        LanguageHelper.e(locale,mContext )
                        it.d(mContext)
                    }
                    // stateHelper is reset, or skipped if null, before load(false) reloads through
                    // the home view model.
                    fragment.stateHelper?.reset()
                    fragment.getViewModel().load(false)
                }
            }
            else -> {
                // A null result is skipped without invoking any callback or posting anything.
                val authResult = t as AuthResult?
                val this_ = target as SnsAuthHelper
                if (authResult != null) {
                    // Each result kind invokes only its matching optional callback with the
                    // result's first and second values, and a null callback is skipped.
                    when (authResult) {
                        is AuthSuccess -> this_.onSuccess?.invoke(authResult.first, authResult.second)
                        is AuthFailure -> this_.onFailure?.invoke(authResult.first, authResult.second)
                        is AuthCancel -> this_.onCancel?.invoke(authResult.first, authResult.second)
                    }
                    this_.getViewModel().getAuthState().result.postValue(null) // 消费完后置空
                }
            }
        }
    }

}
