package group.deny.snsauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A screen's hook into social sign-in: the results posted to the auth state of its view model are
 * handed (by LocaleChangeObserver) to these callbacks, each once; the state is cleared after use.
 */
class SnsAuthHelper(private val owner: ViewModelStoreOwner) {
    var onSuccess: ((Map<String, String>, AuthType) -> Unit)? = null
    var onFailure: ((Int, AuthType) -> Unit)? = null
    var onCancel: ((Int, AuthType) -> Unit)? = null

    fun getViewModel(): SnsAuthStateViewModel = ViewModelProvider(owner).get(SnsAuthStateViewModel::class.java)
}

/** Holds the sign-in result state of one screen. */
class SnsAuthStateViewModel : ViewModel() {
    private val authState = AuthViewModel()

    internal fun getAuthState(): AuthViewModel = authState
}
