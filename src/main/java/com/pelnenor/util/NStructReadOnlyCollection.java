package com.pelnenor.util;

import com.pelnenor.jna.HNObject;
import com.pelnenor.jna.NStructure;
import com.pelnenor.jna.NStructureArray;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;

/**
 * Base class for all collection that contain simple types of elements and support wrapping or unwrapping objects on
 * its own.
 *
 * @param <E> the type of the elements in this collection
 * @param <S> the type of the structure on which elements are wrapped
 */
public abstract class NStructReadOnlyCollection<E, S extends NStructure<E>> extends NSimpleReadOnlyCollection<E> {

	/**
	 * Created by reflection on every call, so it needs a no-argument constructor.
	 */
	private Class<S> structureClass;

	protected NStructReadOnlyCollection(Class<E> cls, Class<S> structureClass, NObject owner, boolean isGetAll) {
		super(cls, owner, isGetAll);
		if (structureClass == null) throw new NullPointerException("structureClass");
		this.structureClass = structureClass;
	}

	@Override
	protected final E getNative(int index) {
		try {
			S value = structureClass.newInstance();
			try {
				NResult.check(getNative(NObject.toHandle(getOwner()), index, value));
				// The value is copied out before the finally block frees the structure's memory.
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
	protected final int getAllNative(E[] array) {
		// The array length sets how many structures are allocated for the native side to fill.
		int count = array.length;
		NStructureArray<E, S> values = new NStructureArray<E, S>(cls, structureClass, count);
		try {
			// The native side returns the actual element count, and only that many are copied into
			// the array.
			count = NResult.check(getAllNative(NObject.toHandle(getOwner()), values, count));
			values.getObjectArray(array, count);
			return count;
		} finally {
			values.dispose();
		}
	}

	protected abstract int getNative(HNObject handle, int index, S value);

	protected abstract int getAllNative(HNObject handle, NStructureArray<E, S> value, int count);

}
