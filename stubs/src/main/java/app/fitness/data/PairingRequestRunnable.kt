// Stand-in for the Fc watch SDK's generated sleep DAO (FcSleepEntity rows of FcDatabase).
package app.fitness.data

import androidx.room.RoomDatabase
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import java.util.ArrayList

class PairingRequestRunnable(private val db: RoomDatabase) : SleepRepository() {

    override fun saveSleeps(list: ArrayList<SleepEntity>): CompletableFromCallable = CompletableFromCallable {
        val database = db.openHelper.writableDatabase
        val statement = database.compileStatement("INSERT INTO `FcSleepEntity` (`device`,`date`,`start`,`end`,`status`) VALUES (?,?,?,?,?)")
        // Unlike Room-generated DAOs, this bypasses RoomDatabase.beginTransaction and
        // endTransaction, so Room's invalidation tracker is not refreshed and table observers hear
        // nothing of these rows.
        database.beginTransaction()
        try {
            for (entity in list) {
                statement.bindString(1, entity.device)
                statement.bindLong(2, entity.date)
                statement.bindLong(3, entity.start)
                statement.bindLong(4, entity.end)
                statement.bindLong(5, entity.status.toLong())
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun querySleeps(time: Long, device: String): SingleCreate<List<SleepEntity>> = SingleCreate { emitter ->
        val cursor = db.query("SELECT `id`, `device`, `date`, `start`, `end`, `status` FROM `FcSleepEntity` WHERE `date` = ? AND `device` = ? ORDER BY `start`", arrayOf(time, device))
        val list = ArrayList<SleepEntity>()
        cursor.use {
            while (it.moveToNext()) {
                list.add(SleepEntity(it.getLong(0), it.getString(1), it.getLong(2), it.getLong(3), it.getLong(4), it.getInt(5)))
            }
        }
        emitter.onSuccess(list)
    }
}
