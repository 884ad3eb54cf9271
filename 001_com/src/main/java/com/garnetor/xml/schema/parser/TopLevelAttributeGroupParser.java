/*
 * Parses a top-level attribute group declaration by passing it to AttributeGroupParser with the
 * top-level flag set to true and returning its result.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.xml.schema.SchemaParserImpl;

import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaException;
import org.w3c.dom.Element;

public class TopLevelAttributeGroupParser {

    public static AttributeGroup parse(Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
        return AttributeGroupParser.parse(el, parser, params, true);
    }
}
