// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.utils;

import java.io.Serializable;

public class NSName implements Serializable {

	/** The name as written in the DTD. */
	public String prefixed;

	public NSName(String prefixed) {
		this.prefixed = prefixed;
	}
}
