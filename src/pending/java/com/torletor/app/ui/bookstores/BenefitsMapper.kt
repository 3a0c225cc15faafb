/*
 * Wraps each BenefitInfo in a new BenefitsResource, passing it only as the named bean argument.
 */
package com.torletor.app.ui.bookstores

import model.BenefitInfo
import resource.BenefitsResource

internal object BenefitsMapper : (BenefitInfo) -> BenefitsResource<BenefitInfo> {
    override fun invoke(it: BenefitInfo): BenefitsResource<BenefitInfo> = BenefitsResource(bean = it)
}
