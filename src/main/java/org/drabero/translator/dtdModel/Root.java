/*
 * Parses a DTD file into a DTD model and exposes the tree root. The root starts as a list node
 * holding every element type name; after setRoot it is the chosen element type itself, looked up
 * by name with empty namespace arguments.
 */
package org.drabero.translator.dtdModel;

import de.tudarmstadt.ito.schemas.converters.SubsetToDTD;
import de.tudarmstadt.ito.schemas.dtd.DTD;
import de.tudarmstadt.ito.schemas.dtd.DTDException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import org.xml.sax.InputSource;

public class Root implements Serializable {
	DTD dtd = null;
	TreeNode root;

	public Root(File dtdFile) throws DTDException, IOException, FileNotFoundException {
		parse(dtdFile);
		root = new ElementListNodeImpl(dtd.elementTypes.keys());
	}

	public void setRoot(String rootElementName) {
		root = (TreeNode) dtd.getElementType(rootElementName, "", "");
	}

	public TreeNode getRoot() {
		return root;
	}

	private void parse(File dtdFile) throws DTDException, IOException, FileNotFoundException {
		SubsetToDTD parser = new SubsetToDTD();
		// The absolute file path is turned into a file URI string for the SAX input source.
		dtd = parser.convertExternalSubset(new InputSource("file:///" + dtdFile.getAbsolutePath()), null);
	}

}
