package org.spongycastle.util.encoders;

/**
 * Spongy Castle's DecoderException and EncoderException take (message, cause) only inside this
 * package; the app's own Hex codec (app.hex.Hex) builds them through these two factories.
 */
public final class CodecExceptions {
    private CodecExceptions() {
    }

    public static DecoderException decoder(String message, Throwable cause) {
        return new DecoderException(message, cause);
    }

    public static EncoderException encoder(String message, Throwable cause) {
        return new EncoderException(message, cause);
    }
}
