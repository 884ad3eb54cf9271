/*
 * Converts an attribute element to an Attribute and writes Attributes back as 2001 schema
 * attribute elements. For the name form, parse computes the qualified name and delegates to
 * parseDefinition for the type. For the ref form, it wraps the looked-up attribute as a referenced
 * construct. Both paths then gather facets, namespaces, a fallback type, the java-field name and
 * appinfo. write adds a form facet to non-reference attributes before emitting facets, then writes
 * either a ref, or a name with a type reference or inline type.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.debug.Category;
import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;

public class AttributeParser {

  private static final Category cat = Category.getCategory("com.garnetor.cml.schema.parser.TopLevelAttributeParser");

  /**
   * Fallback type names, one per recognised schema namespace; parse picks the one whose namespace
   * matches the attribute element's own.
   */
  private final static QName ANYSIMPLETYPE_QNAME2001 = new QName("http://www.w3.org/2001/XMLSchema", "string");// ??? anySimpleType

  private final static QName ANYSIMPLETYPE_QNAME2000 = new QName("http://www.w3.org/2000/10/XMLSchema", "string");// ??? anySimpleType

  private final static QName ANYSIMPLETYPE_QNAME1999 = new QName("http://www.w3.org/1999/XMLSchema", "string");// ??? anySimpleType

  public static Attribute parse(final Element el, final SchemaParserImpl parser, final SchemaParserParams params, final boolean topLevel) throws SchemaException {
    final String namespaceURI = el.getNamespaceURI();
    final String java_field = ElementHelper.getAttributeNS(el, "http://ixretia.com/mapping/", "java-field");
    Attribute retval = null;
    final String localName = ElementHelper.getAttributeNS(el, null, "name");
    final String localRef = ElementHelper.getAttributeNS(el, null, "ref");

    if (localName != null) {
      if (localRef != null)
        throw new SchemaException("Expecting one of <name> or <ref> attributes, not both. Context : " + ElementHelper.getFullPath(el));
      String tn = null;
      final String form = ElementHelper.getAttribute(el, "form");
      // No form qualifies the name when attributeFormDefault is set or the attribute is top-level;
      // form="qualified" always qualifies it; any other value leaves tn null. Example: a local
      // attribute with no form and attributeFormDefault false yields tn null, which QName turns
      // into the empty namespace URI.
      if (form == null) {
        if (params.attributeFormDefault || topLevel)
          tn = params.targetNamespace;
      } else if ("qualified".equals(form)) {
        tn = params.targetNamespace;
      }
      final QName name = new QName(tn, localName);
      if (topLevel) {
        // A duplicate top-level name is logged and the existing attribute returned as is, skipping
        // facets, the fallback type and appinfo.
        if (parser.isDefinedAttribute(name)) {
          final Attribute attribute = parser.getAttribute(name, false);
          cat.error("Duplicated definition of attribute " + attribute);
          return attribute;
        } 
        retval = parseDefinition(name, el, parser, params, topLevel);
      } else {
        retval = parseDefinition(name, el, parser, params, topLevel);
      } 

    } else if (localRef != null) {
      // A reference becomes an empty Attribute whose referenced construct is the looked-up
      // attribute, with the ref resolved through the element's prefixes and the chameleon
      // namespace.
      retval = new Attribute();
      QName refName;
      refName = ElementHelper.getQName(el, localRef);
      refName = ElementHelper.chameleonQName(refName, params.chameleonNamespace);
      retval.setReferencedConstruct(parser.getAttribute(refName, false));
    } else
      throw new SchemaException("Attribute <name> or <ref> must be present on " + ElementHelper.getFullPath(el));
    Helper.fillFacets(el, retval, parser.isParsingFacets());
    if (topLevel) {
      retval.setPrefixNamespaceMapping(ElementHelper.getAllNamespaces(el, retval.getPrefixNamespaceMapping())); // namespace
    } else {
      retval.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, retval.getPrefixNamespaceMapping())); // namespace
    }
    if (retval.getType() == null && retval.getReferencedConstruct() == null) { // no type and no ref -> default type
      // Example: an attribute element in the 2000/10 schema namespace gets the string type of that
      // namespace; an unrecognised namespace falls back to the 2001 one.
      QName anySimpleTypeQName = ANYSIMPLETYPE_QNAME2001;
      if (ANYSIMPLETYPE_QNAME2000.getNamespaceURI().equals(namespaceURI)) {
        anySimpleTypeQName = ANYSIMPLETYPE_QNAME2000;
      } else if (ANYSIMPLETYPE_QNAME1999.getNamespaceURI().equals(namespaceURI)) {
        anySimpleTypeQName = ANYSIMPLETYPE_QNAME1999;
      }
      retval.setType(parser.getSchemaType(anySimpleTypeQName, false)); // ??? anySimpleType
    }
    
    // For the ref form, java-field is applied only here; for definitions, this repeats what
    // parseDefinition already set from the same element.
    if (java_field != null)
      retval.setJavaName(java_field);
    Helper.setAppInfo(el, retval);
    return retval;
  }

  /**
   * Creates or fetches the named Attribute and sets its type from one source: the type attribute
   * resolved to a QName, an inline simpleType child parsed into a new Type whose parent is this
   * attribute, or the parser's ANY_SIMPLE_TYPE when neither is present. Having both type and
   * simpleType raises SchemaException. Top-level attributes come from parser.getAttribute with
   * true, and local ones are new instances.
   */
  private static Attribute parseDefinition(final QName name, final Element el, final SchemaParserImpl parser, final SchemaParserParams params, final boolean topLevel) throws SchemaException {
    Attribute returnedAttr;
    final String namespaceURI = el.getNamespaceURI();
        
    if (topLevel) {
      returnedAttr = parser.getAttribute(name, true);
    } else {
      returnedAttr = new Attribute(name);
    }
    
    final String type = ElementHelper.getAttributeNS(el, null, "type");
    final String java_field = ElementHelper.getAttributeNS(el, "http://ixretia.com/mapping/", "java-field");
    final Type typeType;
    final Element simpleType = ElementHelper.getChildElementByTagName(el, namespaceURI, "simpleType");
    if (type != null && simpleType != null) {
      throw new SchemaException("Attribute's type should be defined using attribute <type> or element <simpleType>, not both. Context : " + ElementHelper.getFullPath(el));
    } else {
      if (type != null) {
        QName typeName;
        typeName = ElementHelper.getQName(el, type);
        typeName = ElementHelper.chameleonQName(typeName, params.chameleonNamespace);
        typeType = parser.getSchemaType(typeName, false);
      } else if (simpleType != null) {
        typeType = new Type();
        com.garnetor.xml.schema.parser.SimpleTypeParser.parse(typeType, simpleType, parser, params, false);
        typeType.setParent(returnedAttr);
      } else
        typeType = parser.getSchemaType(Constants.ANY_SIMPLE_TYPE, false);
      // ??? anySimpleType
    } 
    
    returnedAttr.setType(typeType);
    if (java_field != null)
      returnedAttr.setJavaName(java_field);    
    return returnedAttr;
  }

  public static void write(final TokenWriter writer, final Attribute[] attributes, final Set importedNamespaces) throws IOException, SchemaException {
    if (attributes == null)
      return;
    for (int i = 0; i < attributes.length; i++) {
      AttributeParser.write(writer, attributes[i], importedNamespaces);
    }
  }

  public static void write(final TokenWriter writer, final Attribute attr, final Set importedNamespaces) throws IOException, SchemaException {
    final  Attribute ref;
    final QName name;
    writer.enter("http://www.w3.org/2001/XMLSchema", "attribute");
    ref =  (Attribute) attr.getReferencedConstruct();
    name = attr.getName();
    
    // non-reference attributes always get an explicit form facet
    if (ref == null) {
      Map facets;
      facets = attr.getFacets();

      // When no facet map exists, one is created and stored on the attribute. Writing therefore
      // changes the Attribute itself, and a later write replaces the form entry it finds there.
      if (facets == null) {
        facets = new HashMap(7);
        attr.setFacets(facets);
      } 

      // Example: a name parsed as QName(null, "a") has the empty namespace URI and is written as
      // form unqualified; a name in the target namespace, or a null name, gets qualified.
      if (name != null && name.getNamespaceURI().equals("")) {
        facets.put(new QName(null, "form"), "unqualified");
      } else {
        facets.put(new QName(null, "form"), "qualified");
      }
    }

    Helper.writeNamespacesAndFacets(writer, attr, importedNamespaces);
    Helper.writeExtension(writer, attr);
    
    if (ref != null) {
      Helper.writeQNameAttribute(writer, null, "ref", ref.getName());
      importedNamespaces.add(ref.getName().getNamespaceURI());
    } else {
      writer.writeAttribute(null, "name", attr.getName().getLocalPart());
      final Type type = attr.getType();

      // A named type is written as a type attribute and an anonymous type inline through
      // TypeParser; with no type, nothing is added.
      if (type != null) {
        if (type.getName() != null) {
          Helper.writeQNameAttribute(writer, null, "type", type.getName());
        } else {
          TypeParser.write(writer, type, importedNamespaces, false);
        } 
      } 
    } 
    
    writer.leave();
  }

}
