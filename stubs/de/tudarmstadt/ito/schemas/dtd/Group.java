// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls.
package de.tudarmstadt.ito.schemas.dtd;

import java.io.Serializable;
import java.util.Vector;

public class Group implements Serializable {

	/** References and nested groups, in content order. */
	public Vector members = new Vector();
}
