package org.drabero.translator.dtdModel;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The model a JTree shows over a TreeNode root; each call goes to the node's method of the same
 * name.
 */
public class DTDTreeModel implements TreeModel {

	private TreeNode root;
	private Vector listeners = new Vector();

	public DTDTreeModel(TreeNode root) {
		this.root = root;
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		return ((TreeNode) parent).getChild(index);
	}

	public int getChildCount(Object parent) {
		return ((TreeNode) parent).getChildCount();
	}

	public boolean isLeaf(Object node) {
		return ((TreeNode) node).isLeaf();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((TreeNode) parent).getIndexOfChild(child);
	}

	/**
	 * Editing from the tree changes nothing.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/**
	 * A JTree registers itself here when given this model.
	 */
	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	/**
	 * Hands the listeners an insertion, such as the one ElementNode.splitChildNode returns.
	 */
	public void nodesInserted(TreeModelEvent event) {
		for (int i = 0; i < listeners.size(); i++)
			((TreeModelListener) listeners.get(i)).treeNodesInserted(event);
	}

	/**
	 * The XPath of a list of nodes: each node's non-empty step joined by "/", with a leading "/"
	 * when absolute. An empty relative path, or no nodes, is ".".
	 * Example: catalog, book*, title, title element data gives "/catalog/book/title".
	 */
	public static String pathToData(TreeNode [] nodes, boolean absolute) {
		// Checked before absolute, so an absolute request with no nodes also gives ".".
		if (nodes == null || nodes.length == 0) return ".";
		String path = "";
		for (int i = 0; i < nodes.length; i++) {
			// Each node sees the path so far. A node may add nothing, as element data does.
			String step = nodes[i].contributionToPath(path);
			if (step.length() == 0) continue;
			path = (path.length() == 0) ? step : path + "/" + step;
		}
		// When every step is empty, an absolute path is "/".
		if (absolute) return "/" + path;
		return (path.length() == 0) ? "." : path;
	}

	/**
	 * A constant as XML text, so that "&", "<" or a quote in it keeps the stylesheet well-formed.
	 */
	static String escape(String constant) {
		// & is replaced first so that the other entities are not escaped again: "<" becomes
		// "&lt;", not "&amp;lt;". The quote matters in attribute values.
		return constant.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
