/*
 * Resolves a named top-level complex type in the target namespace through the parser's type
 * registry, then either reuses it or creates and fills it.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.debug.Category;
import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class TopLevelComplexTypeParser {
    
    private static final Category cat = Category.getCategory("com.garnetor." +
            "cml.schema.parser.TopLevelComplexTypeParser");

    public static Type parse(Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
        String tn = params.targetNamespace;
        String localName = ElementHelper.getAttributeNS(el, null, "name");

        QName name = new QName(tn, localName);

        // An already defined name returns the registered type, and this element is not parsed
        // again. A new name gets a type from getSchemaType with true, which ComplexTypeParser then
        // fills in top-level mode.
        if (parser.isDefinedType(name)) {
            Type type = parser.getSchemaType(name, false);

            return type;
        } else {
            Type returnedType = parser.getSchemaType(name, true);

            ComplexTypeParser.parse(returnedType, el, parser, params, true);

            return returnedType;
        }
    }
}
