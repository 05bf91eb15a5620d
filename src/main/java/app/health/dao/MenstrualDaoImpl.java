package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.MenstrualEntity;

/**
 * Room-based DAO for MenstrualEntity rows, whose update and delete adapters match rows by month.
 */
public final class MenstrualDaoImpl extends MenstrualDao {
    public final RoomDatabase __db;

    public final MenstrualDeleteAllStatement __preparedStmtOfDeleteAll;
    public final MenstrualInsertAdapter __insertAdapterOfMenstrualEntity;
    public final MenstrualUpdateAdapter __updateAdapterOfMenstrualEntity;

    public MenstrualDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfMenstrualEntity = new MenstrualInsertAdapter(roomDatabase);
        new MenstrualDeleteAdapter(roomDatabase);
        this.__updateAdapterOfMenstrualEntity = new MenstrualUpdateAdapter(roomDatabase);
        // The delete-all statement is built once here and reused on every deleteAll call.
        this.__preparedStmtOfDeleteAll = new MenstrualDeleteAllStatement(roomDatabase);
    }

    // Writes through the update adapter.
    @Override
    public void insert(MenstrualEntity menstrualEntity) {
        this.__db.b();
        this.__db.c();
        try {
            this.__updateAdapterOfMenstrualEntity.f(menstrualEntity);
            this.__db.q();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public long insertAndReturnId(MenstrualEntity menstrualEntity) {
        this.__db.b();
        this.__db.c();
        try {
            long rowId = this.__insertAdapterOfMenstrualEntity.j(menstrualEntity);
            this.__db.q();
            return rowId;
        } finally {
            this.__db.f();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        r2.f_2 statement = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            statement.M();
            this.__db.q();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteAll.d(statement);
        }
    }
}
