/*
 * Holds one pointer-sized slot that a native call fills with a string handle. The slot starts
 * null, and getValue gives null while it still is.
 */
package com.pelnenor.jna.ptr;

import com.pelnenor.jna.HNString;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByReference;

/**
 * Receives a string handle from a native call.
 */
public class HNStringByReference extends ByReference {

	public HNStringByReference() {
		super(Native.POINTER_SIZE);
		setValue(null);
	}

	public HNString getValue() {
		Pointer pointer = getPointer().getPointer(0);
		if (pointer == null) return null;
		HNString value = new HNString();
		value.setPointer(pointer);
		return value;
	}

	public void setValue(HNString value) {
		getPointer().setPointer(0, value == null ? null : value.getPointer());
	}

}
