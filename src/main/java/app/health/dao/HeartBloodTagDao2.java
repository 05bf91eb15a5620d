package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import r2.f_2;

/**
 * HeartBloodTag DAO. Each write runs between c() and f(), with f() in finally so it runs even when
 * the write throws.
 */
public final class HeartBloodTagDao2 extends HeartBloodTagDao {
    public final RoomDatabase database;
    public final HeartBloodTagInsertAdapter insertAdapter;
    public final HeartBloodTagUpdateAdapter updateAdapter;
    public final DeleteAllHeartBloodTagStatement deleteAllStatement;

    public HeartBloodTagDao2(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new HeartBloodTagInsertAdapter(__db);
        new HeartBloodTagDeleteAdapter(__db);
        this.updateAdapter = new HeartBloodTagUpdateAdapter(__db);
        new DeleteHeartBloodTagByTypeStatement(__db);
        this.deleteAllStatement = new DeleteAllHeartBloodTagStatement(__db);
    }

    @Override
    public final void update(HeartBloodTagEntity entity) {
        this.database.b();
        this.database.c();

        try {
            this.updateAdapter.f(entity);
            this.database.q();
        } finally {
            this.database.f();
        }

    }

    @Override
    public final long insertAndReturnId(HeartBloodTagEntity entity) {
        this.database.b();
        this.database.c();

        long id;
        try {
            id = this.insertAdapter.j(entity);
            this.database.q();
        } finally {
            this.database.f();
        }

        return id;
    }

    @Override
    public final void deleteAll() {
        this.database.b();
        SharedSQLiteStatement statement = this.deleteAllStatement;
        // a() is called before c(). d(stmt) runs in finally after f(), whether or not M() throws.
        f_2 stmt = statement.a();
        this.database.c();

        try {
            stmt.M();
            this.database.q();
        } finally {
            this.database.f();
            statement.d(stmt);
        }

    }
}
