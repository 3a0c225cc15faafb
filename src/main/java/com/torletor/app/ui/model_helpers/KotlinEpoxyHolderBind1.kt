/*
 * A function from a KotlinEpoxyHolder and a property to a View; invoke ignores its arguments and
 * id, and throws NullPointerException.
 */
package com.torletor.app.ui.model_helpers

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

internal class KotlinEpoxyHolderBind1(val id: Int) : Lambda<View>(2), (KotlinEpoxyHolder, KProperty<*>) -> View {

    override fun invoke(holder: KotlinEpoxyHolder, prop: KProperty<*>): View {
        throw NullPointerException()
    }
}
