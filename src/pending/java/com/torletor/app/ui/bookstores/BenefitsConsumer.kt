/*
 * Relays each BenefitsResource, such as BenefitsMapper's output, to BookStoreViewModel's
 * benefitsSubject without inspecting or altering it.
 */
package com.torletor.app.ui.bookstores

import model.BenefitInfo
import resource.BenefitsResource

internal class BenefitsConsumer(private val viewModel: BookStoreViewModel) : (BenefitsResource<BenefitInfo>) -> Unit {
    override fun invoke(resources: BenefitsResource<BenefitInfo>) {
        viewModel.benefitsSubject.onNext(resources)
    }
}
