/*
 * Base tree node that keeps its children in a collection and answers index queries by copying that
 * collection to an array. Its asXSL writes nothing, it is never repeatable, and it counts as
 * assigned when any child does. The static print helper is shared by the other node types' print
 * methods. Custom serialization writes and reads the children as a plain array.
 */
package org.drabero.translator.dtdModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class DefaultTreeNodeImpl implements TreeNode {
	
	protected Collection theChildren = new ArrayList();

	public Object getChild(int index) {
		// An index past the end gives null instead of throwing.
		if (index > getChildCount() - 1) return null;
		return theChildren.toArray()[index];
	}

	public int getChildCount() {
		if (theChildren == null) return 0;
		return theChildren.size();
	}

	public boolean isLeaf() {
		return (getChildCount() == 0);
	}

	public int getIndexOfChild(Object child) {
		if (theChildren == null) return -1;
		Object [] childrenArray = theChildren.toArray();
		// Children are matched by identity, not equals.
		for (int i = 0; i < childrenArray.length; i++)
			if (child == childrenArray[i]) return i;
		return -1;
	}

	public void asXSL(PrintWriter pw, int indent) {
	}

	public String contributionToPath(String existingPath) {
		return "";
	}
	
	public boolean isRepeatable() {
		return false;
	}

	public boolean isAssigned() {
		int size = getChildCount();
		for (int i = 0; i < size; i++) 
			if (((TreeNode) getChild(i)).isAssigned()) return true;
		return false;
	}

	public void print() {
		print("Node: ", this);
	}

	static void print(String label, TreeNode node) {
		System.out.print(label + node + " " + node.hashCode());
		String shortClassName = node.getClass().getName();
		// Keeps the text from the last dot on, so "a.b.C" becomes ".C".
		shortClassName = shortClassName.substring(shortClassName.lastIndexOf("."));
		
		System.out.print(" class=" + shortClassName);
		System.out.print(" isLeaf=" + node.isLeaf());
		System.out.print(" isRepeatable=" + node.isRepeatable()); 	 
		System.out.print(" isAssigned=" + node.isAssigned());
		System.out.print(" number of children " + node.getChildCount());
		System.out.println(); 	 
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Only the children are serialized.
		out.writeObject(theChildren.toArray());
	}
	
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		theChildren = Arrays.asList((Object[]) in.readObject());
	}	
}
