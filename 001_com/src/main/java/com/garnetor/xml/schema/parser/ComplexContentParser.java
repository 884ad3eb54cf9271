/*
 * Fills a Type from a complexContent element. It delegates to the restriction or extension parser
 * for the element's single derivation child, then adds this element's facets, mixed flag and
 * namespace declarations on top.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class ComplexContentParser {
  public static void parse(Type parseInto, Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
		String namespaceURI = el.getNamespaceURI();
        
    parseInto.setKind((short) 35); // kind: complex content
    
    Element restriction = ElementHelper.getChildElementByTagName(el, namespaceURI, "restriction");
    Element extension = ElementHelper.getChildElementByTagName(el, namespaceURI, "extension");
    
    // Exactly one derivation child is allowed; having both or neither raises SchemaException
    // before anything is delegated.
    if (restriction != null) {
      if (extension != null) {
        throw new SchemaException("Can not have both <restriction> and <extension> in "+ElementHelper.getFullPath(el));
      }
      ComplexRestrictionParser.parse(parseInto, restriction, parser, params);
    } else if (extension != null) {
      ComplexExtensionParser.parse(parseInto, extension, parser, params);
    } else {
      throw new SchemaException("One of <restriction> or <extension> must be present in "+ElementHelper.getFullPath(el));
    }
    Helper.fillFacets(el, parseInto, parser.isParsingFacets());
    // Only the values yes and true set mixed; an absent attribute or any other value, for example
    // false, leaves the Type's flag untouched.
    final String mixed = ElementHelper.getAttribute(el, "mixed");
    if ("yes".equals(mixed) || "true".equals(mixed))
    	parseInto.setMixed(true);    
    parseInto.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, parseInto.getPrefixNamespaceMapping())); // namespace

  }
}
