/*
 * Leaf node for the character data of an element that has no child elements in its content model,
 * created with that element or reference as parent. It holds at most one assignment plus the
 * source path and path mode given by setSourceNode. When assigned, asXSL outputs either the
 * constant at the end of that path or an xsl:value-of of it. removeAssignment clears all three
 * together.
 */
package org.drabero.translator.dtdModel;

import java.io.PrintWriter;
import java.io.Serializable;

import org.drabero.translator.Translation;

public class DataNodeImpl extends DefaultTreeNodeImpl implements LeafNode, Serializable {

	private DTDTreeAssignment assignment = null;
	TreeNode parent;
	/**
	 * Used only in the toString label; it stays empty when the parent is neither an
	 * ExtendedReference nor an ExtendedElementType.
	 */
	String parentName = "";
	TreeNode [] sourceNodes = null;
	/**
	 * Starts true, and removeAssignment sets it back to true.
	 */
	boolean absoluteSourcePath = true;
	
	
	DataNodeImpl(TreeNode parent) {
		this.parent = parent;
		if (parent instanceof ExtendedReference)
			parentName = ((ExtendedReference) parent).elementType.name.prefixed;
		else if (parent instanceof ExtendedElementType) 
			parentName = ((ExtendedElementType) parent).name.prefixed;
	}

	public String toString() {
		return parentName + " element data";
	}

	/**
	 * Adds no step, so the data is addressed by the path of its enclosing element.
	 */
	public String contributionToPath(String existingPath) {
		return "";
	}

	public boolean isLeaf() {
		return true;
	}
	
	public boolean isAssigned() {
		return assignment != null;
	}

	public void asXSL(PrintWriter pw, int indentLevel) {
		// With no assignment nothing is written; once assigned, sourceNodes must already hold a
		// non-empty array from setSourceNode.
		if (!isAssigned()) return;
		// Only the last node of the source path decides the output form.
		TreeNode sourceLeaf = sourceNodes[sourceNodes.length - 1];
		if (sourceLeaf instanceof ConstantNodeImpl) {
			sourceLeaf.asXSL(pw, indentLevel);
			return;			
		}
		Translation.indent(pw, indentLevel);
		pw.print("<xsl:value-of select=\"");
		pw.println(DTDTreeModel.pathToData(sourceNodes, absoluteSourcePath) + "\"/>");
	}
	
	public void setAssignment(DTDTreeAssignment newAssignment) throws AssignmentException {
		// Only one assignment at a time: a second set fails with code 0, and replaceAssignment
		// swaps instead.
		if (assignment != null)	throw new AssignmentException(0);		
		assignment = newAssignment;
	}

	public DTDTreeAssignment replaceAssignment(DTDTreeAssignment newAssignment) throws AssignmentException {
		// Fails with code 4 when there is nothing to replace; otherwise returns the previous
		// assignment.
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
		DefaultTreeNodeImpl.print("Data node: ", this);
		System.out.println("   assignment=" + assignment);
	}
}
