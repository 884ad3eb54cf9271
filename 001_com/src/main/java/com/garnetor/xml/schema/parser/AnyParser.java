/*
 * Maps a wildcard element to a Type and back. parse sets the kind, occurrence bounds, facets and
 * namespace declarations without reading children. write emits an any element in the 2001 schema
 * namespace, whichever schema namespace was parsed.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import java.io.IOException;
import java.util.Set;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class AnyParser {
	public static void parse(Type parseInto, Element el, SchemaParserImpl parser, SchemaParserParams params)
			throws SchemaException {

		parseInto.setKind((short) 39); // kind: any

		Helper.setMinMaxOccurs(el, parseInto, 1, 1);

		Helper.fillFacets(el, parseInto, parser.isParsingFacets());

		parseInto.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, parseInto.getPrefixNamespaceMapping())); // namespace
	}

	public static void write(TokenWriter writer, Type type, Set importedNamespaces)
			throws IOException, SchemaException {
		writer.enter("http://www.w3.org/2001/XMLSchema", "any");
		Helper.writeNamespacesAndFacets(writer, type, importedNamespaces);
		// Closes the element opened by enter; each enter needs a matching leave.
		writer.leave();
	}
}
