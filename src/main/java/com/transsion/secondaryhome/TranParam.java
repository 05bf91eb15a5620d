/*
 * Carries an ordered list of method arguments across processes. Serializable and Parcelable values
 * travel inside the marshalled bytes, each tagged 1 or 2 so the Parcel constructor knows how to
 * read it back. addInBundle instead takes Intents, PendingIntents and binders out of the list and
 * puts them straight into the Bundle under random keys, with mSpecialParams recording each key's
 * original index. create reads the bytes back, and setBundle then reinserts those objects at their
 * recorded indexes.
 */
package com.transsion.secondaryhome;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.secondaryhome.common.KolunKeep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@KolunKeep
public class TranParam implements Parcelable {
    ArrayList<Object> mParams;
    Bundle mBundle;
    /**
     * Maps a random Bundle key to the list index its object held before addInBundle removed it.
     * writeToParcel writes it after the list, and the constructor reads it back last.
     */
    HashMap<String, Integer> mSpecialParams = new HashMap<>();

    public TranParam() {
        mParams = new ArrayList<Object>();
    }

    public TranParam(Parcel in) {
        mParams = new ArrayList<Object>();
        // 读取列表大小
        int size = in.readInt();
        if (size > 0) {
            // 开始读取数据
            for (int i = 0; i < size; i++) {
                int style = in.readInt();
                switch (style) {
                case serializable:
                    mParams.add(in.readSerializable());
                    break;
                case parcelable:
                    mParams.add(in.readParcelable(TranParam.class.getClassLoader()));
                    break;
                }
            }
        }
        // 读取特殊参数（放在Bundle里的对象）的键和位置
        mSpecialParams = in.readHashMap(TranParam.class.getClassLoader());

    }

    final int serializable = 1;
    final int parcelable = 2;


    /**
     * 既有需要仅代码级传递的资源资源，也有需要跨进程传递的资源
     */

    public static TranParam create(Bundle bundle) {
        // Expects the bytes under the key "param", which is the key TranRemoteView passes to
        // addInBundle.
        TranParam param = ParcelUtil.getParcelableInByteArray(bundle.getByteArray("param"), CREATOR);
        param.setBundle(bundle);
        return param;
    }


    private void setBundle(Bundle bundle) {
        try {
            ArrayList<Map.Entry<String, Integer>> entrys = new ArrayList(mSpecialParams.entrySet());
            // Reinserting in ascending index order rebuilds the original list. Example: [A,
            // intent, B, binder] is stored as [A, B] with indexes 1 and 3; add(1, intent) gives
            // [A, intent, B], then add(3, binder) gives [A, intent, B, binder].
            Collections.sort(entrys, Comparator.comparingInt(Map.Entry::getValue));

            if (entrys.size() > 0) {
                for (Map.Entry<String, Integer> entry : entrys) {
                    Object param = bundle.get(entry.getKey());

                    if (param != null) {
                        mParams.add(entry.getValue(), param);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addInBundle(String key, Bundle bundle) {

        // Clears earlier records so that repeated calls describe only the current list.
        mSpecialParams.clear();
        // Iterates over a copy because mParams shrinks inside the loop; index i is therefore the
        // position in the list before any removal.
        ArrayList<Object> arrs = new ArrayList<>();
        arrs.addAll(mParams);
        int size = arrs.size();
        for (int i = 0; i < size; i++) {
            Object obj = arrs.get(i);

            if (obj instanceof PendingIntent || obj instanceof Intent) {
                mParams.remove(obj);
                if (bundle != null) {
                    String tempKey = UUID.randomUUID().toString();
                    mSpecialParams.put(tempKey, i);
                    bundle.putParcelable(tempKey, (Parcelable) obj);
                }
            } else if (obj instanceof IBinder) {
                mParams.remove(obj);
                if (bundle != null) {
                    String tempKey = UUID.randomUUID().toString();
                    mSpecialParams.put(tempKey, i);
                    bundle.putBinder(tempKey, (IBinder) obj);
                }
            }

        }
        bundle.putByteArray(key, ParcelUtil.parcel2Bytes(this));
    }


    /**
     * Only non-null Serializable or Parcelable values are accepted, since writeToParcel can encode
     * only those two kinds. A rejected value returns false and is not added.
     */
    public boolean addParam(Object param) {
        if (param == null) return false;

        if (!(param instanceof Serializable) && !(param instanceof Parcelable)) {
            //不满足
            return false;
        }

        mParams.add(param);

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Object> getParams() {
        return mParams;
    }


    /**
     * 跨进程传递
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // 先写入列表大小，读取时按此数量读回
        dest.writeInt(mParams.size());
        for (Object object : mParams) {
            // A value that is both Serializable and Parcelable is always written with the
            // Serializable tag, because this check comes first.
            if (object instanceof Serializable) {
                dest.writeInt(serializable);
                dest.writeSerializable((Serializable) object);
            } else if (object instanceof Parcelable) {
                dest.writeInt(parcelable);
                dest.writeParcelable((Parcelable) object, flags);
            }
        }

        // The HashMap of keys to indexes goes through writeMap and is read back by readHashMap in
        // the Parcel constructor.
        dest.writeMap(mSpecialParams);

    }


    public static final Creator<TranParam> CREATOR = new Creator<TranParam>() {
        @Override
        public TranParam createFromParcel(Parcel in) {
            TranParam her = new TranParam(in);
            return her;
        }

        @Override
        public TranParam[] newArray(int size) {
            return new TranParam[size];
        }
    };
}
