package app.util4;

import androidx.room.RoomDatabase;

/**
 * Shared statement of the user-action and reading-statistic DAOs (a room g0_2): the variant picks
 * the SQL; 13 clears user_action_show_time (UserDaoImpl.deleteAll), 14 drops its rows shown before
 * a time (binds the time in seconds). Other variants have no known statement and throw when first
 * acquired.
 */
public final class BookShelfDao2 extends androidx.room.g0_2 {
    private final int variant;

    public BookShelfDao2(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public String c() {
        if (variant == 13) {
            return "delete from user_action_show_time";
        }
        if (variant == 14) {
            return "delete from user_action_show_time where showTime < ?";
        }
        throw new IllegalArgumentException("No statement for variant " + variant);
    }
}
