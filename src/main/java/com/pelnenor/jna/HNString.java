package com.pelnenor.jna;

import com.sun.jna.PointerType;

/**
 * The handle of a native string: a NUL-terminated UTF-8 string on the native heap.
 */
public class HNString extends PointerType {

	public HNString() {
	}

}
