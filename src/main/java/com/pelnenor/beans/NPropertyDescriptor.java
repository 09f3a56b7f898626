package com.pelnenor.beans;

import com.pelnenor.lang.NObject;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * One property of a native object's type: its name and the names of its read and write methods.
 */
public final class NPropertyDescriptor {

	private final String name;
	private final String readMethodName;
	private final String writeMethodName;

	NPropertyDescriptor(String name, String readMethodName, String writeMethodName) {
		this.name = name;
		this.readMethodName = readMethodName;
		this.writeMethodName = writeMethodName;
	}

	/**
	 * Throws IntrospectionException where the methods do not make a pair, such as a setter of
	 * another type.
	 */
	public PropertyDescriptor asPropertyDescriptor(NObject object) throws IntrospectionException {
		return new PropertyDescriptor(name, object.getClass(), readMethodName, writeMethodName);
	}

}
