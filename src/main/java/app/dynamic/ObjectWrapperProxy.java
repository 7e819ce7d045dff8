/*
 * Client-side ObjectWrapper for a binder, built by Stub.asInterface when no local implementation
 * exists. It passes the binder and descriptor to zza.
 */
package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy extends zza implements ObjectWrapper {

	public ObjectWrapperProxy(IBinder iBinder, String str) {
		super(iBinder, str);
	}
}
