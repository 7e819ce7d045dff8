/*
 * Rebuilds a RegisterRequestParams from a Parcel by reading tagged fields until the end offset
 * returned from the object header. Each header int is cut to its low 16 bits to choose a field
 * from 2 to 8, and the matching ParcelReader call reads the value, while unknown ids are skipped.
 * Fields never seen stay null, and a repeated id overwrites the earlier value.
 */
package parcel.fido;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class RegisterRequestParamsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Integer num = null;
        Double d = null;
        Uri uri = null;
        ArrayList<RegisterRequest> arrayList = null;
        ArrayList<RegisteredKey> arrayList2 = null;
        ChannelIdValue channelIdValue = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits, so a header int of 0x00100005 selects case 5,
            // the request list.
            switch ((char) readInt) {
                case 2:
                    num = ParcelReader.readIntegerObject(readInt, parcel);
                    break;
                case 3:
                    d = ParcelReader.readDoubleObject(readInt, parcel);
                    break;
                case 4:
                    uri = ParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    arrayList = ParcelReader.createTypedList(parcel, readInt, RegisterRequest.CREATOR);
                    break;
                case 6:
                    arrayList2 = ParcelReader.createTypedList(parcel, readInt, RegisteredKey.CREATOR);
                    break;
                case 7:
                    channelIdValue = ParcelReader.createParcelable(parcel, readInt, ChannelIdValue.CREATOR);
                    break;
                case 8:
                    str = ParcelReader.createString(readInt, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Called once the position has reached end, before any object is built.
        ParcelReader.ensureAtEnd(end, parcel);
        // Arguments follow field id order, 2 through 8, with null for any field the parcel lacked.
        return new RegisterRequestParams(num, d, uri, arrayList, arrayList2, channelIdValue, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of i null slots.
        return new RegisterRequestParams[i];
    }
}
