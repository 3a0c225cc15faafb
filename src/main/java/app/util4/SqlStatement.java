/*
 * Supplies the SQL text for one of thirty statements on the library, book_shelf, bookmark,
 * h5_config and history_op tables, picked by an int kind fixed at construction. Kinds 0 to 28 each
 * have their own string, and every other value gets the history_op delete.
 */
package app.util4;

import androidx.room.g0_2;

public final class SqlStatement extends g0_2 {
    /**
     * Read on every c() call; only 0 to 28 map to their own SQL.
     */
    public final int kind;

    public SqlStatement(androidx.room.v_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    // SQL of the shared statement selected by kind
    @Override
    public final String c() {
        // Example: kind 29, 40 or -1 all fall through to the default branch.
        switch (kind) {
            case 0:
                // Rows whose uid is zero or below are given the bound uid. With update or ignore,
                // SQLite skips any row whose change would break a uniqueness constraint instead of
                // failing the statement.
                return "update or ignore library set uid=? where uid<=0";
            case 1:
                return "delete from library where uid<=0";
            case 2:
                return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
            case 3:
                // Rows with top 2 or more are not deleted here, nor by the per-book and per-folder
                // deletes in cases 16 and 17.
                return "delete from book_shelf where userId<=0 and top < 2";
            case 4:
                return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
            case 5:
                return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
            case 6:
                // Rows with bookId zero or below are matched by folderName as well as tId; rows
                // above zero are matched by tId alone, as in cases 5, 7 and 8.
                return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
            case 7:
                return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
            case 8:
                return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
            case 9:
                return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
            case 10:
                return "update book_shelf set folderName=? where folderName=? and userId=?";
            case 11:
                return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
            case 12:
                return "update book_shelf set top =1, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 13:
                return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 14:
                return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 15:
                return "update book_shelf set top =0, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 16:
                return "delete from book_shelf where bookId=? and userId=? and top < 2";
            case 17:
                return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
            case 18:
                // Copies folderName from the userId 0 row whose top is 2 onto every row with
                // userId zero or below and a positive bookId. If that subquery finds no row,
                // folderName becomes NULL.
                return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
            case 19:
                return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
            case 20:
                return "delete from bookmark where id=?";
            case 21:
                return "delete from bookmark where bookId=? and userId=?";
            case 22:
                return "delete from bookmark";
            case 23:
                return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
            case 24:
                return "delete from bookmark where userId=?";
            case 25:
                return "update bookmark set userId=? where userId<=0";
            case 26:
                return "delete from h5_config where userId=?";
            case 27:
                // showNum > 0 keeps the count from dropping below zero: at 1 it becomes 0, and at
                // 0 the row is left as is.
                return "update h5_config set showNum = showNum - 1, lastShowTime=?  where id=? and userId=? and showNum > 0";
            case 28:
                // Restores showNum from displayNum and clears lastShowTime on all of one user's
                // rows.
                return "update h5_config set showNum = displayNum, lastShowTime=0 where userId=?";
            default:
                // Removes one user's history_op rows with an id up to and including the bound
                // value.
                return "delete from `history_op` where id <= ? and uid=?";
        }
    }
}
