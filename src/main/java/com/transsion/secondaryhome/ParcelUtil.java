/*
 * Converts Parcelables to raw Parcel bytes and back. parcel2Bytes writes an object into a fresh
 * Parcel and marshalls it; getParcelableInByteArray unmarshalls bytes, rewinds the Parcel and
 * hands it to a Creator.
 */
package com.transsion.secondaryhome;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.secondaryhome.common.KolunKeep;

@KolunKeep
public class ParcelUtil {

    public static byte[] parcel2Bytes(Parcel parcel) {
        byte[] content = parcel.marshall();
        return content;
    }


    public static byte[] parcel2Bytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcel.setDataPosition(0);
        parcelable.writeToParcel(parcel, 0);
        byte[] content = parcel2Bytes(parcel);
        return content;
    }

    public static <T extends Parcelable> T getParcelableInByteArray(byte[] arrs, Parcelable.Creator<T> creatable) {
        //创建一个Parcel容器
        Parcel parcel = Parcel.obtain();
        //要将Parcel内部指针重定义到开始位置
        parcel.setDataPosition(0);
        //用unmarshall方法将序列化的实体内容放入Parcel
        parcel.unmarshall(arrs, 0, arrs.length);
        //重置Parcel内部指针（读写之前都需要这么干）
        parcel.setDataPosition(0);
        // The Creator must read values in the same order writeToParcel wrote them, because the
        // bytes carry no field names.
        T param = creatable.createFromParcel(parcel);
        return param;
    }

}
