// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.schemas.dtd;

import java.io.Serializable;

public class Reference implements Serializable {

	public ElementType elementType;
	public boolean isRepeatable = false;
	public boolean isRequired = true;

	public Reference() {
	}

	public Reference(ElementType elementType) {
		this.elementType = elementType;
	}
}
