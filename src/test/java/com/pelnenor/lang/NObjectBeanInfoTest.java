/*
 * Checks the bean view of an NObject subclass: its display name, its bean class, and which getters
 * become properties and whether they are writable.
 */
package com.pelnenor.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnenor.jna.HNObject;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.junit.Test;

public class NObjectBeanInfoTest {

	public static class Widget extends NObject {

		public Widget() {
			super(new HNObject());
		}

		public String getName() {
			return "";
		}

		public void setName(String name) {
		}

		public boolean isVisible() {
			return true;
		}

		public int getSize() {
			return 0;
		}

		/**
		 * This setter's String does not match getSize's int, and the test expects no size
		 * property.
		 */
		public void setSize(String size) {
		}

		@Override
		public String toString() {
			return "widget";
		}

	}

	@Test
	public void describesTheObjectAndItsProperties() {
		NObjectBeanInfo beanInfo = new NObjectBeanInfo(new Widget());
		BeanDescriptor bean = beanInfo.getBeanDescriptor();
		assertEquals("widget", bean.getDisplayName());
		assertEquals(NObject.class, bean.getBeanClass());
		PropertyDescriptor[] properties = beanInfo.getPropertyDescriptors();
		// There are two properties in name order: name, writable through setName, then visible,
		// which has no setter.
		assertEquals(2, properties.length);
		assertEquals("name", properties[0].getName());
		assertEquals("getName", properties[0].getReadMethod().getName());
		assertEquals("setName", properties[0].getWriteMethod().getName());
		assertEquals("visible", properties[1].getName());
		assertEquals("isVisible", properties[1].getReadMethod().getName());
		assertNull(properties[1].getWriteMethod());
	}

}
