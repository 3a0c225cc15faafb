/*
 * Forwards each image cache state string into the view model's stateSubject.
 */
package com.evbetor.app.ui.setting

class ImageCacheStateForwarder(private val viewModel: SettingViewModel)  : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.stateSubject.onNext(p1)
    }
}
