/*
 * Pairs a Java Class with an unsigned flag; both are set only by the constructor and read through
 * final getters.
 */
package com.pelnenor.lang;

final class NativeClass<T> {
	private Class<T> type;
	private boolean isUnsigned;

	public NativeClass(Class<T> type, boolean isUnsigned) {
		this.type = type;
		this.isUnsigned = isUnsigned;
	}

	public final Class<T> getType() {
		return type;
	}

	public final boolean isUnsigned() {
		return isUnsigned;
	}
}
