/*
 * Reads a RegisteredKey from a Parcel: a KeyHandle under id 2 and two strings under ids 3 and 4.
 * Other ids are skipped, and missing ones are left null.
 */
package parcel.fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class RegisteredKeyCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        KeyHandle keyHandle = null;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                keyHandle = ParcelReader.createParcelable(parcel, readInt, KeyHandle.CREATOR);
            } else if (c == 3) {
                str = ParcelReader.createString(readInt, parcel);
            } else if (c != 4) {
                ParcelReader.skipUnknownField(readInt, parcel);
            } else {
                str2 = ParcelReader.createString(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new RegisteredKey(keyHandle, str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RegisteredKey[i];
    }
}
