// Stand-in for XML-DBMS's DTD classes, which no package registry serves: only the members
// that the translator calls. The parsing is handed on to com.wutka:dtdparser; the model is
// built from the translator's own classes, as the translator casts every element type to
// ExtendedElementType.
package de.tudarmstadt.ito.schemas.converters;

import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDChoice;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDParseException;
import com.wutka.dtd.DTDParser;

import de.tudarmstadt.ito.schemas.dtd.DTD;
import de.tudarmstadt.ito.schemas.dtd.DTDException;
import de.tudarmstadt.ito.utils.NSName;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.drabero.translator.dtdModel.ExtendedAttribute;
import org.drabero.translator.dtdModel.ExtendedElementType;
import org.drabero.translator.dtdModel.ExtendedGroup;
import org.drabero.translator.dtdModel.ExtendedReference;
import org.xml.sax.InputSource;

public class SubsetToDTD {

	public DTD convertExternalSubset(InputSource src, Hashtable namespaceURIs) throws DTDException, IOException {
		com.wutka.dtd.DTD parsed;
		try {
			parsed = new DTDParser(new URL(src.getSystemId())).parse();
		}
		catch (DTDParseException e) {
			throw new DTDException(e.getMessage());
		}
		DTD dtd = new DTD();
		Enumeration elements = parsed.elements.elements();
		while (elements.hasMoreElements()) {
			DTDElement element = (DTDElement) elements.nextElement();
			ExtendedElementType elementType = elementType(dtd, element.name);
			Enumeration attributes = element.attributes.keys();
			while (attributes.hasMoreElements()) {
				String name = (String) attributes.nextElement();
				elementType.attributes.put(name, new ExtendedAttribute(new NSName(name)));
			}
			if (element.content instanceof DTDContainer)
				elementType.content = group(dtd, elementType, (DTDContainer) element.content, false, true);
		}
		return dtd;
	}

	/**
	 * A name in the group is repeatable when it or a group around it has "*" or "+", and required
	 * unless it or a group around it has "?" or "*", or it stands in a choice.
	 */
	private ExtendedGroup group(DTD dtd, ExtendedElementType parent, DTDContainer container, boolean repeatable, boolean required) {
		ExtendedGroup group = new ExtendedGroup();
		boolean choice = container instanceof DTDChoice || container instanceof DTDMixed;
		repeatable = repeatable || isRepeatable(container.cardinal);
		required = required && isRequired(container.cardinal) && !choice;
		Object [] items = container.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof DTDName) {
				DTDName item = (DTDName) items[i];
				ExtendedElementType child = elementType(dtd, item.value);
				ExtendedReference reference = new ExtendedReference(child);
				reference.isRepeatable = repeatable || isRepeatable(item.cardinal);
				reference.isRequired = required && isRequired(item.cardinal);
				parent.children.put(item.value, child);
				group.members.add(reference);
			}
			else if (items[i] instanceof DTDContainer)
				group.members.add(group(dtd, parent, (DTDContainer) items[i], repeatable, required));
		}
		return group;
	}

	private static boolean isRepeatable(DTDCardinal cardinal) {
		return DTDCardinal.ZEROMANY.equals(cardinal) || DTDCardinal.ONEMANY.equals(cardinal);
	}

	private static boolean isRequired(DTDCardinal cardinal) {
		return !DTDCardinal.OPTIONAL.equals(cardinal) && !DTDCardinal.ZEROMANY.equals(cardinal);
	}

	private static ExtendedElementType elementType(DTD dtd, String name) {
		ExtendedElementType elementType = (ExtendedElementType) dtd.elementTypes.get(name);
		if (elementType == null) {
			elementType = new ExtendedElementType(new NSName(name));
			dtd.elementTypes.put(name, elementType);
		}
		return elementType;
	}
}
