/*
 * Leaf nodes that hold a single assignment directly, which can be set, replaced, read or removed,
 * together with the source path their XSL output reads.
 */
package org.drabero.translator.dtdModel;

public interface LeafNode extends TreeNode {

	public void setAssignment(DTDTreeAssignment newAssignment) throws AssignmentException;
	public DTDTreeAssignment getAssignment();
	public void removeAssignment();
	public DTDTreeAssignment replaceAssignment(DTDTreeAssignment newAssignment) throws AssignmentException;
	void setSourceNode(TreeNode [] source, boolean absoluteSourcePath);
}
