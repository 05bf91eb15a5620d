/*
 * Converts blood-oxygen rows into the watch SDK's beans as an RxJava Function, one bean per row in
 * the same order.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.WatchBloodOxygenBean
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

object BloodOxygenMapper : Function<List<OxygenEntity>, List<WatchBloodOxygenBean>> {

    override fun apply(entityList: List<OxygenEntity>): List<WatchBloodOxygenBean> {
        // Presized to the input length because every entity yields exactly one bean; an empty list
        // gives an empty result.
        val beans = ArrayList<WatchBloodOxygenBean>(entityList.size)
        for (entity in entityList) {
            val timestamp = entity.timestamp
            val oxygen = entity.oxygen
            val bean = WatchBloodOxygenBean(timestamp, oxygen)
            beans.add(bean)
        }
        return beans
    }
}
