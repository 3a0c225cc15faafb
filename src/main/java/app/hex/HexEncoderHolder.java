/*
 * Holds a single DataHolder created once, when the class is initialized.
 */
package app.hex;

import app.util4.DataHolder;

public abstract class HexEncoderHolder {
    public static final DataHolder dataHolder;

    static {
        dataHolder = new DataHolder();
    }
}
