/*
 * Handles the extension child of complexContent. After the shared restriction parsing, it sets the
 * Type's inherited-by-extension flag. It then adds the extension element's own facets and
 * namespace declarations, passing in the mapping already on the Type.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class ComplexExtensionParser {

  public static void parse(Type parseInto, Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
    // an extension is parsed like a restriction and then marked as an extension
    ComplexRestrictionParser.parse(parseInto, el, parser, params);
    parseInto.setInheritedByExtension(true);
    Helper.fillFacets(el, parseInto, parser.isParsingFacets());
    parseInto.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, parseInto.getPrefixNamespaceMapping())); // namespace
  }

}
