// Stand-in for the Fc watch SDK's generated blood-oxygen DAO (FcOxygenEntity rows of FcDatabase).
package app.fitness.data

import androidx.room.RoomDatabase
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import java.util.ArrayList

class AccountPresenter(private val db: RoomDatabase) : BatterySavingListener() {

    override fun saveOxygens(list: ArrayList<OxygenEntity>): CompletableFromCallable = CompletableFromCallable {
        val database = db.openHelper.writableDatabase
        val statement = database.compileStatement("INSERT OR REPLACE INTO `FcOxygenEntity` (`device`,`timestamp`,`oxygen`) VALUES (?,?,?)")
        // Room-generated DAOs begin and end transactions through RoomDatabase, which refreshes its
        // invalidation tracker. This stub uses the open helper's database, so table observers are
        // not told.
        database.beginTransaction()
        try {
            for (entity in list) {
                statement.bindString(1, entity.device)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.oxygen.toLong())
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun queryOxygens(device: String, start: Long, end: Long): SingleCreate<List<OxygenEntity>> = SingleCreate { emitter ->
        val cursor = db.query("SELECT `device`, `timestamp`, `oxygen` FROM `FcOxygenEntity` WHERE `device` = ? AND `timestamp` BETWEEN ? AND ? ORDER BY `timestamp`", arrayOf(device, start, end))
        val list = ArrayList<OxygenEntity>()
        cursor.use {
            while (it.moveToNext()) {
                list.add(OxygenEntity(it.getString(0), it.getLong(1), it.getInt(2)))
            }
        }
        emitter.onSuccess(list)
    }
}
