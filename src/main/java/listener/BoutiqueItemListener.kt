package listener

import app.model2.User
import benefits.BenefitsPresenter
import io.reactivex.functions.Consumer

/** The fetched saved user goes to the presenter's balanceSubject. */
class BoutiqueItemListener(private val presenter: BenefitsPresenter) : Consumer<User> {
    override fun accept(user: User) {
        presenter.balanceSubject.onNext(user)
    }
}
