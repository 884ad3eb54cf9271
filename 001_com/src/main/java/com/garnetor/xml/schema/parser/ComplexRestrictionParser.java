/*
 * Turns a restriction element inside complexContent into the given Type. It first requires at most
 * one model-group child and hands that child to the group, all, choice or sequence parser. It then
 * adds each attribute and attributeGroup child, resolves the base type and copies facets and
 * namespace declarations onto the type. The model group is parsed before the base is set, so the
 * SOAP Array check further down can tell whether the restriction declared subconstructs of its
 * own.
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

public class ComplexRestrictionParser {

    public static void parse(Type me, Element el, SchemaParserImpl schemaParser, SchemaParserParams params)
        throws SchemaException {
        
        String localName = el.getLocalName();
        String uri = el.getNamespaceURI();

        Element group = ElementHelper.getChildElementByTagName(el, uri, "group");
        Element all = ElementHelper.getChildElementByTagName(el, uri, "all");
        Element choice = ElementHelper.getChildElementByTagName(el, uri, "choice");
        Element sequence = ElementHelper.getChildElementByTagName(el, uri, "sequence");

        Element[] attributes = ElementHelper.getChildrenElementsByTagName(el, uri, "attribute");
        Element[] attributeGroups = ElementHelper.getChildrenElementsByTagName(el, uri, "attributeGroup");

        // Each model-group child present adds one. For example, a restriction holding both
        // <sequence> and <choice> gives c = 2 and is rejected. Having none is allowed and leaves
        // the type's subconstructs as they were.
        int c = 0;

        c += (group != null)?1:0;
        c += (all != null)?1:0;
        c += (choice != null)?1:0;
        c += (sequence != null)?1:0;

        if (c > 1) {
            throw new SchemaException("Only one of <group>, <all>, <choice>, <sequence> allowed in "
                + ElementHelper.getFullPath(el));
        }

        if (group != null) {
            GroupParser.parse(me, group, schemaParser, params);
        } else if (all != null) {
            AllParser.parse(me, all, schemaParser, params);
        } else if (choice != null) {
            ChoiceParser.parse(me, choice, schemaParser, params);
        } else if (sequence != null) {
            SequenceParser.parse(me, sequence, schemaParser,params);
        }
        
        // Null arrays are skipped, and an empty array adds nothing. Attributes and groups are
        // appended in document order after the model group has been parsed.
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

        String base = ElementHelper.getAttributeNS(el, null, "base");
        Type baseType = null;
        
        // Without a base attribute, baseType stays null and the setBaseType call below clears any
        // earlier base.
        if (base != null) {
            QName baseQName = ElementHelper.getQName(el, base);
            baseQName = ElementHelper.chameleonQName(baseQName, params.chameleonNamespace);
            
            baseType = schemaParser.getSchemaType(baseQName, false);

            // A base of anyType from any of the three schema namespaces (2001, 2000/10 or 1999) is
            // dropped. The base is cleared and both inheritance flags are turned off, so
            // restricting anyType produces a type with no base at all.
            if (Constants.ANY_TYPE.equals(baseQName) ||
                Constants.ANY_TYPE2000.equals(baseQName) ||
                Constants.ANY_TYPE1999.equals(baseQName)) {
                baseType = null;
                me.setInheritedByExtension(false);
                me.setInheritedByRestriction(false);
            }
        }
        
        me.setBaseType(baseType);

        // Special handling of SOAP 1.1 encoding Array 
        if ( me.getBaseType() != null){
            if ( new QName("http://schemas.xmlsoap.org/soap/encoding/","Array").equals(me.getBaseType().getName()) ) {
                // The base's subconstructs are taken over only when the restriction added none of
                // its own. The kind is set to 35, which is the same value ComplexTypeParser.parse
                // assigns by default and which ComplexTypeParser.write emits as <sequence>.
                if (me.getSubconstructs() == null || me.getSubconstructs().length == 0) {
                    // make me array
                    me.setKind((short) 35);
                    me.setSubconstructs(me.getBaseType().getSubconstructs());
                } 
            }
        }

        // Facets and namespaces are applied last. getDeclaredNamespaces is given the type's
        // existing mapping, so declarations on this element are combined with what the type
        // already holds.
        Helper.fillFacets(el, me, schemaParser.isParsingFacets());

        me.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, me.getPrefixNamespaceMapping()));
    }
}
