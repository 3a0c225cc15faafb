package com.app.main.ui.account

import com.elritix.data.BenefitsRepository
import com.elritix.data.UserDataRepository

/** The signed-in user's account as the top-up page needs it: a refresh of the balance. */
class AccountViewModel(val accountRepository: UserDataRepository, val repository: BenefitsRepository) {

    /** Reloads the balance after a top-up; failures are dropped, the old balance stays. */
    fun refresh() {
        accountRepository.updateUserBalance().subscribe({}, {})
    }
}
