/*
 * Binds one H5Config to an INSERT OR REPLACE on the h5_config table. c() supplies the SQL with
 * eleven placeholders and e() fills them in column order, so a row that conflicts with an existing
 * key is overwritten instead of added twice.
 */
package app.util4

import com.elritix.data.database.AppDatabase_Impl

import androidx.room.i_2

import entity.H5Config

class H5ConfigInsertAdapter(
    @JvmField val dao: H5ConfigDaoImpl,
    database: AppDatabase_Impl,
) : i_2<H5Config>(database) {
    override fun c(): String = "INSERT OR REPLACE INTO `h5_config` (`id`,`userId`,`link`,`showNum`,`displayNum`,`showTime`,`showTimeMax`,`clickPro`,`resumePro`,`rules`,`lastShowTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    override fun e(
        statement: t1.StatementWrapper,
        entity: H5Config,
    ) {
        // Parameter indices start at 1 and must match the column order written in c().
        statement.H(1, entity.id)
        statement.H(2, entity.userId)
        statement.q(3, entity.link)
        statement.H(4, entity.showNum)
        statement.H(5, entity.displayNum)
        statement.H(6, entity.showTime)
        statement.H(7, entity.showTimeMax)
        statement.H(8, entity.clickPro)
        statement.H(9, entity.resumePro)
        // Rules are stored as one "@"-separated string
        val _tmp = entity.rules?.joinToString("@")
        // A null rules list takes the r0 branch; a list such as ["a", "b"] is bound as "a@b".
        if (_tmp == null) {
            statement.r0(10)
        } else {
            statement.q(10, _tmp)
        }
        statement.H(11, entity.lastShowTime)
    }
}
