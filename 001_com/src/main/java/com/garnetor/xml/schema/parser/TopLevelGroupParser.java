/*
 * Resolves a named top-level model group in the target namespace through the parser's group
 * registry, which is queried separately from the type registry.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.debug.Category;
import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class TopLevelGroupParser {

    private static final Category cat =
            Category.getCategory("com.garnetor.cml.schema.parser.TopLevelGroupParser");

    public static Type parse(Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
        String tn = params.targetNamespace;
        String localName = ElementHelper.getAttributeNS(el, null, "name");

        QName name = new QName(tn, localName);

        // A name already defined is logged as a duplicate-definition error, and the existing group
        // is returned without parsing this element. A new name gets a group from getSchemaGroup
        // with true, which GroupParser then fills.
        if (parser.isDefinedGroup(name)) {
            Type type = parser.getSchemaGroup(name, false);
            cat.error("Duplicated definition of group " +type);
            return type;
        } else {
            Type returnedType = parser.getSchemaGroup(name, true);

            GroupParser.parse(returnedType, el, parser, params);

            return returnedType;
        }
    }
}
