package com.core.domain.repository

import com.core.domain.model.PremiumDetail
import io.reactivex.Single

/** The repository of the premium (bonus coin) lists: the account repository. */
typealias PremiumRepository = com.elritix.data.AccountDataRepository

/** The premium grants page starting at offset (listPremiumLog). */
@Suppress("UNCHECKED_CAST")
fun PremiumRepository.listPremiumList(offset: Int): Single<List<PremiumDetail>> =
    listPremiumLog(offset) as Single<List<PremiumDetail>>
