/*
 * Lets code build a RoomOpenHelper from the g wrapper, which supplies the DatabaseConfiguration it
 * holds.
 */
package androidx.room;

/** Shrunk RoomOpenHelper(configuration, delegate, identityHash, legacyHash). */
public class z_2 extends RoomOpenHelper {
    public z_2(g configuration, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }
}
