/*
 * Declares the operations on stored CloudUploadEntity rows: listing, lookup by int id, and
 * deletion; findAllPending returns Integer values rather than entities.
 */
package app.health.dao;

import com.transsion.common.db.entity.CloudUploadEntity;

import java.util.ArrayList;

public abstract class CloudUploadDao implements BaseDao<CloudUploadEntity> {
    public abstract ArrayList<CloudUploadEntity> findAll();

    public abstract ArrayList<Integer> findAllPending();

    public abstract CloudUploadEntity findById(int id);

    public abstract void deleteById(int id);

    public abstract void deleteAll();

    public abstract void delete(CloudUploadEntity entity);
}
