package com.pelnenor.lang;

public final class NResult {

	private NResult() {
	}

	/**
	 * A negative result is a failed native call. Any other result is returned, so that a count can
	 * be read through the check.
	 */
	public static int check(int result) {
		if (result < 0) throw new RuntimeException("native call failed with result " + result);
		return result;
	}

}
