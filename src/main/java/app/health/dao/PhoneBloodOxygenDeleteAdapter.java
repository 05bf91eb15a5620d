/*
 * Room deletion adapter that removes the PhoneBloodOxygenEntity row whose time equals the given
 * entity's time.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneBloodOxygenDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public PhoneBloodOxygenDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `PhoneBloodOxygenEntity` WHERE `time` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        // Only the time is bound, so the entity's other fields play no part in choosing the row.
        statement.bindLong(1, ((PhoneBloodOxygenEntity) o).getTime());
    }
}
