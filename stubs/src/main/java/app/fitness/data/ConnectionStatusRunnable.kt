// Stand-in for the Fc watch SDK's generated heart-rate DAO (FcHeartRateEntity rows of FcDatabase).
package app.fitness.data

import androidx.room.RoomDatabase
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import java.util.ArrayList

class ConnectionStatusRunnable(private val db: RoomDatabase) : HeartRateRepository() {

    override fun saveHeartRates(list: ArrayList<HeartRateEntity>): CompletableFromCallable = CompletableFromCallable {
        val database = db.openHelper.writableDatabase
        val statement = database.compileStatement("INSERT OR REPLACE INTO `FcHeartRateEntity` (`device`,`timestamp`,`heartRate`) VALUES (?,?,?)")
        // Unlike Room-generated DAOs, this bypasses RoomDatabase.beginTransaction and
        // endTransaction, so Room's invalidation tracker is not refreshed and table observers hear
        // nothing of these rows.
        database.beginTransaction()
        try {
            for (entity in list) {
                statement.bindString(1, entity.device)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.heartRate.toLong())
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun queryHeartRates(device: String, start: Long, end: Long): SingleCreate<List<HeartRateEntity>> = SingleCreate { emitter ->
        val cursor = db.query("SELECT `device`, `timestamp`, `heartRate` FROM `FcHeartRateEntity` WHERE `device` = ? AND `timestamp` BETWEEN ? AND ? ORDER BY `timestamp`", arrayOf(device, start, end))
        val list = ArrayList<HeartRateEntity>()
        cursor.use {
            while (it.moveToNext()) {
                list.add(HeartRateEntity(it.getString(0), it.getLong(1), it.getInt(2)))
            }
        }
        emitter.onSuccess(list)
    }
}
