// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.schemas.dtd;

import de.tudarmstadt.ito.utils.NSName;

import java.io.Serializable;

public class Attribute implements Serializable {

	public NSName name;

	public Attribute(NSName name) {
		this.name = name;
	}
}
