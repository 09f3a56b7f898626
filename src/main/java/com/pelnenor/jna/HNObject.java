package com.pelnenor.jna;

import com.sun.jna.PointerType;

/**
 * The handle of a native object.
 */
public class HNObject extends PointerType {

	public HNObject() {
	}

}
