/*
 * Lists one editable sub-collection for each element of a base collection. size is the base
 * collection's size, and get builds an inner Array view that forwards each NSimpleCollection hook
 * to the matching abstract hook here, adding its base index. Subclasses therefore implement every
 * operation once, keyed by base index, and all views share this collection's owner and flags.
 */
package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.lang.NObject;
import com.sun.jna.ptr.IntByReference;

import java.util.AbstractList;

/**
 * One array of E for each element of the base collection. get(baseIndex) gives a view of that
 * array, whose hooks call this class's hooks with the base index.
 */
public abstract class NArrayCollection<E, EBase> extends AbstractList<NSimpleCollection<E>> {

	protected final Class<E> cls;
	private final NObject owner;
	private final NCollection<EBase> baseCollection;
	/**
	 * These four flags are handed unchanged to every view, so they choose the same native paths
	 * for every base index.
	 */
	private final boolean isGetAll;
	private final boolean isAddWithOutIndex;
	private final boolean isRemoveByObject;
	private final boolean isRemoveRange;

	protected NArrayCollection(Class<E> cls, NObject owner, NCollection<EBase> baseCollection, boolean isGetAll,
			boolean isAddWithOutIndex, boolean isRemoveByObject, boolean isRemoveRange) {
		this.cls = cls;
		this.owner = owner;
		this.baseCollection = baseCollection;
		this.isGetAll = isGetAll;
		this.isAddWithOutIndex = isAddWithOutIndex;
		this.isRemoveByObject = isRemoveByObject;
		this.isRemoveRange = isRemoveRange;
	}

	public final NObject getOwner() {
		return owner;
	}

	@Override
	public int size() {
		// The count comes from the base collection, so it goes through that collection's native
		// count rather than any hook here.
		return baseCollection.size();
	}

	@Override
	public NSimpleCollection<E> get(int baseIndex) {
		// A new view is made on each call and holds nothing but the index, so two views of one
		// index read and change the same data through the hooks.
		return new Array(baseIndex);
	}

	/**
	 * Only the count and removal hooks receive the owner handle, and the view passes on the handle
	 * it was given.
	 */
	protected abstract int getCountNative(HNObject handle, int baseIndex, IntByReference rValue);

	protected abstract E getNative(int baseIndex, int index);

	protected abstract int getAllNative(int baseIndex, E[] array);

	protected abstract void setNative(int baseIndex, int index, E value);

	protected abstract void addNative(int baseIndex, E value);

	protected abstract int addWithOutIndexNative(int baseIndex, E value);

	protected abstract void addNative(int baseIndex, int index, E value);

	protected abstract int removeNative(int baseIndex, E value);

	protected abstract int removeAtNative(HNObject handle, int baseIndex, int index);

	protected abstract int removeRangeNative(HNObject handle, int baseIndex, int index, int count);

	private final class Array extends NSimpleCollection<E> {

		private final int baseIndex;

		Array(int baseIndex) {
			// Inside the view, a bare cls would name the view's own inherited field, so the outer
			// one is named explicitly.
			super(NArrayCollection.this.cls, owner, isGetAll, isAddWithOutIndex, isRemoveByObject, isRemoveRange);
			this.baseIndex = baseIndex;
		}

		@Override
		protected int getCountNative(HNObject handle, IntByReference rValue) {
			return NArrayCollection.this.getCountNative(handle, baseIndex, rValue);
		}

		@Override
		protected E getNative(int index) {
			return NArrayCollection.this.getNative(baseIndex, index);
		}

		@Override
		protected int getAllNative(E[] array) {
			return NArrayCollection.this.getAllNative(baseIndex, array);
		}

		@Override
		protected void setNative(int index, E value) {
			NArrayCollection.this.setNative(baseIndex, index, value);
		}

		@Override
		protected void addNative(E value) {
			NArrayCollection.this.addNative(baseIndex, value);
		}

		@Override
		protected int addWithOutIndexNative(E value) {
			return NArrayCollection.this.addWithOutIndexNative(baseIndex, value);
		}

		@Override
		protected void addNative(int index, E value) {
			NArrayCollection.this.addNative(baseIndex, index, value);
		}

		@Override
		protected int removeNative(E value) {
			return NArrayCollection.this.removeNative(baseIndex, value);
		}

		@Override
		protected int removeAtNative(HNObject handle, int index) {
			return NArrayCollection.this.removeAtNative(handle, baseIndex, index);
		}

		@Override
		protected int removeRangeNative(HNObject handle, int index, int count) {
			return NArrayCollection.this.removeRangeNative(handle, baseIndex, index, count);
		}

	}

}
