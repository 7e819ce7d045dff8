/*
 * Rebuilds a SignRequestParams from a Parcel with the same tagged loop, reading until the header's
 * end offset. It differs from request registration at id 5, which holds a byte array, and at id 6,
 * which holds registered keys. Ids 2, 3, 4, 7 and 8 carry an Integer, a Double, a Uri, a channel
 * id value and a string. Absent ids stay null, and a later duplicate wins.
 */
package parcel.fido;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class SignRequestParamsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Integer num = null;
        Double d = null;
        Uri uri = null;
        byte[] bArr = null;
        ArrayList<RegisteredKey> arrayList = null;
        ChannelIdValue channelIdValue = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits choose the field, so a header of 0x00200006 reads the key list into
            // arrayList.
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
                    bArr = ParcelReader.createByteArray(readInt, parcel);
                    break;
                case 6:
                    arrayList = ParcelReader.createTypedList(parcel, readInt, RegisteredKey.CREATOR);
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
        ParcelReader.ensureAtEnd(end, parcel);
        // Arguments follow field id order, 2 through 8, with null for any field the parcel lacked.
        return new SignRequestParams(num, d, uri, bArr, arrayList, channelIdValue, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of i null slots.
        return new SignRequestParams[i];
    }
}
