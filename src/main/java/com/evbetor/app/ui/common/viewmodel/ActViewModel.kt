package com.evbetor.app.ui.common.viewmodel

import com.elritix.data.PopupActRepository

/** The activity page's model: the activities repository it was made with. */
class ActViewModel(val repository: PopupActRepository)
