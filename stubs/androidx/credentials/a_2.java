// Stands for androidx.credentials' ClearCredentialStateRequest (androidx.credentials, not served here): a request to clear the stored sign-in state.
package androidx.credentials;

public class a_2 {
}
