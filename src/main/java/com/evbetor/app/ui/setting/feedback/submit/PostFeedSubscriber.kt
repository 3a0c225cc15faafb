/*
 * Pushes each received Message into the view model's subject for the fragment's subscriber.
 */
package com.evbetor.app.ui.setting.feedback.submit

import model.Message

class PostFeedSubscriber(private val viewModel: SubmitFeedBackViewModel) : (Message) -> Unit {

    override fun invoke(message: Message) {
        viewModel.subject.onNext(message)
    }
}
