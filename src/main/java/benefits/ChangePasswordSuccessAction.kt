package benefits

import com.elritix.data.network.model.MessageModel
import io.reactivex.functions.Consumer

/** A changed password: its message goes to passwordSubject. */
class ChangePasswordSuccessAction(private val presenter: BenefitsPresenter) : Consumer<MessageModel> {
    override fun accept(model: MessageModel) {
        presenter.passwordSubject.onNext(model.desc)
    }
}
