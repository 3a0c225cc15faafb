package com.torletor.app.ads

import androidx.lifecycle.ViewModel
import com.elritix.data.AdsConfigRepository

/** The view model of the ad positions a screen shows, with the repository of the ad configs. */
class AdsViewModel(
    val positions: ArrayList<Int>,
    val repository: AdsConfigRepository
) : ViewModel()
