package com.evbetor.app.ui.payment.premium

import androidx.credentials.v_2
import com.core.domain.repository.PremiumRepository
import com.evbetor.app.util.AppUtils

/** The repository of the premium lists (the account repository of the service locator). */
internal fun AppUtils.provideRepository(): PremiumRepository = v_2.b()
