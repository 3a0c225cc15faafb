package benefits

import app.model2.User
import data.AccountApi
import data.MessageRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The phone password screen's requests and results: balanceSubject gets the saved user,
 * passwordSubject the message of a changed password, phoneSubject every other message to show
 * (code sent, errors).
 */
class BenefitsPresenter(
    @JvmField val messageRepository: MessageRepository,
    @JvmField val accountRepository: AccountApi
) {
    private var disposables = CompositeDisposable()
    val balanceSubject: PublishSubject<User> = PublishSubject.create()
    val passwordSubject: PublishSubject<String> = PublishSubject.create()
    val phoneSubject: PublishSubject<String> = PublishSubject.create()

    /** Starts a fresh set of requests. */
    fun init() {
        disposables = CompositeDisposable()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Ends every request still running. */
    fun detach() {
        disposables.dispose()
    }
}
