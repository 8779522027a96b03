// Stand-in for the Jimi image library (com.sun.jimi.core), which no registry serves: its checked exception.
package com.sun.jimi.core;

public class JimiException extends Exception {
	public JimiException(String message) {
		super(message);
	}
}
