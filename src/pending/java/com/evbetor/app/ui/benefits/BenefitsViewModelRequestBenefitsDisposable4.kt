/*
 * Acts as a single shared error callback that prints the received Throwable's stack trace, while
 * its name, owner and signature overrides describe it to Kotlin reflection as
 * Throwable.printStackTrace.
 */
package com.evbetor.app.ui.benefits

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object BenefitsViewModelRequestBenefitsDisposable4 : FunctionReference(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

    override fun getName(): String {
        return "printStackTrace"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Throwable::class.java)
    }

    /**
     * No parameters and a void return, in JVM descriptor form.
     */
    override fun getSignature(): String {
        return "printStackTrace()V"
    }
}
