package app.util4;

import androidx.room.RoomDatabase;

/**
 * Delete/update-by-primary-key adapter of the history, user and bookmark DAOs (AppDatabase_Impl):
 * 2/3 delete/update user, 5 updates reading_statistic, 11/12 delete/update bookmark. It is a
 * model.v_2, so callers that take the adapter as v_2 call f(entity) on it.
 */
public final class DaoUpdateAdapter extends androidx.work.impl.model.v_2 {
    public DaoUpdateAdapter(RoomDatabase database, int variant) {
        super(database, variant, table(variant), variant == 3 || variant == 5 || variant == 12);
    }

    private static String table(int variant) {
        switch (variant) {
            case 2:
            case 3:
                return "user";
            case 5:
                return "reading_statistic";
            case 11:
            case 12:
                return "bookmark";
            default:
                return null;
        }
    }
}
