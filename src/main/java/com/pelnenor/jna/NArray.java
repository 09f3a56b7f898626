/*
 * Holds count elements in one memory block of elementSize * count bytes. The block is either
 * allocated here or wraps a given Pointer, and the ownership flag goes to NMemory. Subclasses
 * implement read and write to convert between that memory and Java objects. The getObjectArray
 * forms either create a typed array or fill one supplied by the caller, and then pass it to read.
 */
package com.pelnenor.jna;

import com.sun.jna.Pointer;

import java.lang.reflect.Array;

public abstract class NArray<E> extends NMemory {

	protected final Class<E> elementClass;
	protected final int count;
	protected final int elementSize;

	public NArray(Class<E> elementClass, int count, int elementSize) {
		super(elementSize * count);
		this.elementClass = elementClass;
		this.count = count;
		this.elementSize = elementSize;
	}

	public NArray(Class<E> elementClass, Pointer pointer, int count, boolean ownsPointer, int elementSize) {
		super(pointer, elementSize * count, ownsPointer);
		this.elementClass = elementClass;
		this.count = count;
		this.elementSize = elementSize;
	}

	protected abstract void read(E[] value, int count);

	protected abstract void write(E[] value);

	public final E[] getObjectArray() {
		return getObjectArray(count);
	}

	@SuppressWarnings("unchecked")
	public E[] getObjectArray(int count) {
		// Array.newInstance builds a real array of elementClass at runtime, so the unchecked cast
		// to E[] holds.
		E[] value = (E[])Array.newInstance(elementClass, count);
		read(value, count);
		return value;
	}

	public final void getObjectArray(E[] array, int count) {
		if (array == null) throw new NullPointerException("array");
		// Both bounds are checked before read runs: count may not exceed the instance count, and
		// the caller's array must hold count elements.
		if (this.count < count) throw new IllegalArgumentException("count is greater than instance count");
		if (array.length < count) throw new IllegalArgumentException("array.length is less than count");
		read(array, count);
	}

	public final int length() {
		return count;
	}
}
