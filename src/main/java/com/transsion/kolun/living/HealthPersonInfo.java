/*
 * Holds a person's gender, age, height and weight and carries them across Binder as a Parcelable.
 * writeToParcel and the Parcel constructor use the same field order: gender, age, height, then
 * weight. The two must stay in step, since fields are read back by position.
 */
package com.transsion.kolun.living;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthPersonInfo implements Parcelable {
    private int age;
    private float weight;
    private int height;
    private int gender;

    /**
     * Arguments come in gender, age, height, weight order, which is not the order the fields are
     * declared in.
     */
    public HealthPersonInfo(int gender, int age, int height , float weight){
        setGender(gender);
        setAge(age);
        setHeight(height);
        setWeight(weight);
    }

    public HealthPersonInfo(Parcel parcel){
          gender = parcel.readInt();
          age = parcel.readInt();
          height = parcel.readInt();
          weight = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeFloat(weight);
    }

    /**
     * Rebuilds instances from a parcel through the Parcel constructor; newArray supplies arrays of
     * the requested size.
     */
    public static final Creator<HealthPersonInfo> CREATOR = new Creator<HealthPersonInfo>() {
        @Override
        public HealthPersonInfo createFromParcel(Parcel in) {
            return new HealthPersonInfo(in);
        }

        @Override
        public HealthPersonInfo[] newArray(int size) {
            return new HealthPersonInfo[size];
        }
    };

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Copies all four values from the other instance; a null argument leaves this one unchanged.
     */
    public void setPersonInfo(HealthPersonInfo personInfo){
        if(personInfo != null){
            setGender(personInfo.getGender());
            setAge(personInfo.getAge());
            setHeight(personInfo.getHeight());
            setWeight(personInfo.getWeight());
        }
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
