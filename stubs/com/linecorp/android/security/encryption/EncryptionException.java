// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here: LINE sign-in never completes.
package com.linecorp.android.security.encryption;

public class EncryptionException extends RuntimeException {
    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
