/*
 * Parses a top-level element through ElementParser in top-level mode, then links its substitution
 * group if it declares one. The substitutionGroup attribute is read before parsing. Its QName is
 * resolved against the element's prefixes and adjusted for the chameleon namespace, and the parser
 * supplies the group for that name and this member.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaException;
import org.w3c.dom.Element;

public class TopLevelElementParser {

    public static Member parse(Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
        String substGroup = ElementHelper.getAttributeNS(el, null, "substitutionGroup");

        Member element = ElementParser.parse(el, parser, params, true);

        if (substGroup != null) {
            QName substName = ElementHelper.getQName(el, substGroup);

            substName = ElementHelper.chameleonQName(substName, params.chameleonNamespace);

            element.setSubstitutionGroup(parser.getSubstitutionGroup(substName, 
                                                                     element));
        }

        return element;
    }
}
