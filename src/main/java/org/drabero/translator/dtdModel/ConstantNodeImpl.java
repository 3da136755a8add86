package org.drabero.translator.dtdModel;

import java.io.PrintWriter;
import java.io.Serializable;

import org.drabero.translator.Translation;

/**
 * Leaf holding a value: an element name of the "Elements" list, or a constant mapped onto a
 * target leaf.
 */
public class ConstantNodeImpl extends DefaultTreeNodeImpl implements Serializable {

	private String value;

	public ConstantNodeImpl(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public void asXSL(PrintWriter pw, int indentLevel) {
		Translation.indent(pw, indentLevel);
		// Escaped so that "Smith & <Sons>" becomes <xsl:text>Smith &amp; &lt;Sons></xsl:text> and
		// the stylesheet stays well-formed.
		pw.println("<xsl:text>" + DTDTreeModel.escape(value) + "</xsl:text>");
	}
}
