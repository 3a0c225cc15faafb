package com.evbetor.app.ui.account.threepart

import androidx.fragment.app.DialogFragment

/** The dialog shown while a third-party account is bound; cancelling dismisses it. */
open class ThreePartDialog : DialogFragment()
