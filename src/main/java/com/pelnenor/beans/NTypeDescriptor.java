/*
 * Builds a property list for an object's Java class by reflection. One pass collects setter names,
 * and a second turns getters into descriptors keyed by property name, which the TreeMap returns
 * sorted by that name.
 */
package com.pelnenor.beans;

import com.pelnenor.lang.NObject;

import java.beans.Introspector;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class NTypeDescriptor {

	private NTypeDescriptor() {
	}

	/**
	 * The properties are the public no-argument getters that the object's class declares beneath
	 * NObject, each writable where a public one-argument setter of the same name is declared there.
	 */
	public static NPropertyDescriptor[] getProperties(NObject object) {
		Set<String> setterNames = new HashSet<String>();
		// Only names are kept, so any one-argument setX counts whatever its parameter type. A
		// getSize returning int still pairs with a setSize taking a String.
		for (Method method : object.getClass().getMethods()) {
			if (isInstanceMethodBeneathNObject(method) && method.getName().startsWith("set")
					&& method.getParameterTypes().length == 1) {
				setterNames.add(method.getName());
			}
		}
		Map<String, NPropertyDescriptor> properties = new TreeMap<String, NPropertyDescriptor>();
		for (Method method : object.getClass().getMethods()) {
			String name = method.getName();
			// getName gives prefix 3 and property name, and isVisible gives prefix 2 and visible.
			// A bare get or is, toString, and getClass declared by Object are all skipped.
			int prefixLength = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
			if (prefixLength == 0 || name.length() == prefixLength || !isInstanceMethodBeneathNObject(method)
					|| method.getParameterTypes().length != 0 || method.getReturnType() == void.class) {
				continue;
			}
			String setterName = "set" + name.substring(prefixLength);
			String propertyName = Introspector.decapitalize(name.substring(prefixLength));
			properties.put(propertyName, new NPropertyDescriptor(propertyName, name,
					setterNames.contains(setterName) ? setterName : null));
		}
		return properties.values().toArray(new NPropertyDescriptor[properties.size()]);
	}

	private static boolean isInstanceMethodBeneathNObject(Method method) {
		Class<?> cls = method.getDeclaringClass();
		return cls != NObject.class && NObject.class.isAssignableFrom(cls) && !Modifier.isStatic(method.getModifiers());
	}

}
