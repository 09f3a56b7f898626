package com.pelnenor.jna;

/**
 * The native layout of a value of type T. Subclasses need a public no-argument constructor, since
 * they are created by reflection.
 */
public abstract class NStructure<T> extends NMemory {

	protected NStructure(int size) {
		super(size);
	}

	public abstract T getObject();

	public abstract void setObject(T value);

	/**
	 * Releases what setObject gave the structure of its own. The present structures hold no such
	 * content, so this does nothing.
	 */
	public void disposeContent() {
	}

	protected final int getInt(int offset) {
		return getPointer().getInt(offset);
	}

	protected final void setInt(int offset, int value) {
		getPointer().setInt(offset, value);
	}

	protected final long getLong(int offset) {
		return getPointer().getLong(offset);
	}

	protected final void setLong(int offset, long value) {
		getPointer().setLong(offset, value);
	}

	protected final double getDouble(int offset) {
		return getPointer().getDouble(offset);
	}

	protected final void setDouble(int offset, double value) {
		getPointer().setDouble(offset, value);
	}

}
