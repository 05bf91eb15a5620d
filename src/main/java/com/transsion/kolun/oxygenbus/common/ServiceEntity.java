/*
 * Carries a service's package name, class name and service name across Binder as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, package then class then
 * service, or the fields come back swapped.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceEntity implements Parcelable {
    private String packageName;
    private String className;
    private String serviceName;

    public ServiceEntity(Parcel in) {
        this.packageName = in.readString();
        this.className = in.readString();
        this.serviceName = in.readString();
    }

    public ServiceEntity(String packageName, String className, String serviceName) {
        this.packageName = packageName;
        this.className = className;
        this.serviceName = serviceName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.className);
        dest.writeString(this.serviceName);
    }

    /**
     * Parcelable requires this static CREATOR field; the system uses it to rebuild entities, and
     * arrays of them, from a parcel.
     */
    public static final Creator<ServiceEntity> CREATOR = new Creator<ServiceEntity>() {
        @Override
        public ServiceEntity createFromParcel(Parcel source) {
            ServiceEntity serviceEntity = new ServiceEntity(source);
            return serviceEntity;
        }

        @Override
        public ServiceEntity[] newArray(int size) {
            return new ServiceEntity[size];
        }
    };

    public String getClassName() {
        return this.className;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getServiceName() {
        return this.serviceName;
    }

}
