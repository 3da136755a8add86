package org.drabero.translator.dtdModel;

/**
 * Thrown when a mapping cannot be made or undone; the code says why.
 */
public class AssignmentException extends Exception {

	/**
	 * Indexed by code: 0 leaf taken, 1 not a leaf, 2 repeat bound elsewhere, 3 nothing to remove,
	 * 4 nothing to replace. Any other code throws ArrayIndexOutOfBoundsException in getMessage.
	 */
	private static final String [] messages = {
		"The target leaf already has an assignment.",
		"Only a leaf (element data or an attribute) can be mapped, from a source leaf.",
		"A repeated target element already takes its repetition from another source element.",
		"There is no source to remove.",
		"There is no assignment to replace."
	};

	private int code;

	public AssignmentException(int code) {
		this.code = code;
	}

	public String getMessage() {
		return messages[code];
	}
}
