/*
 * Base for plain fragments: the subclass supplies the view binding, and subscriptions registered
 * through addDisposables are cleared whenever the view is destroyed.
 */
package com.evbetor.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import a2.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseBindingVbFragment< VB : ViewBinding> : BaseTrackFragment() {
    /**
     * Tied to the view's lifetime, not the fragment's; a recreated view can keep adding to it.
     */
    val disposables = CompositeDisposable()
    var binding: VB? = null
    fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        // Safe to dereference, since the binding was assigned just above.
        return binding!!.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Set to null after super, so code in subclass overrides that runs before calling super
        // still sees the binding.
        binding = null
    }

    /**
     * 创建 ViewBinding
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

}
