/*
 * Maps a java.awt Point2D.Double to a 16-byte memory block, with x as a double at offset 0 and y
 * at offset 8.
 */
package com.pelnenor.geometry.jna;

import com.pelnenor.jna.NStructure;

import java.awt.geom.Point2D;

public class NPointDData extends NStructure<Point2D.Double> {

	public NPointDData() {
		super(2 * 8);
	}

	@Override
	public Point2D.Double getObject() {
		return new Point2D.Double(getDouble(0), getDouble(8));
	}

	@Override
	public void setObject(Point2D.Double value) {
		setDouble(0, value.getX());
		setDouble(8, value.getY());
	}

}
