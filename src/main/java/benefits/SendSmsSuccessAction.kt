package benefits

import com.elritix.data.network.model.MessageModel
import io.reactivex.functions.Consumer

/** A sent SMS code: its message goes to phoneSubject. */
class SendSmsSuccessAction(private val presenter: BenefitsPresenter) : Consumer<MessageModel> {
    override fun accept(model: MessageModel) {
        presenter.phoneSubject.onNext(model.desc)
    }
}
