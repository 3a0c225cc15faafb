package benefits

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.functions.Consumer

/**
 * A failed request. Kind 0 (the SMS code) shows its message through phoneSubject; kind 1 (the
 * saved user) shows nothing, and the phone stays to be typed.
 */
class PresenterErrorAction(private val presenter: BenefitsPresenter, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (kind == 0) {
            presenter.phoneSubject.onNext(ExceptionTransform.toResolvedException(error).desc)
        }
    }
}
