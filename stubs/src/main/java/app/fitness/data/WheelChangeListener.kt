// Stand-in for the Fc watch SDK's generated step DAO (FcStepEntity rows of FcDatabase).
package app.fitness.data

import androidx.room.RoomDatabase
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import java.util.ArrayList
import java.util.Calendar

class WheelChangeListener(private val db: RoomDatabase) : StepRepository() {

    override fun saveSteps(list: ArrayList<FcStepEntity>): CompletableFromCallable = CompletableFromCallable {
        val database = db.openHelper.writableDatabase
        val statement = database.compileStatement("INSERT OR REPLACE INTO `FcStepEntity` (`device`,`timestamp`,`steps`,`distance`,`calories`) VALUES (?,?,?,?,?)")
        // Unlike Room-generated DAOs, this bypasses RoomDatabase.beginTransaction and
        // endTransaction, so Room's invalidation tracker is not refreshed and table observers hear
        // nothing of these rows.
        database.beginTransaction()
        try {
            for (entity in list) {
                statement.bindString(1, entity.device)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.steps.toLong())
                statement.bindDouble(4, entity.distance.toDouble())
                statement.bindDouble(5, entity.calories.toDouble())
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Sums the rows of each local hour. */
    override fun querySteps(device: String, startTime: Long, endTime: Long): SingleCreate<List<StepRecord>> = SingleCreate { emitter ->
        val cursor = db.query("SELECT `timestamp`, `steps` FROM `FcStepEntity` WHERE `device` = ? AND `timestamp` BETWEEN ? AND ?", arrayOf(device, startTime, endTime))
        val steps = IntArray(24)
        val calendar = Calendar.getInstance()
        cursor.use {
            while (it.moveToNext()) {
                calendar.timeInMillis = it.getLong(0)
                steps[calendar.get(Calendar.HOUR_OF_DAY)] += it.getInt(1)
            }
        }
        emitter.onSuccess(steps.indices.filter { steps[it] > 0 }.map { StepRecord(it, steps[it]) })
    }
}
