/*
 * Abstract DAO contract for DataEntity rows looked up by a String key: one full-row lookup,
 * boolean checks for five flags, setters for seven flags and a delete of every row. It inherits
 * the generic operations from BaseDao<DataEntity>, and the concrete subclass supplies every query.
 */
package app.health.dao;

import com.transsion.common.db.entity.DataEntity;

public abstract class DataDao implements BaseDao<DataEntity> {
    public abstract DataEntity getDataByKey(String key);

    public abstract Boolean isDataFlagOne(String key);

    public abstract Boolean isDataFlagTwo(String key);

    public abstract Boolean isDataFlagThree(String key);

    public abstract Boolean isDataFlagFour(String key);

    public abstract Boolean isDataFlagFive(String key);

    public abstract void deleteAllData();

    public abstract void setDataFlagOne(String key);

    public abstract void setDataFlagTwo(String key);

    public abstract void setDataFlagThree(String key);

    public abstract void setDataFlagFour(String key);

    public abstract void setDataFlagFive(String key);

    public abstract void setDataFlagSix(String key);

    public abstract void setDataFlagSeven(String key);
}
