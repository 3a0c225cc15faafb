package com.evbetor.app.ui.payment.epoxy_helpers

import android.view.View
import binding.Binding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.ParameterizedType

/**
 * The holder of a ViewBindingEpoxyModelWithHolder: its binding is made by the static bind(View) of
 * the binding class the model class names as its type argument T.
 */
class ViewBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: Binding

    override fun bindView(itemView: View) {
        var type = modelClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == ViewBindingEpoxyModelWithHolder::class.java)) {
            type = ((type as? ParameterizedType)?.rawType ?: type) as Class<*>
            type = type.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as Binding
    }
}
