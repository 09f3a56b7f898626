/*
 * Read-only counterpart of the string collection. It fetches one string by index through an
 * abstract handle-level call, converts the returned handle to a Java String and frees the handle
 * in finally. Bulk retrieval throws UnsupportedOperationException.
 */
package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.jna.ptr.HNStringByReference;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;

public abstract class NStringReadOnlyCollection extends NSimpleReadOnlyCollection<String> {

	protected NStringReadOnlyCollection(NObject owner) {
		super(String.class, owner, false);
	}
	
	@Override
	protected final String getNative(int index) {
		HNStringByReference rhValue = new HNStringByReference();
		NResult.check(getNative(NObject.toHandle(getOwner()), index, rhValue));
		try {
			return NCore.toString(rhValue.getValue());
		} finally {
			NCore.free(rhValue.getValue());
		}
	}

	@Override
	protected final int getAllNative(String[] array) {
		throw new UnsupportedOperationException();
	}

	protected abstract int getNative(HNObject handle, int index, HNStringByReference rhValue);

}
