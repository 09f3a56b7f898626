/*
 * Maps a java.awt Rectangle to a 16-byte memory block of four ints: x, y, width and height at
 * offsets 0, 4, 8 and 12.
 */
package com.pelnenor.geometry.jna;

import com.pelnenor.jna.NStructure;

import java.awt.Rectangle;

public class NRectData extends NStructure<Rectangle> {

	public NRectData() {
		super(4 * 4);
	}

	@Override
	public Rectangle getObject() {
		return new Rectangle(getInt(0), getInt(4), getInt(8), getInt(12));
	}

	@Override
	public void setObject(Rectangle value) {
		setInt(0, value.x);
		setInt(4, value.y);
		setInt(8, value.width);
		setInt(12, value.height);
	}
	
}
