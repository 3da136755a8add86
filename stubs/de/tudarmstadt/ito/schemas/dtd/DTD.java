// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.schemas.dtd;

import java.io.Serializable;
import java.util.Hashtable;

public class DTD implements Serializable {

	/** Element name to ElementType. */
	public Hashtable elementTypes = new Hashtable();

	public ElementType getElementType(String name, String uri, String prefix) {
		return (ElementType) elementTypes.get(name);
	}
}
