package com.pelnenor.util;

import com.pelnenor.lang.NObject;

/**
 * A collection that the caller can only read: set, add and remove stay unsupported.
 */
public abstract class NSimpleReadOnlyCollection<E> extends NCollection<E> {

	protected NSimpleReadOnlyCollection(Class<E> cls, NObject owner, boolean isGetAll) {
		super(cls, owner, isGetAll);
	}

}
