/*
 * Drives each collection kind through its public list methods against Java lists that play the
 * native side. Every hook returns the shared result field, so a negative value makes the next
 * checked call fail. The hooks that matter record a name in calls, which each test compares with
 * the paths it expects. JUnit makes a new instance for each test, so calls and result start out
 * empty and zero in every one.
 */
package com.pelnenor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelnenor.geometry.jna.NPointData;
import com.pelnenor.jna.HNObject;
import com.pelnenor.jna.HNString;
import com.pelnenor.jna.NStringWrapper;
import com.pelnenor.jna.NStructureArray;
import com.pelnenor.jna.ptr.HNStringByReference;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NObject;
import com.sun.jna.ptr.IntByReference;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Each collection's natives do the caller's part on a plain Java list in place of the native
 * object, and record which native path was taken.
 */
public class CollectionsTest {

	private final NObject owner = new NObject(new HNObject());
	private final List<String> calls = new ArrayList<String>();
	private int result;

	private int call(String name) {
		calls.add(name);
		return result;
	}

	/**
	 * Counts are not recorded, so size calls never show up in calls.
	 */
	private int count(List<?> list, IntByReference rValue) {
		rValue.setValue(list.size());
		return result;
	}

	/**
	 * Writes each point straight into the array's memory as x then y at an 8-byte stride, and
	 * returns how many points it filled.
	 */
	private int fill(NStructureArray<Point, NPointData> values, List<Point> points) {
		// The native layout: two ints a point, end to end.
		for (int i = 0; i < points.size(); i++) {
			values.getPointer().setInt(i * 8, points.get(i).x);
			values.getPointer().setInt(i * 8 + 4, points.get(i).y);
		}
		calls.add("getAll");
		return points.size();
	}

	private class Strings extends NStringCollection {

		private final List<String> list = new ArrayList<String>();

		Strings(boolean isAddWithOutIndex, boolean isRemoveByObject) {
			super(owner, isAddWithOutIndex, isRemoveByObject, false);
		}

		@Override
		protected int getCountNative(HNObject handle, IntByReference rValue) {
			return count(list, rValue);
		}

		@Override
		protected int getNative(HNObject handle, int index, HNStringByReference rhValue) {
			// A read hands over a fresh native copy of the element and records nothing.
			rhValue.setValue(new NStringWrapper(list.get(index)).getHandle());
			return result;
		}

		@Override
		protected int setNative(HNObject handle, int index, HNString hValue) {
			list.set(index, NCore.toString(hValue));
			return call("set");
		}

		@Override
		protected int addNative(HNObject handle, HNString hValue) {
			list.add(NCore.toString(hValue));
			return call("add");
		}

		@Override
		protected int addWithOutIndexNative(HNObject handle, HNString hValue, IntByReference rIndex) {
			list.add(NCore.toString(hValue));
			rIndex.setValue(list.size() - 1);
			return call("addWithOutIndex");
		}

		@Override
		protected int addNative(HNObject handle, int index, HNString hValue) {
			list.add(index, NCore.toString(hValue));
			return call("insert");
		}

		@Override
		protected int removeWithOutIndexNative(HNObject handle, HNString hValue, IntByReference rIndex) {
			// rIndex is -1 for an absent value and nothing is removed, but the call is still
			// recorded.
			rIndex.setValue(list.indexOf(NCore.toString(hValue)));
			if (rIndex.getValue() != -1) list.remove(rIndex.getValue());
			return call("removeWithOutIndex");
		}

		@Override
		protected int removeAtNative(HNObject handle, int index) {
			list.remove(index);
			return call("removeAt");
		}

		@Override
		protected int removeRangeNative(HNObject handle, int index, int count) {
			return call("removeRange");
		}

	}

	private class ReadOnlyStrings extends NStringReadOnlyCollection {

		private final List<String> list;

		ReadOnlyStrings(String... values) {
			super(owner);
			this.list = Arrays.asList(values);
		}

		@Override
		protected int getCountNative(HNObject handle, IntByReference rValue) {
			return count(list, rValue);
		}

		@Override
		protected int getNative(HNObject handle, int index, HNStringByReference rhValue) {
			rhValue.setValue(new NStringWrapper(list.get(index)).getHandle());
			return call("get");
		}

	}

	private class Points extends NStructReadOnlyCollection<Point, NPointData> {

		private final List<Point> list = Arrays.asList(new Point(1, 2), new Point(3, 4));

		Points() {
			// With the last argument true, the test expects toArray to take getAllNative once.
			super(Point.class, NPointData.class, owner, true);
		}

		@Override
		protected int getCountNative(HNObject handle, IntByReference rValue) {
			return count(list, rValue);
		}

		@Override
		protected int getNative(HNObject handle, int index, NPointData value) {
			// The point is written into the structure the caller passes, as a native filler would.
			value.setObject(list.get(index));
			return result;
		}

		@Override
		protected int getAllNative(HNObject handle, NStructureArray<Point, NPointData> value, int count) {
			return fill(value, list);
		}

	}

	private class PointArrays extends NStructArrayCollection<Point, NPointData, String> {

		private final List<List<Point>> lists = Arrays.asList(new ArrayList<Point>(), new ArrayList<Point>());

		PointArrays() {
			// The base collection has two names, so there are two point lists, one per base index.
			super(Point.class, NPointData.class, owner, new ReadOnlyStrings("first", "second"), true, true, true);
		}

		@Override
		protected int getCountNative(HNObject handle, int baseIndex, IntByReference rValue) {
			return count(lists.get(baseIndex), rValue);
		}

		@Override
		protected int getNative(HNObject handle, int baseIndex, int index, NPointData value) {
			value.setObject(lists.get(baseIndex).get(index));
			return result;
		}

		@Override
		protected int getAllNative(HNObject handle, int baseIndex, NStructureArray<Point, NPointData> value, int count) {
			return fill(value, lists.get(baseIndex));
		}

		@Override
		protected int setNative(HNObject handle, int baseIndex, int index, NPointData value) {
			lists.get(baseIndex).set(index, value.getObject());
			return result;
		}

		@Override
		protected int addNative(HNObject handle, int baseIndex, NPointData value) {
			// This hook only records; the expected calls show that adds never take this path.
			return call("add");
		}

		@Override
		protected int addWithOutIndexNative(HNObject handle, int baseIndex, NPointData value, IntByReference rIndex) {
			lists.get(baseIndex).add(value.getObject());
			return result;
		}

		@Override
		protected int addNative(HNObject handle, int baseIndex, int index, NPointData value) {
			lists.get(baseIndex).add(index, value.getObject());
			return result;
		}

		@Override
		protected int removeAtNative(HNObject handle, int baseIndex, int index) {
			lists.get(baseIndex).remove(index);
			return call("removeAt");
		}

		@Override
		protected int removeRangeNative(HNObject handle, int baseIndex, int index, int count) {
			// Clearing the sublist removes count elements starting at index, as a native range
			// removal would.
			lists.get(baseIndex).subList(index, index + count).clear();
			return call("removeRange");
		}

	}

	@Test
	public void stringCollectionTakesThePathsItsFlagsSayAndChecksResults() {
		// Runs once with both flags off and once with both on, checking the same list contents
		// each time.
		for (boolean flag : new boolean[] { false, true }) {
			calls.clear();
			Strings strings = new Strings(flag, flag);
			assertTrue(strings.add("a"));
			strings.add(0, "b");
			// After adding a and inserting b at 0, the list is b, a; set replaces b with c and
			// returns b.
			assertEquals("b", strings.set(0, "c"));
			assertEquals(Arrays.asList("c", "a"), strings);
			// With the flags off, removing a searches for its index and records removeAt, and z,
			// which is not found, records nothing. With the flags on, both removals go to
			// removeWithOutIndex.
			assertTrue(strings.remove("a"));
			assertFalse(strings.remove("z"));
			assertEquals(Arrays.asList("c"), strings.list);
			assertEquals(flag ? Arrays.asList("addWithOutIndex", "insert", "set", "removeWithOutIndex", "removeWithOutIndex")
					: Arrays.asList("add", "insert", "set", "removeAt"), calls);
		}
		// Any negative result makes the checked add throw with NResult's message.
		this.result = -2;
		try {
			new Strings(false, false).add("a");
			fail();
		} catch (RuntimeException e) {
			assertEquals("native call failed with result -2", e.getMessage());
		}
	}

	@Test
	public void readOnlyStringsReadOneByOneAndRefuseChanges() {
		ReadOnlyStrings strings = new ReadOnlyStrings("a", "b");
		assertEquals(2, strings.size());
		assertEquals("b", strings.get(1));
		assertArrayEquals(new Object[] { "a", "b" }, strings.toArray());
		// size records nothing. get(1) records one get and toArray two more, one per element, so
		// this collection reads element by element.
		assertEquals(Arrays.asList("get", "get", "get"), calls);
		try {
			strings.add("c");
			fail();
		} catch (UnsupportedOperationException e) {
		}
		try {
			strings.set(0, "c");
			fail();
		} catch (UnsupportedOperationException e) {
		}
	}

	@Test
	public void structReadOnlyCollectionReadsAllAtOnce() {
		Points points = new Points();
		assertEquals(new Point(3, 4), points.get(1));
		assertArrayEquals(new Object[] { new Point(1, 2), new Point(3, 4) }, points.toArray());
		// get(1) uses getNative, which records nothing, and toArray makes the single getAll call.
		assertEquals(Arrays.asList("getAll"), calls);
	}

	@Test
	public void structArrayCollectionWorksPerBaseIndex() {
		PointArrays arrays = new PointArrays();
		assertEquals(2, arrays.size());
		// Changes to index 0 must stay in the first list, which the last assertion checks.
		arrays.get(0).add(new Point(9, 9));
		NSimpleCollection<Point> second = arrays.get(1);
		second.add(new Point(1, 2));
		second.add(0, new Point(3, 4));
		second.add(new Point(5, 6));
		// The adds leave the second list as (3,4), (1,2), (5,6); set puts (7,8) at index 0 and
		// returns (3,4).
		assertEquals(new Point(3, 4), second.set(0, new Point(7, 8)));
		assertEquals(new Point(1, 2), second.get(1));
		// Removing by value records removeAt, so this path finds the index by reading first.
		assertTrue(second.remove(new Point(1, 2)));
		assertArrayEquals(new Object[] { new Point(7, 8), new Point(5, 6) }, second.toArray());
		// Clearing the whole sublist becomes one removeRange with index 0 and count 2.
		second.subList(0, 2).clear();
		assertEquals(Arrays.asList("removeAt", "getAll", "removeRange"), calls);
		assertEquals(Arrays.asList(), second);
		assertEquals(Arrays.asList(new Point(9, 9)), arrays.get(0));
	}

}
