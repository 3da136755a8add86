/*
 * One occurrence of an element type inside another element's content model, shown as a tree node.
 * The path step, leaf status and index binding come from the shared element type. Children are
 * this reference's own copies, so each occurrence keeps a separate subtree and separate
 * assignments. copy() makes a fresh, unassigned occurrence for splitChildNode and for building
 * children. When repeatable, asXSL wraps the element in an xsl:for-each over the source path
 * recorded by setSourceNode. That path is reference-counted across the assignments that register
 * it.
 */
package org.drabero.translator.dtdModel;

import de.tudarmstadt.ito.schemas.dtd.ElementType;
import de.tudarmstadt.ito.schemas.dtd.Reference;

import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import org.drabero.translator.Translation;

public class ExtendedReference extends Reference implements TreeNode, ElementNode, Cloneable {

	private Object [] theChildren = null;
	private AttributeList attributeList = null;
	/**
	 * Set by getChild, so isAssigned reports false, and no XSL is written, until this node's
	 * children have been requested.
	 */
	private boolean traversed = false;
	private TreeNode [] source = null;
	private boolean startsAtSourceRoot = false;
	/**
	 * Counts the setSourceNode calls that used the current source path, so the path is cleared
	 * only when the last one is removed.
	 */
	private int assignmentReferenceCount = 0;
	
	public ExtendedReference() {
		super();
	}
	
	public ExtendedReference(ElementType elementType) {
		super(elementType);
	}

	public String toString() {
		return elementType.toString() + qualifier();
	}

	/**
	 * Standard DTD occurrence markers: "+" for required and repeatable, "*" for optional and
	 * repeatable, "?" for optional and single. A required single occurrence gets no marker,
	 * because the final return also covers that case.
	 */
	private String qualifier() {
		if (isRepeatable) {
			if (isRequired) return "+";
			return "*";
		} else
			if (!isRequired) return "?";
			return "";
	}

	public String contributionToPath(String existingPath) {
		// Comes from the shared element type, so an index bound there applies to every reference
		// to that type.
		return ((ExtendedElementType) elementType).contributionToPath(existingPath); 
	}

	public int getChildCount() {
		// Its own children, which a split may have added to, and the attribute list as one.
		return (((ExtendedElementType) elementType).attributeList.size() > 0 ? 1 : 0) + theChildren().length;
	}
	
	public boolean isLeaf() {
		return ((ExtendedElementType) elementType).isLeaf();
	}

	public Object getChild(int index) {
		traversed = true;
		// Whether slot 0 exists is decided by the element type's list, even for a copy holding its
		// own list.
		if (((ExtendedElementType) elementType).attributeList.size() > 0) {
			if (index == 0) {
				// A copy made by copy() returns its own list; otherwise the element type's shared
				// list is returned.
				if (attributeList != null)
					return attributeList;
				else
					return ((ExtendedElementType) elementType).attributeList;				
			}
			return theChildren()[index - 1];
		}
		return theChildren()[index];
	}

	public int getIndexOfChild(Object child) {
		int offsetForAttributes = 0;
		if (((ExtendedElementType) elementType).attributeList.size() > 0) {
			if (child == ((ExtendedElementType) elementType).attributeList
					|| (attributeList != null && child == attributeList)) return 0;
			offsetForAttributes = 1;
		}
		for (int i = 0; i < theChildren().length; i++)
			if (child == theChildren()[i]) return i + offsetForAttributes;
		return -1;
	}

	public void asXSL(PrintWriter pw, int indentLevel) {
		if (!isAssigned()) return;

		int numberOfChildren = getChildCount();
		int indentForChildren = indentLevel + 1;
		
		Translation.indent(pw, indentLevel);		
		// A repeatable occurrence becomes an xsl:for-each over the source path, with the element
		// nested one level deeper. The source path must therefore have been set before this point.
		if (isRepeatable()) {
			pw.print("<xsl:for-each select=\"");
			pw.println(DTDTreeModel.pathToData(source, startsAtSourceRoot) + "\">");
			Translation.indent(pw, indentLevel + 1);
			indentForChildren++;
		}
		pw.print("<" + elementType.name.prefixed);

		int start = 0;
		if (numberOfChildren > 0 && getChild(0) instanceof AttributeList) {
			start = 1;
			((TreeNode) getChild(0)).asXSL(pw, indentForChildren);
		}

		pw.println(">");
		for (int j = start; j < numberOfChildren; j++)
			((TreeNode) getChild(j)).asXSL(pw, indentForChildren);

		Translation.indent(pw, indentForChildren - 1);
		pw.println("</" + elementType.name.prefixed + ">");
		if (isRepeatable()) {
			Translation.indent(pw, indentLevel);
			pw.println("</xsl:for-each>");
		}
	}

	public boolean isRepeatable() {
		return isRepeatable;
	}
	
	public boolean isAssigned() {
		// A node never expanded through getChild is never reported as assigned.
		if (!traversed) return false;
		int size = getChildCount();
		for (int i = 0; i < size; i++)  {
			TreeNode child = (TreeNode) getChild(i);
			if (child.isAssigned()) return true;
		}
		return false;
	}
	
	public void bindIndex(int index) {
		((ExtendedElementType) elementType).bindIndex(index);
	}

	public void unbindIndex() {
		((ExtendedElementType) elementType).unbindIndex();
	}

	public void print() {
		DefaultTreeNodeImpl.print("Extended Reference Node: ", this);
		System.out.println("                traversed=" + traversed);
	}

	/**
	 * The first call stores the path. Later calls must pass the same nodes, compared by identity
	 * position by position, or they fail with code 2. Each successful call adds one to the count:
	 * two assignments from the same source give a count of 2.
	 */
	public void setSourceNode(TreeNode [] source, boolean startsAtSourceRoot) throws AssignmentException {
		if (this.source == null) {
			this.source = source;
			this.startsAtSourceRoot = startsAtSourceRoot;
		}
		else if (!sameNodes(this.source, source)) throw new AssignmentException(2);
		assignmentReferenceCount++;
	}
	
	public void removeSourceNode() throws AssignmentException {
		if (assignmentReferenceCount == 0) throw new AssignmentException(3);
		// Fails with code 3 when nothing is registered. The path is dropped only when the count
		// reaches zero, and startsAtSourceRoot is left unchanged.
		if (--assignmentReferenceCount == 0) source = null;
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
		
		theChildren = new Object[existingChildren.length + 1];
		for (int i = 0; i <= indexOfChild; i++)
			theChildren[i] = existingChildren[i]; 

		// The copy is unassigned, and its own subtree is built lazily on first use.
		theChildren[indexOfChild + 1] = child.copy();

		for (int i = indexOfChild + 2; i < theChildren.length; i++)
			theChildren[i] = existingChildren[i - 1]; 

		Object[] newChildren = { theChildren[indexOfChild + 1] };
		// Looked up again so that the attribute-list offset is included.
		int[] newIndexs = {getIndexOfChild(newChildren[0])};

		return new TreeModelEvent(this, pathToChild.getParentPath(), newIndexs, newChildren);
	}

	private boolean sameNodes(TreeNode [] n1, TreeNode [] n2) {
		if (n1.length != n2.length) return false;
		for (int i = 0; i < n1.length; i++)
			if (n1[i] != n2[i]) return false;
		return true;
	}

	ExtendedReference copy() { // makes a new identical (shallow) node
		ExtendedReference copy = null;
		try {
			copy = (ExtendedReference) clone();
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
		// each node get a copy of the attribute list
		copy.attributeList = ((ExtendedElementType) elementType).attributeList.copy();
		// avoid subtrees below to be shared 
		copy.theChildren = null;
		
		// nullify fields so new reference is unassigned
		copy.traversed = false;
		copy.source = null;
		copy.startsAtSourceRoot = false;
		copy.assignmentReferenceCount = 0;
		return copy;
	}

	private Object [] theChildren() {
		if (theChildren == null) {
			// This reference becomes the data node's parent, so the data node's label uses this
			// reference's element type name.
			if (elementType.children.size() == 0) { // PCDATA
				theChildren = new Object[1];
				theChildren[0] = new DataNodeImpl(this);
			}
			else {
				Vector elementReferences = new Vector();
				((ExtendedElementType) elementType).getReferences(elementReferences, elementType.content.members);
				theChildren = elementReferences.toArray();
				// Each entry is replaced with a copy, so different occurrences of the same element
				// type never share subtrees or assignments below them.
				for (int i = 0; i < theChildren.length; i++)
					theChildren[i] = ((ExtendedReference) theChildren[i]).copy();
			}
		}
		return theChildren;
	}
}
