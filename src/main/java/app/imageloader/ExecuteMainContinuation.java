/*
 * Holds the state of RealImageLoader.executeMain between its resume points. The fields keep the
 * components, bitmap, request, loader and request service across suspensions. invokeSuspend stores
 * the value it is resumed with, sets the top bit of label, and re-enters executeMain with this
 * object as the continuation.
 */
package app.imageloader;

import K3.m_2;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "coil.RealImageLoader", f = "RealImageLoader.kt", l = {171, 183, 187}, m = "executeMain")
public final class ExecuteMainContinuation extends Qc.c_2 {

	public ImageLoaderDefaults components;
	public Bitmap bitmap;
	public K3.g_2 request;
	public RealImageLoader loader;
	public m_2 requestService;
	public Object result;
	public int label;
	public final RealImageLoader imageLoader;

	public ExecuteMainContinuation(RealImageLoader imageLoader, Qc.c_2 continuation) {
		super(continuation);
		this.imageLoader = imageLoader;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label.
		this.label |= Integer.MIN_VALUE;
		// Null and 0 go in the two middle arguments. The state needed for resuming is read from
		// this object.
		return RealImageLoader.executeMain(this.imageLoader, null, 0, this);
	}
}
