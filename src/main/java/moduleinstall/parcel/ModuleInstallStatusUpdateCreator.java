package moduleinstall.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        int field5 = 0;
        Long field3 = null;
        Long field4 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case '\u0001':
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    field3 = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case '\u0004':
                    field4 = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case '\u0005':
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleInstallStatusUpdate(field1, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
