/*
 * Fills a Type from a choice element. It reads appinfo first, then walks the children in document
 * order. For each element declaration, group, nested choice, sequence or any wildcard, accepted in
 * three schema namespaces, it appends a subconstruct; other children are skipped. After the
 * children, it sets the kind, occurrence bounds, facets, java-field name and namespace
 * declarations on the Type.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.schema.SchemaParserImpl;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ChoiceParser {
  public static void parse(Type parseInto, Element el, SchemaParserImpl parser, SchemaParserParams params) throws SchemaException {
        
    Helper.setAppInfo(el, parseInto);
    // parse elements
    Node n = el.getFirstChild();
    while (n != null) {
      if (n instanceof Element) {
        Element child = (Element) n;
        QName name = ElementHelper.getTagName(child);

        // Element declarations come back from ElementParser ready to add. Every other kind gets a
        // fresh Type filled by its own parser, so each nested particle keeps its own kind and
        // occurrence values.
        if (name.equals(Constants.ELEMENT)) {
          parseInto.addSubconstruct(ElementParser.parse(child, parser, params, false));
        } else if (name.equals(Constants.GROUP)) {
          Type t = new Type();
          GroupParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.CHOICE)) {
          Type t = new Type();
          // A nested choice is parsed by this same method into its own Type, then added as a
          // single subconstruct of the outer choice.
          parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.SEQUENCE)) {
          Type t = new Type();
          SequenceParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.ANY)) {
          Type t = new Type();
          AnyParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.ELEMENT2000)) {
          parseInto.addSubconstruct(ElementParser.parse(child, parser, params, false));
        } else if (name.equals(Constants.GROUP2000)) {
          Type t = new Type();
          GroupParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.CHOICE2000)) {
          Type t = new Type();
          parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.SEQUENCE2000)) {
          Type t = new Type();
          SequenceParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.ANY2000)) {
          Type t = new Type();
          AnyParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.ELEMENT1999)) {
          parseInto.addSubconstruct(ElementParser.parse(child, parser, params, false));
        } else if (name.equals(Constants.GROUP1999)) {
          Type t = new Type();
          GroupParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.CHOICE1999)) {
          Type t = new Type();
          parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.SEQUENCE1999)) {
          Type t = new Type();
          SequenceParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        } else if (name.equals(Constants.ANY1999)) {
          Type t = new Type();
          AnyParser.parse(t, child, parser, params);
          parseInto.addSubconstruct(t);
        }
      } // if
      n = n.getNextSibling();
    } // while

    // fill
    parseInto.setKind((short) 38); // kind: choice
    // Called with 1 and 1 as the fallback occurrence bounds.
    Helper.setMinMaxOccurs(el, parseInto, 1, 1);
    Helper.fillFacets(el, parseInto, parser.isParsingFacets());
    // java-field
    String javaName = ElementHelper.getAttributeNS(el, "http://ixretia.com/mapping/", "java-field");
    // The Java name comes from the java-field attribute in the mapping namespace and is set only
    // when present.
    if (javaName != null)
      parseInto.setJavaName(javaName);
    // prefix to namespace declarations
    parseInto.setPrefixNamespaceMapping(ElementHelper.getDeclaredNamespaces(el, parseInto.getPrefixNamespaceMapping())); // namespace
  }
}
