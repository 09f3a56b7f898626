/*
 * Checks that native structures carry values through their memory and that a structure array lays
 * its elements end to end and guards getObjectArray's arguments. It also checks result checking
 * and UTF-8 string handles at their edges.
 */
package com.pelnenor.jna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pelnenor.geometry.jna.NPointDData;
import com.pelnenor.geometry.jna.NPointData;
import com.pelnenor.geometry.jna.NRectData;
import com.pelnenor.geometry.jna.NSizeData;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NResult;
import com.pelnenor.util.jna.UUIDData;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.UUID;

import org.junit.Test;

public class NativeMemoryTest {

	/**
	 * The structure is disposed in finally, so its native block is freed even if the conversion
	 * throws.
	 */
	private static <T> T roundTrip(NStructure<T> structure, T value) {
		try {
			structure.setObject(value);
			return structure.getObject();
		} finally {
			structure.dispose();
		}
	}

	@Test
	public void structuresCarryValuesThroughNativeMemory() {
		assertEquals(new Point(1, -2), roundTrip(new NPointData(), new Point(1, -2)));
		assertEquals(new Point2D.Double(1.5, -2.5), roundTrip(new NPointDData(), new Point2D.Double(1.5, -2.5)));
		assertEquals(new Rectangle(1, 2, 3, 4), roundTrip(new NRectData(), new Rectangle(1, 2, 3, 4)));
		assertEquals(new Dimension(5, 6), roundTrip(new NSizeData(), new Dimension(5, 6)));
		UUID uuid = UUID.randomUUID();
		assertEquals(uuid, roundTrip(new UUIDData(), uuid));
	}

	@Test
	public void structureArrayReadsElementsEndToEnd() {
		Point[] points = { new Point(1, 2), new Point(3, 4), new Point(5, 6) };
		NStructureArray<Point, NPointData> array = new NStructureArray<Point, NPointData>(Point.class, NPointData.class, 3);
		try {
			array.write(points);
			// Point 1's x is 3 at byte 8, which shows that each point takes 8 bytes.
			assertEquals(3, array.getPointer().getInt(8));
			assertArrayEquals(points, array.getObjectArray());
			assertArrayEquals(new Point[] { points[0], points[1] }, array.getObjectArray(2));
			Point[] longer = new Point[4];
			// Only the first two slots are filled, and the rest keep null.
			array.getObjectArray(longer, 2);
			assertArrayEquals(new Point[] { points[0], points[1], null, null }, longer);
			try {
				array.getObjectArray(null, 1);
				fail();
			} catch (NullPointerException e) {
				assertEquals("array", e.getMessage());
			}
			try {
				// longer has room for 4, so only the count check can fail here.
				array.getObjectArray(longer, 4);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals("count is greater than instance count", e.getMessage());
			}
			try {
				// Count 2 is within the three elements, so here it is the one-slot array's length
				// that is refused.
				array.getObjectArray(new Point[1], 2);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals("array.length is less than count", e.getMessage());
			}
		} finally {
			array.dispose();
		}
	}

	@Test
	public void resultCheckAndStrings() {
		assertEquals(3, NResult.check(3));
		try {
			NResult.check(-7);
			fail();
		} catch (RuntimeException e) {
			assertEquals("native call failed with result -7", e.getMessage());
		}
		// A string with characters beyond ASCII must come back unchanged through its UTF-8 bytes.
		NStringWrapper wrapper = new NStringWrapper("\u017elu\u0165 1");
		try {
			assertEquals("\u017elu\u0165 1", NCore.toString(wrapper.getHandle()));
		} finally {
			wrapper.dispose();
		}
		// null maps to a null handle and back to null.
		assertNull(new NStringWrapper(null).getHandle());
		assertNull(NCore.toString(null));
	}

}
