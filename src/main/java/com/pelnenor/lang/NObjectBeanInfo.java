/*
 * Describes one NObject to JavaBeans introspection. The bean descriptor takes its display name
 * from the object's toString, and each call to getPropertyDescriptors builds a fresh array from
 * the NPropertyDescriptor list that NTypeDescriptor returns for that object.
 */
package com.pelnenor.lang;

import com.pelnenor.beans.NPropertyDescriptor;
import com.pelnenor.beans.NTypeDescriptor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.List;

public final class NObjectBeanInfo extends SimpleBeanInfo {

	private NObject object;

	public NObjectBeanInfo(NObject object) {
		this.object = object;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		// The bean class is always NObject, so only the display name tells instances apart.
		BeanDescriptor bd = new BeanDescriptor(NObject.class);
		bd.setDisplayName(object.toString());
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		List<PropertyDescriptor> propertyDescriptors = new ArrayList<PropertyDescriptor>();
		for (NPropertyDescriptor descriptor : NTypeDescriptor.getProperties(object)) {
			try {
				propertyDescriptors.add(descriptor.asPropertyDescriptor(object));
			} catch (IntrospectionException e) {
				// properties that cannot be described are skipped
			}
		}
		return propertyDescriptors.toArray(new PropertyDescriptor[propertyDescriptors.size()]);
	}

}
