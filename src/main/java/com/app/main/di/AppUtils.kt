package com.app.main.di

import androidx.credentials.v_2
import com.elritix.data.BenefitsRepository
import com.elritix.data.UserDataRepository
import common.data.domain.repository.PaymentRepository

/**
 * The repositories and user id the top-up page asks for, each the one the service locator
 * (androidx.credentials.v_2) hands out.
 */
object AppUtils {

    @JvmStatic
    fun accountRepository(): UserDataRepository = v_2.r0()

    /** Operations (banners) and benefits. */
    @JvmStatic
    fun repository(): BenefitsRepository = v_2.n()

    /** The signed-in user id, 0 for a guest. */
    @JvmStatic
    fun currentUserId(): Int = v_2.H()

    @JvmStatic
    fun providePaymentRepository(): PaymentRepository = PaymentRepository(v_2.a0())
}
