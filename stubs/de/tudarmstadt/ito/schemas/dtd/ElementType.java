// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.schemas.dtd;

import de.tudarmstadt.ito.utils.NSName;

import java.io.Serializable;
import java.util.Hashtable;

public class ElementType implements Serializable {

	public NSName name;
	/** Child element types by name; empty for #PCDATA, EMPTY and ANY. */
	public Hashtable children = new Hashtable();
	/** The content model. */
	public Group content = new Group();
	/** Attribute name to Attribute. */
	public Hashtable attributes = new Hashtable();

	public ElementType(NSName name) {
		this.name = name;
	}
}
