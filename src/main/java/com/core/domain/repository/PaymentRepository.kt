package com.core.domain.repository

import com.core.domain.model.PaymentResult
import io.reactivex.Observable

/** Store purchases checked with the server. */
interface PaymentRepository {
    /** Sends a Play purchase (its JSON and signature) to the server, which credits it. */
    fun verifyPurchase(originalJson: String, signature: String): Observable<PaymentResult>
}
