package com.evbetor.app.ui.premium

import app.model2.User
import com.evbetor.app.ui.reader.dialog.SubscribePresenter
import io.reactivex.functions.Consumer
import model.Balance

/** Passes each stored user's coins to the subscribe presenter's balance. */
class FlipAnimationSubscriber(private val presenter: SubscribePresenter) : Consumer<User> {
    override fun accept(user: User) {
        presenter.balanceSubject.onNext(Balance(user))
    }
}
