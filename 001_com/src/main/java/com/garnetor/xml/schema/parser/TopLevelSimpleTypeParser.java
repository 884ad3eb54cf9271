/*
 * Parses a named top-level simple type by getting a type for the target-namespace name from
 * getSchemaType with true and letting SimpleTypeParser fill it in top-level mode. Unlike the
 * complex-type and group parsers, it does not check whether the name is already defined.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class TopLevelSimpleTypeParser {

    public static Type parse(Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
        String tn = params.targetNamespace;
        String localName = ElementHelper.getAttributeNS(el, null, "name");

        QName name = new QName(tn, localName);

        Type returnedType = parser.getSchemaType(name, true);

        SimpleTypeParser.parse(returnedType, el, parser, params, true);

        return returnedType;
    }
}
