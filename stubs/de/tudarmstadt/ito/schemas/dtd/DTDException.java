// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.schemas.dtd;

public class DTDException extends Exception {

	public DTDException(String message) {
		super(message);
	}
}
