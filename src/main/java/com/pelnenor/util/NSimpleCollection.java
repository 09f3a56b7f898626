/*
 * Turns AbstractList's editing calls into native hooks. set, insert and index removal each call
 * one hook, while add, remove by value and range removal pick either a hook or AbstractList's
 * fallback by flag. Each change bumps modCount so that iterators and sublists notice it.
 */
package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;

/**
 * An editable collection. The flags say which native path add, remove by value and remove of a
 * range take.
 */
public abstract class NSimpleCollection<E> extends NCollection<E> {

	private final boolean isAddWithOutIndex;
	private final boolean isRemoveByObject;
	private final boolean isRemoveRange;

	protected NSimpleCollection(Class<E> cls, NObject owner, boolean isGetAll, boolean isAddWithOutIndex,
			boolean isRemoveByObject, boolean isRemoveRange) {
		super(cls, owner, isGetAll);
		this.isAddWithOutIndex = isAddWithOutIndex;
		this.isRemoveByObject = isRemoveByObject;
		this.isRemoveRange = isRemoveRange;
	}

	@Override
	public E set(int index, E element) {
		// The old value is read before the native set overwrites it.
		E previous = get(index);
		setNative(index, element);
		return previous;
	}

	@Override
	public boolean add(E e) {
		if (isAddWithOutIndex) {
			addWithOutIndexNative(e);
		} else {
			addNative(e);
		}
		modCount++;
		return true;
	}

	@Override
	public void add(int index, E element) {
		addNative(index, element);
		modCount++;
	}

	@Override
	public E remove(int index) {
		E previous = get(index);
		NResult.check(removeAtNative(NObject.toHandle(getOwner()), index));
		modCount++;
		return previous;
	}

	@Override
	public boolean remove(Object o) {
		// Without remove-by-object, the index is found by reading and the element removed at it.
		if (!isRemoveByObject) return super.remove(o);
		// A -1 from removeNative means the value was absent, and no change is counted then.
		if (removeNative(cls.cast(o)) == -1) return false;
		modCount++;
		return true;
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		if (!isRemoveRange) {
			// The fallback removes one element at a time through remove(int), so each element pays
			// its own removeAtNative call.
			super.removeRange(fromIndex, toIndex);
			return;
		}
		// The hook takes a start and a count, so clearing subList(0, 2) arrives as index 0, count
		// 2.
		NResult.check(removeRangeNative(NObject.toHandle(getOwner()), fromIndex, toIndex - fromIndex));
		modCount++;
	}

	protected abstract void setNative(int index, E value);

	protected abstract void addNative(E value);

	protected abstract int addWithOutIndexNative(E value);

	protected abstract void addNative(int index, E value);

	protected abstract int removeNative(E value);

	protected abstract int removeAtNative(HNObject handle, int index);

	protected abstract int removeRangeNative(HNObject handle, int index, int count);

}
