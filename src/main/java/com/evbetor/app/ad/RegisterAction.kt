/*
 * Ignores its Int and pushes true into H5ConfigManager.initSubject.
 */
package com.evbetor.app.ad

object RegisterAction : (Int) -> Unit {
    override fun invoke(value: Int) {
        H5ConfigManager.initSubject.onNext(true)
    }
}
