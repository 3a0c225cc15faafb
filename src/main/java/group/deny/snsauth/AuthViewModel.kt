package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import snsauth.sdk.model.AuthResult

internal class AuthViewModel : ViewModel() {

  val result = MutableLiveData<AuthResult>()

  /** The same result, under the name the sign-in manager observes. */
  val authResult: MutableLiveData<AuthResult> get() = result

  fun setResult(value: AuthResult) {
    // postValue may be called off the main thread, and rapid posts keep only the last.
    result.postValue(value)
  }
}
