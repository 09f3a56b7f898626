package com.pelnenor.jna;

import com.pelnenor.lang.NCore;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * A native string handle made for a Java string. A null string gives a null handle.
 */
public final class NStringWrapper {

	private HNString handle;

	public NStringWrapper(String value) {
		if (value != null) {
			byte[] bytes = Native.toByteArray(value, "UTF-8");
			Pointer pointer = new Pointer(Native.malloc(bytes.length));
			pointer.write(0, bytes, 0, bytes.length);
			this.handle = new HNString();
			this.handle.setPointer(pointer);
		}
	}

	public HNString getHandle() {
		return handle;
	}

	public void dispose() {
		NCore.free(handle);
		this.handle = null;
	}

}
