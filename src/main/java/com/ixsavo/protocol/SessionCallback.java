package com.ixsavo.protocol;

/**
 * Told when the licence server ends the session.
 */
public interface SessionCallback {
	void onExpired();
}
