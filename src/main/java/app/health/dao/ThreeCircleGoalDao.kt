/*
 * Room DAO for the three_circle_goal table that builds an upsert from abstract batch insert and
 * update methods. upsertAll runs as one transaction: it inserts the whole list first, then updates
 * the rows whose insert returned -1.
 */
package app.health.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.transsion.common.db.entity.ThreeCircleGoalEntity

@Dao
open abstract class ThreeCircleGoalDao : BaseDao<ThreeCircleGoalEntity> {

    // Inserts every entity; rows whose insert returned -1 already exist and are updated instead
    @Transaction
    open fun upsertAll(objList: List<ThreeCircleGoalEntity>) {
        val idsList = insertAll(objList)
        val updateList = ArrayList<ThreeCircleGoalEntity>()
        // Each index i of idsList is matched to objList[i], so insertAll must return exactly one
        // id per entity, in input order.
        for (i in idsList.indices) {
            val rawId = idsList[i]
            if (rawId == -1L) {
                updateList.add(objList[i])
            }
        }
        // The update call is skipped when every insert succeeded.
        if (updateList.isNotEmpty()) {
            updateAll(updateList)
        }
    }

    abstract fun insertAll(objList: List<ThreeCircleGoalEntity>): List<Long>

    abstract fun updateAll(objList: ArrayList<ThreeCircleGoalEntity>)

    @Query("SELECT * FROM three_circle_goal WHERE 1 = 1 limit 1")
    abstract fun findById(id: Long): ThreeCircleGoalEntity?

    @Query("SELECT * FROM three_circle_goal WHERE 1 = 1 limit 1")
    abstract fun findByKey(id: Long): ThreeCircleGoalEntity?

    @Query("delete from three_circle_goal")
    abstract fun deleteAll()
}
