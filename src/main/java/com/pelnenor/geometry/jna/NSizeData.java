/*
 * Maps a java.awt Dimension to an 8-byte memory block of two ints, with width at offset 0 and
 * height at offset 4.
 */
package com.pelnenor.geometry.jna;

import com.pelnenor.jna.NStructure;

import java.awt.Dimension;

public class NSizeData extends NStructure<Dimension> {

	public NSizeData() {
		super(2 * 4);
	}

	@Override
	public Dimension getObject() {
		return new Dimension(getInt(0), getInt(4));
	}

	@Override
	public void setObject(Dimension value) {
		setInt(0, value.width);
		setInt(4, value.height);
	}
}
