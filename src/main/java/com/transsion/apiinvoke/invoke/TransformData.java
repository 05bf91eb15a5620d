/*
 * Holds an ordered, serializable list of TypeValuePair entries, each wrapping a value with its
 * runtime class. Values are inserted at a position or appended, and read back by index with an
 * unchecked cast.
 */
package com.transsion.apiinvoke.invoke;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class TransformData implements Serializable {
    private static final long serialVersionUID = -3554824118336635541L;
    private final List<TypeValuePair> dataList = new ArrayList();

    public <T> T getData(int index) {
        // An index at or past the end gives null instead of throwing; a negative index still
        // reaches List.get and throws.
        if (this.dataList.size() <= index) {
            return null;
        }
        TypeValuePair value = this.dataList.get(index);

        if (value == null) {
            return null;
        }
        Object data = value.getValue();
        if (data == null) {
            return null;
        }
        // Unchecked cast: a wrong T only fails later, where the caller uses the result as T.
        return (T) data;
    }

    public <T> T getData() {
        return getData(0);
    }

    public <T> TransformData addData(int index, T data) {
        TypeValuePair typeValuePair = TypeValuePair.createTypeMapping(data);
        Class<?> paramType = data != null ? data.getClass() : null;
        // Empty arrays are not stored at all, so they take no index. A null value is stored as an
        // empty pair.
        if (paramType != null && paramType.isArray() && Array.getLength(data) == 0) {
            return this;
        }
        // List.add throws IndexOutOfBoundsException when index is negative or greater than the
        // current size.
        this.dataList.add(index, typeValuePair);
        return this;
    }

    public <T> TransformData addData(T data) {
        return addData(this.dataList.size(), data);
    }


    public static <T> TransformData create(T obj) {
        TransformData transformData = new TransformData();
        transformData.addData(obj);
        return transformData;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TransformData:");
        if (this.dataList != null && this.dataList.size() > 0) {
            sb.append("\n");
            for (TypeValuePair it : this.dataList) {
                sb.append(it.toString());
            }
        }
        sb.append("\n:end");
        return sb.toString();
    }
}
