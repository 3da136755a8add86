package org.drabero.translator.dtdModel;

import java.io.PrintWriter;
import java.io.Serializable;

public interface TreeNode extends Serializable {
	/**
	* Index is zero based, and must be less than the value returned by getChildCount().
	*/
	public Object getChild(int index);
	
	public int getChildCount();

	public boolean isLeaf(); 

	/**
	* If not present, return -1.
	*/
	public int getIndexOfChild(Object child); 

	public String contributionToPath(String existingPath);

	/**
	* Generates XSL for Elements and attributes only
	*/
	public void asXSL(PrintWriter pw, int indentLevel);

	public boolean isRepeatable();

	public boolean isAssigned();
	
	public void print();
}
