/*
 * Fills a caller-supplied Type from an all group element. Each element-declaration child, in any
 * of the three recognised schema namespaces, is parsed by ElementParser as a local declaration and
 * appended as a subconstruct in document order. The kind, occurrence bounds, facets, optional Java
 * field name and namespace declarations are then set on the same Type.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AllParser {
	public static void parse(Type parseInto, Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {

		// parse elements
		Node n = el.getFirstChild();
		// Walks siblings directly, so children in every namespace are seen; text nodes and any
		// child that is not an element declaration are skipped.
		while (n != null) {
			if (n instanceof Element) {
				Element child = (Element) n;
				QName name = ElementHelper.getTagName(child);

				if (name.equals(Constants.ELEMENT)) {
					parseInto.addSubconstruct(ElementParser.parse(child, parser, params, false));
				} else if (name.equals(Constants.ELEMENT2000)) {
					parseInto.addSubconstruct(ElementParser.parse(child, parser, params, false));
				} else if (name.equals(Constants.ELEMENT1999)) {
					parseInto.addSubconstruct(ElementParser.parse(child, parser, params, false));
				}
			}

			n = n.getNextSibling();
		}

		// fill
		parseInto.setKind((short) 37); // kind: all

		// Occurrence bounds are read from the all element, with 1 and 1 passed as the fallback
		// values.
		Helper.setMinMaxOccurs(el, parseInto, 1, 1);

		Helper.fillFacets(el, parseInto, parser.isParsingFacets());

		// java-field
		String javaName = ElementHelper.getAttributeNS(el, "http://ixretia.com/mapping/", "java-field");
		if (javaName != null)
			parseInto.setJavaName(javaName);

		// prefix to namespace declarations
		parseInto.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, parseInto.getPrefixNamespaceMapping())); // namespace
	}

}
