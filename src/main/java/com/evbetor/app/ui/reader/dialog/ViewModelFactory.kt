/*
 * Creates view models by kind: 0 makes a RewardViewModel and any other kind makes a
 * NotificationViewModel, each from modelId and dependencies taken from v_2. A requested class that
 * the chosen type can't be assigned to throws IllegalArgumentException.
 */
package com.evbetor.app.ui.reader.dialog

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.app.ui.message.NotificationViewModel

class ViewModelFactory(val modelId: Int, val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 ->
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                RewardViewModel(modelId, v_2.r0(), v_2.p()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        else ->
            if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                NotificationViewModel(v_2.r0(), modelId) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
    }
}
