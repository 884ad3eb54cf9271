/*
 * Turns an extension element inside simpleContent into the given Type. The base comes from either
 * the base attribute or an inline simpleType child; having both is an error, and having neither
 * falls back to anySimpleType. The type is then given kind 19, marked as inherited by extension
 * and given its attributes and attribute groups. Facets and the namespace mapping are filled both
 * before and after the attributes are added.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class ComplexSimpleExtensionParser {

    public static void parse(Type me, Element el, SchemaParserImpl schemaParser, SchemaParserParams params)
        throws SchemaException {

        String uri = el.getNamespaceURI();

        String base = ElementHelper.getAttributeNS(el, null, "base");
        
        Element simpleType = ElementHelper.getChildElementByTagName(el, uri, "simpleType");

        // The two ways of naming a base are mutually exclusive, so the error is raised before any
        // state on me is changed.
        if (base != null && simpleType != null) {
            throw new SchemaException("Restriction should be defined using attribute <base>"+
                " or element <simpleType>, not both. Context : "
                    + ElementHelper.getFullPath(el));
        }

        Type baseType = null;
        if (base != null) {
            QName baseQName = ElementHelper.getQName(el, base);
            baseQName = ElementHelper.chameleonQName(baseQName, params.chameleonNamespace);
            baseType = schemaParser.getSchemaType(baseQName, false);
        } else if (simpleType != null) {
            // The inline simpleType is parsed into a fresh Type that becomes the base directly,
            // instead of being looked up by QName.
            baseType = new Type();
            SimpleTypeParser.parse(baseType, simpleType, schemaParser, params, false);
        } else {
            // With neither a base attribute nor a simpleType child, the base defaults to
            // anySimpleType in the 2001 schema namespace.
            baseType = schemaParser.getSchemaType(Constants.ANY_SIMPLE_TYPE, false);
        }
            
        me.setBaseType(baseType);
        me.setKind((short) 19);
        // This flag is what ComplexTypeParser.write checks when choosing between <extension> and
        // <restriction>, and when deciding whether to skip subconstructs inherited from the base.
        me.setInheritedByExtension(true);

        Helper.fillFacets(el, me, schemaParser.isParsingFacets());

        me.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, me.getPrefixNamespaceMapping()));

        // Attributes are gathered only after the base is set. Null arrays are skipped below, and
        // each entry is appended in document order.
        Element[] attributes = ElementHelper.getChildrenElementsByTagName(el, uri, "attribute");
        Element[] attributeGroups = ElementHelper.getChildrenElementsByTagName(el, uri, "attributeGroup");

        if (attributes != null) {
            for (int i=0; i<attributes.length; i++) {
                
                Attribute attr = AttributeParser.parse(attributes[i], schemaParser, params, false);
                me.addAttribute(attr);
            }
        }
        
        if (attributeGroups != null) {
            for (int i=0; i<attributeGroups.length; i++) {
                
                AttributeGroup attr = AttributeGroupParser.parse(attributeGroups[i], schemaParser, params, false);
                me.addAttributeGroup(attr);
            }
        }

        Helper.fillFacets(el, me, schemaParser.isParsingFacets());

        me.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, me.getPrefixNamespaceMapping()));
    }
}
