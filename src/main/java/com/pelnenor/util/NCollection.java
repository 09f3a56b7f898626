package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;
import com.sun.jna.ptr.IntByReference;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.Arrays;

/**
 * Base class of the collections that a native object owns. Each list operation becomes a native
 * call through the protected hooks.
 *
 * @param <E> the type of the elements in this collection
 */
public abstract class NCollection<E> extends AbstractList<E> {

	protected final Class<E> cls;
	private final NObject owner;
	private final boolean isGetAll;

	protected NCollection(Class<E> cls, NObject owner, boolean isGetAll) {
		this.cls = cls;
		this.owner = owner;
		this.isGetAll = isGetAll;
	}

	public final NObject getOwner() {
		return owner;
	}

	@Override
	public int size() {
		IntByReference rValue = new IntByReference();
		NResult.check(getCountNative(NObject.toHandle(owner), rValue));
		return rValue.getValue();
	}

	@Override
	public E get(int index) {
		return getNative(index);
	}

	@Override
	public Object[] toArray() {
		if (!isGetAll) return super.toArray();
		// The native side may fill fewer elements than asked for; only those are kept.
		@SuppressWarnings("unchecked")
		E[] array = (E[])Array.newInstance(cls, size());
		return Arrays.copyOf(array, getAllNative(array), Object[].class);
	}

	protected abstract int getCountNative(HNObject handle, IntByReference rValue);

	protected abstract E getNative(int index);

	protected abstract int getAllNative(E[] array);

}
