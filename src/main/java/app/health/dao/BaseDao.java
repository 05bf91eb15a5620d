package app.health.dao;

public interface BaseDao<T> {
    void update(T entity);

    long insert(T entity);

    final class DaoInsertHelper {
        // Inserts the entity and falls back to an update when the insert returns -1.
        public static <T> void insertIfAbsent(BaseDao<T> dao, T entity) {
            // Any return other than -1, including 0, counts as a completed insert.
            long id = dao.insert(entity);
            if (id == -1) {
                dao.update(entity);
            }
        }
    }
}
