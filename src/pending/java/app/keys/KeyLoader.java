package app.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import app.privatekey.PrivateKeyData;
import app.publickey.PublicKeyData;

/**
 * Turns stored key data into JCA keys; failures surface as IOException.
 */
public interface KeyLoader {
    PrivateKey loadPrivateKey(PrivateKeyData keyData) throws IOException;

    PublicKey loadPublicKey(PublicKeyData keyData) throws IOException;
}
