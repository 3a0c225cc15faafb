package subscription

import benefits.BenefitsPresenter
import com.elritix.data.transform.ExceptionTransform
import com.evbetor.app.ui.account.ChangePassActivity
import io.reactivex.functions.Consumer

/**
 * Over the screen it shows each message of phoneSubject; over the presenter it turns a failed
 * password change into such a message.
 */
class SubscriptionListener private constructor(
    private val activity: ChangePassActivity?,
    private val presenter: BenefitsPresenter?
) : Consumer<Any> {
    constructor(activity: ChangePassActivity) : this(activity, null)
    constructor(presenter: BenefitsPresenter) : this(null, presenter)

    override fun accept(value: Any) {
        if (activity != null) {
            activity.showMessage(value as String)
        } else {
            presenter!!.phoneSubject.onNext(ExceptionTransform.toResolvedException(value as Throwable).desc)
        }
    }
}
