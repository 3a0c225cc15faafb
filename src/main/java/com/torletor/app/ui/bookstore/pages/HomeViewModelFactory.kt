/*
 * Lets ViewModelProvider build HomeViewModel: typeId goes in as pageType and sortType as
 * categoryId, together with the repository from v_2.k0().
 */
package com.torletor.app.ui.bookstore.pages

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactory(
    private val typeId: Int,
    private val sortType: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel itself is requested; any other class throws
        // below.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(
                v_2.k0(),
                typeId, sortType
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
