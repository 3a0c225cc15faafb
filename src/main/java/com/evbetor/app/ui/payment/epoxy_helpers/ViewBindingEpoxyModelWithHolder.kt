/*
 * Base Epoxy model that hands subclasses the holder's binding, typed as T, through the abstract
 * bind.
 */
package com.evbetor.app.ui.payment.epoxy_helpers

import android.view.ViewParent

import com.airbnb.epoxy.EpoxyModelWithHolder

import binding.Binding

abstract class ViewBindingEpoxyModelWithHolder<T : Binding> : EpoxyModelWithHolder<ViewBindingHolder>() {
    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        return ViewBindingHolder(javaClass)
    }

    override fun bind(holder: ViewBindingHolder) {
        // T is erased, so a mismatched binding fails only where the subclass uses it as its
        // concrete type.
        @Suppress("UNCHECKED_CAST")
        bind(holder.viewBinding as T)
    }

    abstract fun bind(viewBinding: T)
}
