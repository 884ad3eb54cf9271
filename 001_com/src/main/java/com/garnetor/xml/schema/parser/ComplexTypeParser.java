/*
 * Reads an XML Schema complexType element into a Type and writes a Type back out as schema tokens.
 * parse checks that at most one content child exists and that direct attributes do not appear next
 * to simpleContent or complexContent. It then delegates to the matching content parser before
 * adding attributes, facets, the Java type, the mixed flag and the namespace mapping. write walks
 * the Type in matching order through a TokenWriter, pairing every enter with a leave. It also
 * records each namespace it refers to in the caller's set.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import java.io.IOException;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class ComplexTypeParser {

    public static void parse(Type me, Element el, SchemaParserImpl schemaParser, SchemaParserParams params, boolean topLevel)
        throws SchemaException {

        String uri = el.getNamespaceURI();
        // The kind is set before delegating, so any content parser called below can overwrite it.
        // Without a content child the kind stays 35.
        me.setKind((short) 35);

        Element simpleContent = ElementHelper.getChildElementByTagName(el, uri, "simpleContent");
        Element complexContent = ElementHelper.getChildElementByTagName(el, uri, "complexContent");
        Element group = ElementHelper.getChildElementByTagName(el, uri, "group");
        Element all = ElementHelper.getChildElementByTagName(el, uri, "all");
        Element choice = ElementHelper.getChildElementByTagName(el, uri, "choice");
        Element sequence = ElementHelper.getChildElementByTagName(el, uri, "sequence");

        Element[] attributes = ElementHelper.getChildrenElementsByTagName(el, uri, "attribute");
        Element[] attributeGroups = ElementHelper.getChildrenElementsByTagName(el, uri, "attributeGroup");

        // simpleContent and complexContent are counted first, so simpleOrComplexContentFound is
        // captured before the model-group children are added to c. For example, <complexContent>
        // plus <sequence> gives c = 2 and is rejected.
        int c = 0;

        c += (simpleContent != null)?1:0;
        c += (complexContent != null)?1:0;

        final boolean simpleOrComplexContentFound = c != 0;

        c += (group != null)?1:0;
        c += (all != null)?1:0;
        c += (choice != null)?1:0;
        c += (sequence != null)?1:0;

        if (c > 1) {
            throw new SchemaException("Only one of <simpleContent>, <complexContent>, <group>, <all>, <choice>, <sequence> allowed in "
                + ElementHelper.getFullPath(el));
        }
        // When content is wrapped, attributes must sit inside its extension or restriction. An
        // empty array passes this check.
        if (simpleOrComplexContentFound && attributes != null && attributes.length > 0) {
            throw new SchemaException("Can not contain <attribute> when containing <simpleContent> or <complexContent> in "
                + ElementHelper.getFullPath(el) + ". Place the <attribute> into <...Content>/[extension|restriction]");
        }

        if (simpleOrComplexContentFound && attributeGroups != null && attributeGroups.length > 0) {
            throw new SchemaException("Can not contain <attributeGroup> when containing <simpleContent> or <complexContent> in "
                + ElementHelper.getFullPath(el) + ". Place the <attributeGroup> into <...Content>/[extension|restriction]");
        }

        if (simpleContent != null) {
            SimpleContentParser.parse(me, simpleContent, schemaParser, params);
        } else if (complexContent != null) {
            ComplexContentParser.parse(me, complexContent, schemaParser, params);
        } else if (group != null) {
            GroupParser.parse(me, group, schemaParser, params);
        } else if (all != null) {
            AllParser.parse(me, all, schemaParser, params);
        } else if (choice != null) {
            ChoiceParser.parse(me, choice, schemaParser,params);
        } else if (sequence != null) {
            SequenceParser.parse(me, sequence, schemaParser, params);
        }
        
        // By the checks above, these loops can only add anything for a complexType without
        // simpleContent or complexContent, so attributes are never added twice.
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
        Helper.fillJavaType(el, me, schemaParser);
        // Only the strings "yes" and "true" turn mixed on. Any other value, or no attribute at
        // all, leaves the current flag untouched.
        final String mixed = ElementHelper.getAttribute(el, "mixed");
        if ( "yes".equals(mixed) || "true".equals(mixed) ){
        	me.setMixed(true);
        }
        
        // Top-level types gather their mapping through getAllNamespaces. Nested types use
        // getDeclaredNamespaces on this element, merged with the mapping the type already holds.
        if (topLevel) {
            me.setPrefixNamespaceMapping(ElementHelper.getAllNamespaces(el, me.getPrefixNamespaceMapping()));
        } else {
            me.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, me.getPrefixNamespaceMapping()));
        }
    }
    
    // ---- writing

    public static void write(TokenWriter writer, Type type, Set importedNamespaces, boolean topLevel) throws IOException, SchemaException {
        // For a top-level type, the output is wrapped in <complexType> with its prefixes. For a
        // nested type, no wrapper is opened and tokens go into whatever element the caller has
        // open.
        QName name = type.getName();
        Type referenced = (Type) type.getReferencedConstruct();
        
        if (name != null) {
            // importedNamespaces is changed in place. It receives the namespace of the type's own
            // name, of a ref target, of the base and of anything the nested writers add.
            importedNamespaces.add(name.getNamespaceURI());
        }
        
        if (topLevel) {
            writer.enter("http://www.w3.org/2001/XMLSchema", "complexType");
            Helper.writeNSPrefixes(type, writer);
        }

        // A reference writes only the ref attribute. Base, subconstructs, attributes and facets
        // are not written for it.
        if (referenced != null) {
            Helper.writeQNameAttribute(writer, null, "ref", referenced.getName());
            importedNamespaces.add(referenced.getName().getNamespaceURI());
            
        } else {
            Type baseType = type.getBaseType();
            boolean isExtension = false;

            // mixed goes on <complexType> only when there is no base. With a base it is written on
            // <complexContent> instead.
            if (topLevel && baseType == null && type.isMixed()) {
                writer.writeAttribute(null, "mixed", "true");
            }

            if (topLevel) {
                if (name != null) {
                    writer.writeAttribute(null, "name", name.getLocalPart());
                }

                // The annotation element is opened for every top-level type that is not a
                // reference, so it is written empty when there is no Java type name.
                writer.enter("http://www.w3.org/2001/XMLSchema", "annotation");

                String javaTypeName = type.getJavaTypeName();
                if ( javaTypeName != null ){
                    writer.enter("http://www.w3.org/2001/XMLSchema","appinfo");
                    writer.enter( "http://mapping-vendor.example/mapping/", "java-type");
                    writer.writeAttribute(null,"name",javaTypeName);
                    writer.leave();
                    writer.leave();
                }
                
                writer.leave();

                // The complexContent wrapper is opened only for top-level types, and is closed
                // below only for top-level types with a base.
                if (baseType != null) {
                    writer.enter("http://www.w3.org/2001/XMLSchema", "complexContent");

                    if ( type.isMixed() ){
                        writer.writeAttribute(null,"mixed","true");
                    }
                    
                    if (type.isInheritedByExtension()) {
                        writer.enter("http://www.w3.org/2001/XMLSchema", "extension");
                        isExtension = true;
                    } else {
                        writer.enter("http://www.w3.org/2001/XMLSchema", "restriction");
                    }

                    Helper.writeQNameAttribute(writer, null, "base", baseType.getName());
                    importedNamespaces.add(baseType.getName().getNamespaceURI());
                }
            }

            // Kinds 35, 37 and 38 open <sequence>, <all> and <choice>. Any other kind opens no
            // group, and its subconstructs are written directly. The switch below closes exactly
            // these three kinds, which keeps enter and leave balanced.
            switch (type.getKind()) {
                case 35:
                    writer.enter("http://www.w3.org/2001/XMLSchema", "sequence");
                    Helper.writeExtension(writer, type);
                    break;
                case 37:
                    writer.enter("http://www.w3.org/2001/XMLSchema", "all");
                    Helper.writeExtension(writer, type);
                    break;
                case 38:
                    writer.enter("http://www.w3.org/2001/XMLSchema", "choice");
                    Helper.writeExtension(writer, type);
                    break;
            }

            Helper.writeNamespacesAndFacets(writer, type, false);

            SchemaConstruct[] subconstructs = type.getSubconstructs();

            if (subconstructs != null) {
                for (int i=0; i<subconstructs.length; i++) {
                    boolean writeIt = true;
                    
                    // For an extension, a subconstruct whose QName matches one of the base's
                    // subconstructs is inherited and not repeated. For example, base subconstructs
                    // a and b with type subconstructs a, b and c write only c. Subconstructs with
                    // no name are always written.
                    if (isExtension) {
                        Type baseConstruct = type.getBaseType();
                        if (contains(baseConstruct, subconstructs[i])) {
                            writeIt = false;
                        }
                    }

                    if (writeIt) {
                        Helper.writeConstruct(writer, subconstructs[i], importedNamespaces, false);
                    }
                }

            }

            switch(type.getKind()) {
                case 35:
                case 37:
                case 38:
                    writer.leave();
                    break;
            }

            // Attributes come after the model group has been closed, inside the extension or
            // restriction when one is open.
            AttributeParser.write(writer, type.getAttributes(), importedNamespaces);
            AttributeGroupParser.write(writer, type.getAttributeGroups(), importedNamespaces);

            // These two leaves close the extension or restriction and then <complexContent>,
            // matching the enters made above for a top-level type with a base.
            if (topLevel && baseType != null) {
                writer.leave();
                writer.leave();
            }
            
        }


        // This closes <complexType>, and it is the only leave made for a top-level type that has
        // no base or is a reference.
        if (topLevel) {
            writer.leave();
        }
    }

    /**
     * A missing base means nothing counts as inherited.
     */
    private static boolean contains(Type t, SchemaConstruct searched) {
        if (t == null) {
            return false;
        }
        return contains(t.getSubconstructs(), searched);
    }

    /**
     * Matching is by QName only. A searched construct without a name, or a null array, never
     * matches.
     */
    private static boolean contains(SchemaConstruct[] constructs, SchemaConstruct searched) {
        QName name = searched.getName();
        if (name == null || constructs == null) {
            return false;
        } else {
            for (int i=0; i<constructs.length; i++) {
                if (name.equals(constructs[i].getName())) {
                    return true;
                }
            }
            return false;
        }
    }
}
