/*
 * Turns a restriction element inside simpleContent into the given Type. It follows the same base
 * rules as the extension parser: base attribute or inline simpleType but not both, with
 * anySimpleType as the default. It sets kind 19 but leaves the inheritance flags unchanged. After
 * adding attributes, facets and namespaces, it collects the restriction facets from the remaining
 * children and stores them on the type as the "SimpleTypeFacetsExtension" extension.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.SimpleTypeFacetsExtension;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class ComplexSimpleRestrictionParser {

    /**
     * These are the child tag names handed to SimpleTypeRestrictionParser.getRestrictionFacets as
     * the ones to ignore, since they are handled by the base and attribute steps of this parser.
     * The set is filled once, when the class is loaded, by an instance initializer.
     */
    private static final Set IGNORED_TAGS = new HashSet() {{
            add("annotation");
            add("simpleType");
            add("attribute");
            add("attributeGroup");
            add("anyAttribute");
        }};
        
    public static void parse(Type me, Element el, SchemaParserImpl schemaParser, SchemaParserParams params)
        throws SchemaException {

        String uri = el.getNamespaceURI();

        String base = ElementHelper.getAttributeNS(el, null, "base");
        
        Element simpleType = ElementHelper.getChildElementByTagName(el, uri, "simpleType");

        // The check runs before anything is written to me, so a rejected element leaves the type
        // unchanged.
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
            // The inline simpleType becomes an anonymous base Type, parsed the same way as in
            // ComplexSimpleExtensionParser.
            baseType = new Type();
            SimpleTypeParser.parse(baseType, simpleType, schemaParser, params, false);
        } else {
            baseType = schemaParser.getSchemaType(Constants.ANY_SIMPLE_TYPE, false);
        }
            
        me.setBaseType(baseType);
        // This is the same kind value ComplexSimpleExtensionParser sets. Unlike that parser, this
        // one does not call setInheritedByExtension.
        me.setKind((short) 19);

        Helper.fillFacets(el, me, schemaParser.isParsingFacets());

        me.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, me.getPrefixNamespaceMapping()));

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

        // Facets are read last, after attributes have been added. A null result means no extension
        // is stored, so any extension already set under that key is left in place.
        SimpleTypeFacetsExtension fext =  SimpleTypeRestrictionParser.getRestrictionFacets(me, el, IGNORED_TAGS);
        if (fext != null) {
            me.setExtension("SimpleTypeFacetsExtension", fext);
        }
    }
}
