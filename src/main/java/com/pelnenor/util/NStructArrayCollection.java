/*
 * Connects an array-style collection to calls that exchange elements as NStructure instances of
 * structureClass; every call carries the owner handle plus a baseIndex. Each single-element
 * operation creates a fresh structure reflectively, copies the value in through setObject or out
 * through getObject, and disposes the structure in finally. Bulk reads use an NStructureArray
 * sized to the caller's array. Result codes from the abstract handle-level methods are checked by
 * NResult.check, and removal by value throws UnsupportedOperationException.
 */
package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.jna.NStructure;
import com.pelnenor.jna.NStructureArray;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;
import com.sun.jna.ptr.IntByReference;

public abstract class NStructArrayCollection<E, S extends NStructure<E>, EBase> extends NArrayCollection<E, EBase> {

	/**
	 * Must have an accessible no-argument constructor; newInstance failures are rethrown as
	 * RuntimeException.
	 */
	private Class<S> structureClass;

	protected NStructArrayCollection(Class<E> cls, Class<S> structureClass, NObject owner,
			NCollection<EBase> baseCollection, boolean isGetAll, boolean isAddWithOutIndex, boolean isRemoveRange) {
		super(cls, owner, baseCollection, isGetAll, isAddWithOutIndex, false, isRemoveRange);
		if (structureClass == null) throw new NullPointerException("structureClass");
		this.structureClass = structureClass;
	}

	@Override
	protected final E getNative(int baseIndex, int index) {
		try {
			// getObject builds the returned E while the structure still exists, before dispose
			// runs in finally, which also happens when NResult.check throws.
			S value = structureClass.newInstance();
			try {
				NResult.check(getNative(NObject.toHandle(getOwner()), baseIndex, index, value));
				return value.getObject();
			} finally {
				value.dispose();
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e); // this should never happen
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e); // this should never happen
		}
	}

	@Override
	protected final int getAllNative(int baseIndex, E[] array) {
		// The caller's array length sets how many structures are allocated. The checked return
		// value is then used as the filled count, and only that many elements are copied back. For
		// example, a 10-slot array with 4 returned elements gives count 4, and slots 4 to 9 are
		// left untouched.
		int count = array.length;
		NStructureArray<E, S> values = new NStructureArray<E, S>(cls, structureClass, count);
		try {
			count = NResult.check(getAllNative(NObject.toHandle(getOwner()), baseIndex, values, count));
			values.getObjectArray(array, count);
			return count;
		} finally {
			values.dispose();
		}
	}

	@Override
	protected final void setNative(int baseIndex, int index, E value) {
		try {
			S v = structureClass.newInstance();
			try {
				// Cleanup runs in two steps: disposeContent runs right after the call, and dispose
				// runs last, so the content is released before the structure holding it. The add
				// methods below keep this order.
				v.setObject(value);
				try {
					NResult.check(setNative(NObject.toHandle(getOwner()), baseIndex, index, v));
				} finally {
					v.disposeContent();
				}
			} finally {
				v.dispose();
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e); // this should never happen
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e); // this should never happen
		}
	}

	@Override
	protected final void addNative(int baseIndex, E value) {
		try {
			S v = structureClass.newInstance();
			try {
				v.setObject(value);
				try {
					NResult.check(addNative(NObject.toHandle(getOwner()), baseIndex, v));
				} finally {
					v.disposeContent();
				}
			} finally {
				v.dispose();
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e); // this should never happen
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e); // this should never happen
		}
	}

	@Override
	protected final int addWithOutIndexNative(int baseIndex, E value) {
		try {
			S v = structureClass.newInstance();
			try {
				v.setObject(value);
				try {
					// rIndex receives the index the native side reports for the added element; it
					// is returned only after NResult.check succeeds, and both finally blocks still
					// run.
					IntByReference rIndex = new IntByReference();
					NResult.check(addWithOutIndexNative(NObject.toHandle(getOwner()), baseIndex, v, rIndex));
					return rIndex.getValue();
				} finally {
					v.disposeContent();
				}
			} finally {
				v.dispose();
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e); // this should never happen
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e); // this should never happen
		}
	}

	@Override
	protected final void addNative(int baseIndex, int index, E value) {
		try {
			S v = structureClass.newInstance();
			try {
				v.setObject(value);
				try {
					NResult.check(addNative(NObject.toHandle(getOwner()), baseIndex, index, v));
				} finally {
					v.disposeContent();
				}
			} finally {
				v.dispose();
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e); // this should never happen
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e); // this should never happen
		}
	}

	@Override
	protected final int removeNative(int baseIndex, E value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Subclasses bind these to functions that take the owner handle and baseIndex. The checked
	 * return value of getAllNative is taken as the number of elements written into value.
	 */
	protected abstract int getNative(HNObject handle, int baseIndex, int index, S value);

	protected abstract int getAllNative(HNObject handle, int baseIndex, NStructureArray<E, S> value, int count);

	protected abstract int setNative(HNObject handle, int baseIndex, int index, S value);

	protected abstract int addNative(HNObject handle, int baseIndex, S value);

	protected abstract int addWithOutIndexNative(HNObject handle, int baseIndex, S value, IntByReference rIndex);

	protected abstract int addNative(HNObject handle, int baseIndex, int index, S value);
}
