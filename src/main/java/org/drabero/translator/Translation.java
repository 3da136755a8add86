package org.drabero.translator;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

import org.drabero.translator.dtdModel.Root;

/**
 * The project: the source and target DTDs with their roots, and the assignments between them.
 * Saved by Java serialization.
 */
public class Translation implements Serializable {

	Root source = null;
	Root target = null;
	/** DTDTreeAssignments, in the order they were made. */
	Vector assignments = new Vector();

	/**
	 * Two spaces per level; a level of 0 or less prints nothing.
	 */
	public static void indent(PrintWriter pw, int indentLevel) {
		for (int i = 0; i < indentLevel; i++)
			pw.print("  ");
	}

	/**
	 * Writes the XSL stylesheet that turns a source document into a target document.
	 */
	public void asXSL(PrintWriter pw) {
		pw.println("<?xml version=\"1.0\"?>");
		pw.println("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">");
		indent(pw, 1);
		pw.println("<xsl:template match=\"/\">");
		// With no target DTD the template stays empty and the stylesheet is still well-formed. The
		// root's content goes at level 2, inside the template.
		if (target != null) target.getRoot().asXSL(pw, 2);
		indent(pw, 1);
		pw.println("</xsl:template>");
		pw.println("</xsl:stylesheet>");
		// Flushed here because callers such as xsl() read the underlying writer without closing
		// pw.
		pw.flush();
	}
}
