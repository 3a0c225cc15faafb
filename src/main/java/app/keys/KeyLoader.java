/*
 * Turns parsed key structures into Java security keys: a PKCS#8 PrivateKeyInfo into a PrivateKey
 * and an X.509 SubjectPublicKeyInfo into a PublicKey. Either call may throw IOException.
 */
package app.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

public interface KeyLoader {
    PrivateKey loadPrivateKey(PrivateKeyInfo keyData) throws IOException;

    PublicKey loadPublicKey(SubjectPublicKeyInfo keyData) throws IOException;
}
