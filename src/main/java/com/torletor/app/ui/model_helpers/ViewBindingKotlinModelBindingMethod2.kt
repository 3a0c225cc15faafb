/*
 * A zero-argument function returning a Method; the model argument is not stored, and invoke throws
 * NullPointerException.
 */
package com.torletor.app.ui.model_helpers

import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal class ViewBindingKotlinModelBindingMethod2(model: ViewBindingKotlinModel) : Lambda<Method>(0), () -> Method {

    override fun invoke(): Method {
        throw NullPointerException()
    }
}
