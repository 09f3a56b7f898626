package com.pelnenor.lang;

import com.pelnenor.jna.HNObject;

/**
 * The Java side of a native object, which it holds by its handle.
 */
public class NObject {

	private final HNObject handle;

	public NObject(HNObject handle) {
		this.handle = handle;
	}

	public static HNObject toHandle(NObject object) {
		return object == null ? null : object.handle;
	}

}
