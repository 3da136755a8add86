/*
 * Element type from the DTD model, extended to act as a tree node for mapping and XSL generation.
 * Child index 0 is the attribute list when it has attributes, followed by references to the
 * element types in its content model, or a single data node when that model has no children. These
 * children are built lazily, and splitChildNode can add copies to them. asXSL writes this element
 * as a literal result element only when some descendant is assigned, putting the attributes in the
 * start tag. bindIndex adds a position predicate to this element's path step.
 */
package org.drabero.translator.dtdModel;

import de.tudarmstadt.ito.schemas.dtd.ElementType;
import de.tudarmstadt.ito.utils.NSName;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import org.drabero.translator.Translation;

public class ExtendedElementType extends ElementType implements TreeNode, ElementNode
{

	/**
	 * Built on first use by theChildren() and replaced by splitChildNode.
	 */
	private Object [] theChildren = null;
	/**
	 * -1 means unbound.
	 */
	private int boundIndex = -1;
	AttributeList attributeList = new AttributeList(this);
	
	public ExtendedElementType(NSName name) {
		super(name);
	}
	
	public Object getChild(int index) {
		if (attributeList.size() > 0) {
			if (index == 0)	return attributeList;
			// Shifted by one because the attribute list takes slot 0.
			return theChildren()[index - 1];
		}
		return theChildren()[index];
	}

	public int getChildCount() {
		// The attribute list counts as one child.
		return (attributeList.size() > 0 ? 1 : 0) + theChildren().length;
	}

	public boolean isLeaf() {
		return false;
	}

	public int getIndexOfChild(Object child) {
		int offsetForAttributes = 0;
		if (attributeList.size() > 0) {
			if (child == attributeList) return 0;
			offsetForAttributes = 1;
		}
		for (int i = 0; i < theChildren().length; i++)
			if (child == theChildren[i]) return i + offsetForAttributes;
		return -1;
	}
	
	public String contributionToPath(String existingPath) {
		// An index bound by bindIndex selects one occurrence; 0 stands for the last.
		if (boundIndex == 0) return name.prefixed + "[last()]";
		// For example, boundIndex 2 on element "item" gives "item[2]".
		if (boundIndex > 0) return name.prefixed + "[" + boundIndex + "]";
		return name.prefixed; 
	}
	
	public void asXSL(PrintWriter pw, int indentLevel) {
		if (!isAssigned()) return;

		int numberOfChildren = getChildCount();
		final int indentForChildren = indentLevel + 1;
		
		Translation.indent(pw, indentLevel);
		pw.print("<" + name.prefixed);

		int start = 0;
		// Attributes must be written before ">" closes the start tag, so the list is handled first
		// and skipped in the loop.
		if (numberOfChildren > 0 && getChild(0) instanceof AttributeList) {
			start = 1;
			((TreeNode) getChild(0)).asXSL(pw, indentForChildren);
		}

		pw.println(">");
		for (int j = start; j < numberOfChildren; j++)
			((TreeNode) getChild(j)).asXSL(pw, indentForChildren);

		// This equals indentLevel, so the end tag lines up with the start tag.
		Translation.indent(pw, indentForChildren - 1);
		pw.println("</" + name.prefixed + ">");		
	}

	public String toString() {
		return name.prefixed;
	}

	public boolean isAssigned() {
		int size = getChildCount();
		for (int i = 0; i < size; i++) 
			if (((TreeNode) getChild(i)).isAssigned()) return true;
		return false;
	}

	public void print() {
		DefaultTreeNodeImpl.print("ExtendedElement Node: ", this);
	}

	public void bindIndex(int index) {
		boundIndex = index;
	}

	public void unbindIndex() {
		boundIndex = -1;
	}

	public boolean isRepeatable() {
		return false;
	}

	public TreeModelEvent splitChildNode(TreePath pathToChild) {
		ExtendedReference child = (ExtendedReference) pathToChild.getLastPathComponent();
		Object [] existingChildren = theChildren();

		int indexOfChild = -1;
		for (int i = 0; i < existingChildren.length; i++)
			if (existingChildren[i] == child) {
				indexOfChild = i;
				break;	
			}
		
		// Example: for children [a, b, c], splitting b at index 1 gives [a, b, b', c], where b' is
		// a fresh unassigned copy.
		theChildren = new Object[existingChildren.length + 1];
		for (int i = 0; i <= indexOfChild; i++)
			theChildren[i] = existingChildren[i]; 

		theChildren[indexOfChild + 1] = child.copy();

		for (int i = indexOfChild + 2; i < theChildren.length; i++)
			theChildren[i] = existingChildren[i - 1]; 

		Object[] newChildren = { theChildren[indexOfChild + 1] };
		// Looked up again so that the attribute-list offset is included in the reported index.
		int[] newIndexs = {getIndexOfChild(newChildren[0])};

		return new TreeModelEvent(this, pathToChild.getParentPath(), newIndexs, newChildren);
	}
	
	private Object [] theChildren() {
		if (theChildren == null) {
			// With no content children the element holds only character data, represented by one
			// data node.
			if (children.size() == 0) { // PCDATA
				theChildren = new Object[1];
				theChildren[0] = new DataNodeImpl(this);
			}
			else {
				Vector elementReferences = new Vector();
				getReferences(elementReferences, content.members);
				theChildren = elementReferences.toArray();
			}
		}
		return theChildren;
	}
	
	/**
	 * Flattens nested groups depth first, collecting only references in content order and ignoring
	 * other members.
	 */
	void getReferences(Vector elementReferences, Vector content) {
		Enumeration contentElements = content.elements();
		while (contentElements.hasMoreElements()) {
			Object nextElement = contentElements.nextElement();
			if (nextElement instanceof ExtendedReference)
				elementReferences.add(nextElement);
			else if (nextElement instanceof ExtendedGroup) {
				ExtendedGroup subgroup = (ExtendedGroup) nextElement;
				getReferences(elementReferences, subgroup.members);
			}
		}
	}
}
