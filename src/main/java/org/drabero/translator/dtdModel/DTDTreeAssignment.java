package org.drabero.translator.dtdModel;

import java.io.Serializable;
import java.util.Vector;

/**
 * One mapping of a source leaf, or of a constant, onto a target leaf. Making it binds it: each
 * repeated target element above the leaf takes its repetition from the next repeated source node,
 * and the leaf reads the source path after the last of them.
 */
public class DTDTreeAssignment implements Serializable {

	private TreeNode [] sourceNodes = null;
	private TreeNode [] targetNodes;
	private ConstantNodeImpl constant = null;
	private Vector repeats = new Vector();

	public DTDTreeAssignment(Object [] sourcePath, Object [] targetPath) throws AssignmentException {
		sourceNodes = nodes(sourcePath);
		targetNodes = nodes(targetPath);
		// The source leaf is checked before anything is bound.
		if (!(sourceNodes[sourceNodes.length - 1] instanceof LeafNode)) throw new AssignmentException(1);
		// The leaf is bound before the loop, so remove() on a loop failure frees it as well.
		LeafNode leaf = bindLeaf();
		int next = 0;
		try {
			// The leaf itself is excluded. Example: source a, b*, c*, c data onto target x, y*,
			// z*, z data. y* takes [a, b*] and gets /a/b, z* takes [c*] and gets c relative to it,
			// and the leaf takes [c data] and gets ".". The true flag marks the outermost pairing,
			// whose path is absolute.
			for (int i = 0; i < targetNodes.length - 1; i++) {
				if (!(targetNodes[i] instanceof ExtendedReference) || !targetNodes[i].isRepeatable()) continue;
				int j = next;
				while (j < sourceNodes.length && !sourceNodes[j].isRepeatable()) j++;
				// No repeated source node left: this and the deeper target repeats get no source.
				if (j == sourceNodes.length) break;
				((ExtendedReference) targetNodes[i]).setSourceNode(slice(next, j + 1), repeats.isEmpty());
				repeats.add(targetNodes[i]);
				next = j + 1;
			}
		}
		catch (AssignmentException e) {
			// Undoes the leaf and the repeats paired so far, then rethrows so that the caller adds
			// nothing.
			remove();
			throw e;
		}
		// The leaf's path is absolute only when no repeat was paired, such as /a/d.
		leaf.setSourceNode(slice(next, sourceNodes.length), repeats.isEmpty());
	}

	public DTDTreeAssignment(String constant, Object [] targetPath) throws AssignmentException {
		this.constant = new ConstantNodeImpl(constant);
		targetNodes = nodes(targetPath);
		// A constant pairs no repeats, so its one source node always goes with true.
		bindLeaf().setSourceNode(new TreeNode [] { this.constant }, true);
	}

	private LeafNode bindLeaf() throws AssignmentException {
		TreeNode last = targetNodes[targetNodes.length - 1];
		if (!(last instanceof LeafNode)) throw new AssignmentException(1);
		((LeafNode) last).setAssignment(this);
		return (LeafNode) last;
	}

	/**
	 * Undoes the binding: the leaf loses its assignment, each paired repeat one use of its source.
	 */
	public void remove() throws AssignmentException {
		((LeafNode) targetNodes[targetNodes.length - 1]).removeAssignment();
		// Only repeats that this assignment paired are released.
		for (int i = 0; i < repeats.size(); i++)
			((ExtendedReference) repeats.get(i)).removeSourceNode();
		repeats.clear();
	}

	/**
	 * The source path's nodes, or null for a constant.
	 */
	public TreeNode [] getSourcePath() {
		return sourceNodes;
	}

	public TreeNode [] getTargetPath() {
		return targetNodes;
	}

	public String toString() {
		// The constant is shown in quotes, unescaped: "Q&A" {1} shows as ""Q&A" {1}".
		String source = (constant != null) ? "\"" + constant + "\"" : DTDTreeModel.pathToData(sourceNodes, true);
		return source + " -> " + DTDTreeModel.pathToData(targetNodes, true);
	}

	private TreeNode [] slice(int from, int to) {
		TreeNode [] nodes = new TreeNode[to - from];
		System.arraycopy(sourceNodes, from, nodes, 0, nodes.length);
		return nodes;
	}

	/**
	 * A path element that is not a TreeNode makes arraycopy throw ArrayStoreException.
	 */
	private static TreeNode [] nodes(Object [] path) {
		TreeNode [] nodes = new TreeNode[path.length];
		System.arraycopy(path, 0, nodes, 0, path.length);
		return nodes;
	}
}
