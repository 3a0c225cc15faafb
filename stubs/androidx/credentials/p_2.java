// Stands for androidx.credentials' GetCredentialRequest (androidx.credentials, not served here): a request for a saved credential.
package androidx.credentials;

public class p_2 {
}
