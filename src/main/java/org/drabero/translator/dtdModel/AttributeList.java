package org.drabero.translator.dtdModel;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * An element's attributes, shown as its first child. It is made before the parser adds the
 * attributes to the element type, so it reads them when first asked.
 */
public class AttributeList extends DefaultTreeNodeImpl implements Serializable {

	private ExtendedElementType elementType;

	AttributeList(ExtendedElementType elementType) {
		this.elementType = elementType;
	}

	/**
	 * The first call snapshots the attributes and drops elementType. Attributes added after that
	 * first count are never seen.
	 */
	public int getChildCount() {
		if (elementType != null) {
			theChildren = new ArrayList(elementType.attributes.values());
			elementType = null;
		}
		return super.getChildCount();
	}

	public int getIndexOfChild(Object child) {
		// Called first so that the lazy read happens before the search.
		getChildCount();
		return super.getIndexOfChild(child);
	}

	int size() {
		return getChildCount();
	}

	/**
	 * A list of its own, holding an unassigned copy of each attribute.
	 */
	AttributeList copy() {
		// With a null type, getChildCount never replaces the copies added below.
		AttributeList copy = new AttributeList(null);
		for (int i = 0; i < size(); i++)
			copy.theChildren.add(((ExtendedAttribute) getChild(i)).copy());
		return copy;
	}

	public void asXSL(PrintWriter pw, int indentLevel) {
		for (int i = 0; i < size(); i++)
			((TreeNode) getChild(i)).asXSL(pw, indentLevel);
	}

	public String toString() {
		return "attributes";
	}
}
