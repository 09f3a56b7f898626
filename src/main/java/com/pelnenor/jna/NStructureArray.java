/*
 * Copies arrays of values to and from a native block of fixed-size structures. Each read or write
 * uses one scratch structure to convert every element in turn.
 */
package com.pelnenor.jna;

/**
 * count structures of type S laid end to end. Each element crosses between native memory and Java
 * through one S.
 */
public final class NStructureArray<E, S extends NStructure<E>> extends NArray<E> {

	private final Class<S> structureClass;

	public NStructureArray(Class<E> elementClass, Class<S> structureClass, int count) {
		super(elementClass, count, getSize(structureClass));
		this.structureClass = structureClass;
	}

	/**
	 * The element size is learned by building one structure, reading its size, then freeing its
	 * native block.
	 */
	private static int getSize(Class<? extends NStructure<?>> structureClass) {
		NStructure<?> value = newStructure(structureClass);
		try {
			return value.getSize();
		} finally {
			value.dispose();
		}
	}

	private static <S> S newStructure(Class<S> structureClass) {
		try {
			return structureClass.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e); // this should never happen
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e); // this should never happen
		}
	}

	@Override
	protected void read(E[] value, int count) {
		S structure = newStructure(structureClass);
		try {
			for (int i = 0; i < count; i++) {
				// The offset i times elementSize is widened to long first so that a large index
				// cannot overflow int; with 8-byte elements, element 2 starts at byte 16.
				structure.getPointer().write(0, getPointer().getByteArray((long)i * elementSize, elementSize), 0, elementSize);
				value[i] = structure.getObject();
			}
		} finally {
			structure.dispose();
		}
	}

	@Override
	protected void write(E[] value) {
		S structure = newStructure(structureClass);
		try {
			for (int i = 0; i < count; i++) {
				structure.setObject(value[i]);
				getPointer().write((long)i * elementSize, structure.getPointer().getByteArray(0, elementSize), 0, elementSize);
			}
		} finally {
			structure.dispose();
		}
	}

}
