package org.drabero.translator.dtdModel;

import de.tudarmstadt.ito.schemas.dtd.Attribute;
import de.tudarmstadt.ito.utils.NSName;

import java.io.PrintWriter;

/**
 * Attribute leaf of the target tree. It is cloneable so each element occurrence can carry its own
 * unassigned copy.
 */
public class ExtendedAttribute extends Attribute implements LeafNode, Cloneable {
	
	private DTDTreeAssignment assignment = null;
	TreeNode [] sourceNodes = null;
	boolean absoluteSourcePath = true;

	public ExtendedAttribute(NSName name) {
		super(name);
	}

	public String toString() {
		return name.prefixed + " attribute";
	}
	
	public String contributionToPath(String existingPath) {
		// XPath step for an attribute, for example "@id".
		return "@" + name.prefixed; 
	}

	public Object getChild(int index) {
		return null;
	}

	public int getChildCount() {
		return 0;
	}

	public boolean isLeaf() {
		return true;
	}

	public int getIndexOfChild(Object child) {
		return -1;
	}

	public void asXSL(PrintWriter pw, int indentLevel) {
		if (!isAssigned()) return;
		TreeNode sourceLeaf = sourceNodes[sourceNodes.length - 1];
		// Written inline inside the still-open start tag, so no indent or line break is emitted:
		// a constant as the value itself, its braces doubled so that they are not read as an
		// attribute value template, and a source path as an attribute value template.
		pw.print(" " + name.prefixed + "=\"");
		if (sourceLeaf instanceof ConstantNodeImpl)
			pw.print(DTDTreeModel.escape(sourceLeaf.toString()).replace("{", "{{").replace("}", "}}"));
		else
			pw.print("{" + DTDTreeModel.pathToData(sourceNodes, absoluteSourcePath) + "}");
		pw.print("\" ");
	}
	
	public boolean isRepeatable() {
		return false;
	}
	
	public boolean isAssigned() {
		return assignment != null;
	}

	public void setAssignment(DTDTreeAssignment newAssignment) throws AssignmentException {
		// A second assignment is refused; replaceAssignment requires an existing one instead.
		if (assignment != null)	throw new AssignmentException(0);		
		assignment = newAssignment;
	}

	public DTDTreeAssignment replaceAssignment(DTDTreeAssignment newAssignment) throws AssignmentException {
		if (assignment == null)	throw new AssignmentException(4);
		DTDTreeAssignment replacedAssignment = assignment;		
		assignment = newAssignment;		
		return replacedAssignment;
	}

	public DTDTreeAssignment getAssignment() {
		return assignment;
	}

	public void removeAssignment() {
		assignment = null;
		sourceNodes = null;
		absoluteSourcePath = true;
	}

	public void setSourceNode(TreeNode [] source, boolean absoluteSourcePath) {
		sourceNodes = source;
		this.absoluteSourcePath = absoluteSourcePath;
	}	
	
	
	public void print() {
		DefaultTreeNodeImpl.print("Attribute node: ", this);
	}

	ExtendedAttribute copy() { // makes a new identical (shallow) node
		ExtendedAttribute copy = null;
		try {
			// Shallow clone: the name and other inherited fields stay shared with this node.
			copy = (ExtendedAttribute) clone();
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
		// nullify fields so new attribute is unassigned
		copy.assignment = null;
		copy.sourceNodes = null;
		// but absoluteSourcePath, whatever its value, is left the same as we are making a new identical node
		return copy;
	}

}
