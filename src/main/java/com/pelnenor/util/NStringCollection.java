/*
 * Adapts a string collection owned by an NObject to handle-level calls that subclasses bind
 * through abstract methods. Each override turns Java strings into temporary string handles, or
 * turns returned handles back into Java strings. Every result code passes through NResult.check
 * before any output is used, and every temporary handle is released in a finally block. Bulk
 * retrieval through getAllNative is not supported.
 */
package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.jna.HNString;
import com.pelnenor.jna.NStringWrapper;
import com.pelnenor.jna.ptr.HNStringByReference;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;
import com.sun.jna.ptr.IntByReference;

public abstract class NStringCollection extends NSimpleCollection<String> {

	protected NStringCollection(NObject owner, boolean isAddWithOutIndex, boolean isRemoveByObject,
			boolean isRemoveRange) {
		super(String.class, owner, false, isAddWithOutIndex, isRemoveByObject, isRemoveRange);
	}

	@Override
	protected final String getNative(int index) {
		HNStringByReference rhValue = new HNStringByReference();
		// The handle written into rhValue is owned here. It is converted to a Java String and then
		// freed in finally, even if the conversion throws; it is not freed when NResult.check
		// itself throws.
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

	@Override
	protected final void setNative(int index, String value) {
		// The Java string is wrapped in a temporary string handle for the call. The handle is
		// disposed in finally whether or not NResult.check throws; the add methods below follow
		// the same pattern.
		NStringWrapper hValue = new NStringWrapper(value);
		try {
			NResult.check(setNative(NObject.toHandle(getOwner()), index, hValue.getHandle()));
		} finally {
			hValue.dispose();
		}
	}

	@Override
	protected final void addNative(String value) {
		NStringWrapper hValue = new NStringWrapper(value);
		try {
			NResult.check(addNative(NObject.toHandle(getOwner()), hValue.getHandle()));
		} finally {
			hValue.dispose();
		}
	}

	@Override
	protected final int addWithOutIndexNative(String value) {
		// rIndex receives the position the native side reports for the added string, and it is
		// read only after NResult.check succeeds.
		IntByReference rIndex = new IntByReference();
		NStringWrapper hValue = new NStringWrapper(value);
		try {
			NResult.check(addWithOutIndexNative(NObject.toHandle(getOwner()), hValue.getHandle(), rIndex));
			return rIndex.getValue();
		} finally {
			hValue.dispose();
		}
	}

	@Override
	protected final void addNative(int index, String value) {
		NStringWrapper hValue = new NStringWrapper(value);
		try {
			NResult.check(addNative(NObject.toHandle(getOwner()), index, hValue.getHandle()));
		} finally {
			hValue.dispose();
		}
	}

	@Override
	protected final int removeNative(String value) {
		// Removal by value goes through removeWithOutIndexNative, and the index it writes into
		// rIndex is returned to the caller.
		IntByReference rIndex = new IntByReference();
		NStringWrapper hValue = new NStringWrapper(value);
		try {
			NResult.check(removeWithOutIndexNative(NObject.toHandle(getOwner()), hValue.getHandle(), rIndex));
			return rIndex.getValue();
		} finally {
			hValue.dispose();
		}
	}
	
	/**
	 * Subclasses bind these to the underlying functions. Each returns a result code that the
	 * overrides above pass to NResult.check.
	 */
	protected abstract int getNative(HNObject handle, int index, HNStringByReference rhValue);

	protected abstract int setNative(HNObject handle, int index, HNString hValue);

	protected abstract int addNative(HNObject handle, HNString hValue);
	
	protected abstract int addWithOutIndexNative(HNObject handle, HNString hValue, IntByReference rIndex);
	
	protected abstract int addNative(HNObject handle, int index, HNString hValue);
	
	protected abstract int removeWithOutIndexNative(HNObject handle, HNString hValue, IntByReference rIndex);

}
