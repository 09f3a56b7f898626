package com.pelnenor.jna;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.PointerType;

/**
 * A block of native memory that can be passed straight to a native function bound with JNA.
 */
public abstract class NMemory extends PointerType {

	private final int size;
	private boolean ownsPointer;

	public NMemory(int size) {
		// The block is allocated on the native heap, cleared, and freed by dispose.
		this(new Pointer(Native.malloc(size)), size, true);
		getPointer().clear(size);
	}

	public NMemory(Pointer pointer, int size, boolean ownsPointer) {
		super(pointer);
		this.size = size;
		this.ownsPointer = ownsPointer;
	}

	public final int getSize() {
		return size;
	}

	public void dispose() {
		// Memory that is only wrapped is left to its owner.
		if (ownsPointer) {
			Native.free(Pointer.nativeValue(getPointer()));
			this.ownsPointer = false;
		}
		setPointer(null);
	}

}
