/*
 * An observable property delegate with two modes chosen by constructor: one emits a count to the
 * view model's refreshFlow when it moves between zero and nonzero, the other runs a callback
 * whenever the value changes.
 */
package com.torletor.app.ui.message

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 状态委托
 */
@Suppress("UNCHECKED_CAST")
class NotificationStateDelegate<T> : ObservableProperty<T> {
    /**
     * 0 for the view model mode, 1 for the callback mode; afterChange switches on it.
     */
    private val kind: Int
    private val delegate: Any

    constructor(block: () -> Unit, initialValue: T) : super(initialValue) {
        this.delegate = block
        this.kind = 1
    }

    /**
     * The initial value is the Int 0 and afterChange casts values to Number, so this mode expects
     * a numeric T.
     */
    constructor(viewModel: NotificationViewModel) : super(0 as T) {
        this.delegate = viewModel
        this.kind = 0
    }

    // kind 0 notifies the view model when the count crosses zero; kind 1 runs the block on any change
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind) {
            0 -> {
                val newCount = (newValue as Number).toInt()
                val oldCount = (oldValue as Number).toInt()
                // For example 3 to 0 emits 0 and 0 to 2 emits 2, while 2 to 5 emits nothing.
                if (oldCount > 0 && newCount == 0
                    || oldCount == 0 && newCount > 0
                ) {
                    (delegate as NotificationViewModel).refreshFlow.onNext(newCount)
                }
            }
            1 -> {
                // Compared with equals, so assigning an equal value does not run the block.
                if (oldValue != newValue) {
                    (delegate as () -> Unit).invoke()
                }
            }
        }
    }
}
