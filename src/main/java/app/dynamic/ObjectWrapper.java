/*
 * Binder interface whose Stub turns an IBinder into an ObjectWrapper. It returns the local
 * implementation when the binder reports one for the descriptor, and otherwise wraps the binder in
 * ObjectWrapperProxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {

	abstract class Stub extends zzb implements ObjectWrapper {

		@NonNull
		public static ObjectWrapper asInterface(@NonNull IBinder binder) {
			// A null binder yields null.
			if (binder == null) {
				return null;
			}
			// queryLocalInterface returns an object only when the binder lives in this process.
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			if (queryLocalInterface instanceof ObjectWrapper) {
				return (ObjectWrapper) queryLocalInterface;
			}
			return new ObjectWrapperProxy(binder, "com.google.android.gms.dynamic.IObjectWrapper");
		}

		public Stub(String str) {
			super(str);
		}
	}
}
