package org.drabero.translator.dtdModel;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public interface ElementNode {
	
	/**
	*	Inserts a copy of the last node of the path right after it among this node's children
	*	and returns the insertion as a TreeModelEvent
	*/
	public TreeModelEvent splitChildNode(TreePath pathToChild);

	/**
	 * Records an index on the element type; unbindIndex resets it to -1.
	 */
	public void bindIndex(int index);

	public void unbindIndex();
}
