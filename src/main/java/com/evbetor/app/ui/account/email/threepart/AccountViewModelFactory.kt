/*
 * Builds view models for ViewModelProvider, with the constructor's kind choosing which one: 0 to 5
 * each map to one screen's view model, 6 to MissionViewModel, and any other kind to PageListener.
 * Most kinds check the requested class first and throw IllegalArgumentException on a mismatch;
 * kinds 2 and 6 and the fallback skip that check.
 */
package com.evbetor.app.ui.account.email.threepart

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.ui.comment.CommentViewModel
import com.evbetor.app.ui.common.ReportWebViewViewModel
import com.torletor.app.ui.bookshelf.BookshelfViewModel
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeViewModel
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import com.torletor.app.ui.welfare.MissionViewModel
import k1.PageListener

/**
 * kind is fixed per factory, so each screen needs its own instance with the right number.
 */
class AccountViewModelFactory(val kind: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                // isAssignableFrom passes when the requested class is AccountSettingViewModel or a
                // supertype, so asking for ViewModel::class.java also succeeds.
                if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                    AccountSettingViewModel(
                        v_2.r0()
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                    CommentViewModel() as T
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            2 -> {
                // No class check: whatever is requested gets a ReportWebViewViewModel, and the
                // unchecked cast to T only fails later where the caller uses the result.
                ReportWebViewViewModel() as T
            }
            3 -> {
                if (modelClass.isAssignableFrom(BookshelfViewModel::class.java)) {
                    BookshelfViewModel() as T
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            4 -> {
                if (modelClass.isAssignableFrom(HomeFreeViewModel::class.java)) {
                    HomeFreeViewModel() as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            5 -> {
                if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                    SensorsAnalyticsViewModel() as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            // MissionViewModel is built from three calls on v_2 and, like kind 2, returned without
            // a class check.
            6 -> MissionViewModel(
                v_2.n(),
                v_2.r0(),
                v_2.d0()
            ) as T
            else -> PageListener() as T
        }

    }
}
