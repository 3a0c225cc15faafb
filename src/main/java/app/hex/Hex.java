/*
 * Converts between bytes and hexadecimal text using the shared SharedHandler. Decoding streams the
 * string through decodeHexToStream. Encoding maps each byte through the handler's first table. Any
 * failure in either direction is rethrown as a codec exception whose message names the direction,
 * with the original exception kept as the cause.
 */
package app.hex;

import java.io.ByteArrayOutputStream;

import org.spongycastle.util.encoders.CodecExceptions;

import strings.BeanStringFormatter;
import app.util4.SharedHandler;

public abstract class Hex {
    public static final SharedHandler encoder;

    static {
        encoder = new SharedHandler();
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            Hex.encoder.decodeHexToStream(s, bOut);
        }
        catch(Exception e) {
            throw CodecExceptions.decoder(BeanStringFormatter.appendMessage(e, new StringBuilder("exception decoding Hex string: ")), e);
        }
        return bOut.toByteArray();
    }

    /**
     * Reads length bytes starting at data[offset]; for example, byte 0xA7 writes table[10] and
     * then table[7].
     */
    public static byte[] encode(int offset, byte[] data, int length) {
        int i = 0;
        byte[] table;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            SharedHandler hexEnc = Hex.encoder;
            ByteArrayOutputStream stream = bOut;
            byte[] ptr;
            // Two hex digits per byte: high nibble first, then low nibble.
            for(ptr = data; i < length; ++i) {
                int value = ptr[offset + i];
                table = (byte[]) hexEnc.first;
                // Masking with 0xff before the shift stops a negative byte from producing a
                // negative index: -89 becomes 167, and 167 >>> 4 gives index 10.
                stream.write(table[(value & 0xff) >>> 4]);
                stream.write(table[value & 15]);
            }
        }
        catch(Exception e) {
            throw CodecExceptions.encoder(BeanStringFormatter.appendMessage(e, new StringBuilder("exception encoding Hex string: ")), e);
        }
        return bOut.toByteArray();
    }
}
