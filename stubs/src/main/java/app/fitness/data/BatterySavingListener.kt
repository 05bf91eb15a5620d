// Stand-in for the Fc watch SDK's blood-oxygen DAO of its cache database (FcDatabase.getOxygenDao).
package app.fitness.data

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import java.util.ArrayList

abstract class BatterySavingListener {
    abstract fun saveOxygens(list: ArrayList<OxygenEntity>): CompletableFromCallable
    abstract fun queryOxygens(device: String, start: Long, end: Long): SingleCreate<List<OxygenEntity>>
}
