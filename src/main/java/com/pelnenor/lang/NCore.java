package com.pelnenor.lang;

import com.pelnenor.jna.HNString;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * String handles point at NUL-terminated UTF-8 strings allocated with Native.malloc, so a handle
 * that the native side hands over is freed with the allocator that made it.
 */
public final class NCore {

	private NCore() {
	}

	public static String toString(HNString handle) {
		return handle == null ? null : handle.getPointer().getString(0, "UTF-8");
	}

	public static void free(HNString handle) {
		if (handle != null) Native.free(Pointer.nativeValue(handle.getPointer()));
	}

}
