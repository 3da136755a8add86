/*
 * Top-level node with one constant child for each element type name it is given, labelled
 * "Elements".
 */
package org.drabero.translator.dtdModel;

import java.io.Serializable;
import java.util.Enumeration;

public class ElementListNodeImpl extends DefaultTreeNodeImpl implements Serializable, TreeNode {

	public ElementListNodeImpl(Enumeration keys) {
		while (keys.hasMoreElements())
			theChildren.add(new ConstantNodeImpl((String) keys.nextElement())); 
	}

	public String toString() {
		return "Elements";
	}
}
