/*
 * Stores a UUID as two longs, most significant bits at offset 0 and least at 8, and reads them
 * back the same way.
 */
package com.pelnenor.util.jna;

import com.pelnenor.jna.NStructure;

import java.util.UUID;

public class UUIDData extends NStructure<UUID> {

	public UUIDData() {
		super(16);
	}

	@Override
	public UUID getObject() {
		return new UUID(getLong(0), getLong(8));
	}

	@Override
	public void setObject(UUID value) {
		// A null value throws here, before anything is written.
		setLong(0, value.getMostSignificantBits());
		setLong(8, value.getLeastSignificantBits());
	}

}
