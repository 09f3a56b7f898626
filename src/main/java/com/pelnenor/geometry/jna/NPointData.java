/*
 * Maps a java.awt Point to an 8-byte memory block of two ints, with x at offset 0 and y at offset
 * 4.
 */
package com.pelnenor.geometry.jna;

import com.pelnenor.jna.NStructure;

import java.awt.Point;

public class NPointData extends NStructure<Point> {

	public NPointData() {
		super(2 * 4);
	}

	@Override
	public Point getObject() {
		return new Point(getInt(0), getInt(4));
	}

	@Override
	public void setObject(Point value) {
		setInt(0, value.x);
		setInt(4, value.y);
	}

}
