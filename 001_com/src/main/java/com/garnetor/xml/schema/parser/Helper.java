/*
 * Static helpers shared by the schema construct parsers. On the reading side, they copy a DOM
 * element's attributes into a construct's facet map and also set its occurrence bounds, appinfo
 * element and Java type name. On the writing side, they emit a construct through a TokenWriter,
 * choosing the writer by construct type and writing namespace prefixes, facets and occurrence
 * bounds. fillFacets stores facets keyed by attribute QName with String values, which is the shape
 * writeNamespacesAndFacets reads back. Occurrence bounds use -1 for unbounded both when read and
 * when written, and a bound of 1 is left out on output.
 */
package com.garnetor.xml.schema.parser;

import com.garnetor.util.ElementHelper;
import com.garnetor.xml.Writer2Element;
import com.garnetor.xml.schema.SchemaParserImpl;
import com.garnetor.xml.schema.util.XMLSchemaUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.RepeatableSchemaConstruct;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Helper {

    /**
     * Copies the element's attributes into the construct's facet map, creating and attaching a map
     * on first use. With fillAllFacets false, only the SOAP-encoding or WSDL arrayType attributes
     * are taken.
     */
    public static void fillFacets(Element element, SchemaConstruct fillTo, boolean fillAllFacets) {
        NamedNodeMap attrs = element.getAttributes();

        int attrCount = attrs.getLength();

        Map facets = fillTo.getFacets();

        for (int i = 0; i < attrCount; i++) {
            Attr attr = (Attr) attrs.item(i);

            String locName = attr.getLocalName();
            // Attributes created without namespace awareness have a null local name, so the
            // qualified name is used instead.
            if (locName == null) {
                locName = attr.getName();
            }

            QName attrName = new QName(attr.getNamespaceURI(),
                                       locName);

            // without fillAllFacets only the arrayType attributes become facets
            if (fillAllFacets
                || attrName.equals(XMLSchemaUtil.SOAPENC_ARRAYTYPE)
                || attrName.equals(XMLSchemaUtil.WSDL_ARRAYTYPE)) {

                // The map is created only when a first attribute is kept, so a construct with no
                // kept attributes keeps a null facet map. The initial capacity is 11 for fewer
                // than 5 attributes and 23 otherwise, e.g. 3 attributes gives 11 and 6 gives 23.
                if (facets == null) {
                    if (attrCount < 5) {
                        facets = new HashMap(11);
                    } else {
                        facets = new HashMap(23);
                    }
                    fillTo.setFacets(facets);
                }

                boolean setPrefix = false;
                // Only the arrayType in the WSDL namespace has its prefix declaration copied; the
                // SOAP-encoding arrayType is stored as a facet without it.
                if ("http://schemas.xmlsoap.org/wsdl/".equals(attr.getNamespaceURI()) &&
                    "arrayType".equals(attr.getLocalName())) {
                    setPrefix = true;
                }

                // copy the nearest declaration of the wsdl:arrayType value prefix onto this element
                if (setPrefix) {
                    int index = attr.getValue().indexOf(':');
                    // The check index > 0 skips values with no colon (-1) and values starting with
                    // a colon (0), since neither has a prefix. For "tns:Item[]" the attribute
                    // looked up is "xmlns:tns".
                    if (index > 0) {
                        String prefix = new StringBuffer().append("xmlns:").append(attr.getValue().substring(0, index)).toString();
                        Node node = element;
                        // Walks from the element up through its ancestors, skipping non-element
                        // nodes, until the parent is null. The first non-empty declaration that is
                        // not the XML namespace URI is copied onto the element itself. If none is
                        // found, nothing is added and the facet is still stored.
                        while(node != null) {
                            if (node instanceof Element) {
                                String prefixValue = ((Element)node).getAttribute(prefix);
                                if (prefixValue != null && prefixValue.length() > 0 && !XMLConstants.XML_NS_URI.equals(prefixValue)) {
                                    element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, prefix, prefixValue);
                                    break;
                                }
                            }
                            node = node.getParentNode();
                        }
                    }
                }

                // A repeated QName replaces the earlier value, and entries already in the map that
                // are not among these attributes are kept.
                facets.put(attrName, attr.getValue());
            }
        }
    }


    /**
     * Looks for an annotation child in the element's own namespace and an appinfo child of it in
     * that same namespace. If either is missing, the construct is left unchanged.
     */
    public static void setAppInfo(Element el, SchemaConstruct fillTo) {
        String namespace = el.getNamespaceURI();

        Element annot = ElementHelper.getChildElementByTagName(el, namespace, "annotation");
        if (annot != null) {
            Element appinfo = ElementHelper.getChildElementByTagName(annot, namespace, "appinfo");

            if (appinfo != null) {
                fillTo.setAppInfo(appinfo);
            }
        }
    }

    /**
     * Missing attributes fall back to the given defaults, and "unbounded" is stored as -1. For
     * example, maxOccurs="5" gives 5. Text that is not a number makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static void setMinMaxOccurs(Element el, RepeatableSchemaConstruct fillTo, int minOccursDefault, int maxOccursDefault) {
        String minOccursString = ElementHelper.getAttribute(el, "minOccurs");

        if (minOccursString != null) {
            fillTo.setMinOccurs(Integer.parseInt(minOccursString));
        } else {
            fillTo.setMinOccurs(minOccursDefault);
        }

        String maxOccursString = ElementHelper.getAttribute(el, "maxOccurs");

        if (maxOccursString != null) {
            if ("unbounded".equals(maxOccursString)) {
                fillTo.setMaxOccurs(-1);
            } else {
                fillTo.setMaxOccurs(Integer.parseInt(maxOccursString));
            }
        } else {
            fillTo.setMaxOccurs(maxOccursDefault);
        }
    }

    /**
     * Types of kind 36 go to GroupParser and all other types go to TypeParser, which alone gets
     * topLevel. Members go to ElementParser, and any other construct type writes nothing.
     */
    public static void writeConstruct(TokenWriter writer, SchemaConstruct construct, Set importedNamespaces, boolean topLevel) throws IOException, SchemaException {
        if (construct.getConstructType() == SchemaConstruct.ConstructType.TYPE) {
            Type t = (Type) construct;

            if (t.getKind() == 36) {
                GroupParser.write(writer, t, importedNamespaces);
            } else {
                TypeParser.write(writer, t, importedNamespaces, topLevel);
            }
        } else if (construct.getConstructType() == SchemaConstruct.ConstructType.MEMBER) {
            ElementParser.write(writer, (Member) construct, importedNamespaces);
        }
    }

    /**
     * Same as the three-argument form with facetsAndSpaces true; the namespace set has no effect
     * on the output.
     */
    public static void writeNamespacesAndFacets(TokenWriter writer, SchemaConstruct construct, Set importedNamespaces) throws IOException {
        writeNamespacesAndFacets(writer, construct, true);
    }

    /**
     * Writer2Element is queried through its lookup without side effects, and any other writer
     * through getPrefixForNamespace. This matters because the answer only decides whether
     * setPrefixForNamespace is called next.
     */
    private static String getPrefixForNamespaceHelper(TokenWriter writer, String namespace) throws IOException {
        if (writer instanceof Writer2Element) {
            Writer2Element writer2Element = (Writer2Element) writer;
            return writer2Element.getPrefixForNamespaceWithoutSideEffect(namespace);
        } else {
            return writer.getPrefixForNamespace(namespace);
        }
    }

    /**
     * Prefix declarations and String facets are written only when facetsAndSpaces is true. The
     * occurrence bounds of a repeatable construct are written either way.
     */
    public static void writeNamespacesAndFacets(TokenWriter writer, SchemaConstruct construct, boolean facetsAndSpaces) throws IOException {
        if (facetsAndSpaces) {
            Map prefix2namespace = construct.getPrefixNamespaceMapping();

            if (null != prefix2namespace) {
                Iterator iterator = prefix2namespace.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String prefix = (String) entry.getKey();
                    String ns = (String) entry.getValue();

                    // A named prefix is declared only when the writer does not already map ns to
                    // that same prefix, so repeated declarations are avoided. A null prefix is
                    // passed on only when the writer already reports some prefix for ns.
                    if (prefix != null) {
                        if (!prefix.equals(getPrefixForNamespaceHelper(writer, ns)))
                        {
                            writer.setPrefixForNamespace(prefix, ns);
                        }
                    } else if (getPrefixForNamespaceHelper(writer, ns) != null) {
                        writer.setPrefixForNamespace(prefix, ns);
                    }
                }
            }


            Map facets = construct.getFacets();

            if (facets != null) {
                Iterator iterator = facets.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    QName name = (QName) entry.getKey();
                    Object objValue = entry.getValue();
                    if (objValue instanceof String) {
                        String value = (String) objValue;
                        String localPart = name.getLocalPart();
                        // Facets whose local part is base, type or ref are skipped in any
                        // namespace, as are values that are not Strings. Each remaining facet
                        // becomes an attribute in its own namespace.
                        if (!localPart.equals("base") && !localPart.equals("type") && !localPart.equals("ref")) {
                            writer.writeAttribute(name.getNamespaceURI(), localPart, value);
                        }
                    } 
                }
            }
        }

        if (construct instanceof RepeatableSchemaConstruct) {
            RepeatableSchemaConstruct rsc = (RepeatableSchemaConstruct) construct;

            // A maxOccurs of -1 is written as "unbounded" and 1 is omitted, e.g. 3 gives
            // maxOccurs="3". minOccurs is written unless it is 1, so 0 gives minOccurs="0".
            if (rsc.getMaxOccurs() == -1) {
                writer.writeAttribute(null, "maxOccurs", "unbounded");
            } else if (rsc.getMaxOccurs() != 1) {
                writer.writeAttribute(null, "maxOccurs", String.valueOf(rsc.getMaxOccurs()));
            }

            if (rsc.getMinOccurs() != 1) {
                writer.writeAttribute(null, "minOccurs", String.valueOf(rsc.getMinOccurs()));
            }
        }
    }

    /**
     * Writes "prefix:local" when the writer returns a non-empty prefix for the QName's namespace,
     * otherwise just the local part. For example, prefix xs with local part string gives
     * "xs:string". A null value writes no attribute at all.
     */
    public static void writeQNameAttribute(TokenWriter writer, String namespaceURI, String name, QName value) throws IOException {
        if (value == null) {
            return;
        }

        String prefix = writer.getPrefixForNamespace(value.getNamespaceURI());

        if (prefix != null && prefix.length() != 0) {
            writer.writeAttribute(namespaceURI, name, prefix + ":" + value.getLocalPart());
        } else {
            writer.writeAttribute(namespaceURI, name, value.getLocalPart());
        }
    }


    /**
     * Checks every appinfo under the element's annotation for a java-type child in the mapping
     * namespace. Its name becomes the type's Java name and is registered with the parser. A
     * SchemaException is thrown when the name attribute is missing, or when the type already has a
     * Java name, including one set by an earlier appinfo in this same loop.
     */
    public static void fillJavaType(Element el, Type parseInto, SchemaParserImpl parser) throws SchemaException {
        String namespaceURI = el.getNamespaceURI();
        Element annotation = ElementHelper.getChildElementByTagName(el, namespaceURI, "annotation");

        if (annotation != null) {
            Element[] appinfos = ElementHelper.getChildrenElementsByTagName(annotation,
                                                                            namespaceURI,
                                                                            "appinfo");

            for (int i = 0; i < appinfos.length; i++) {
                Element javaType = ElementHelper.getChildElementByTagName(appinfos[i],
                                                                          "http://ixretia.com/mapping/",
                                                                          "java-type");

                if (javaType != null) {
                    String javaName = ElementHelper.getAttribute(javaType, "name");

                    if (javaName == null) {
                        throw new SchemaException("Missing attribute <name> in element "
                                                  + "<java-type>. Context: " + ElementHelper.getFullPath(javaType));
                    }

                    if (parseInto.getJavaTypeName() != null) {
                        throw new SchemaException("Duplicated <java-type name=''> declaration."
                                                  + " Context: " + ElementHelper.getFullPath(javaType));
                    }

                    parseInto.setJavaTypeName(javaName);
                    parser.addSchemaTypeToJavaTypeMapping(parseInto, javaName);
                }
            }
        }
    }

    /**
     * The java-field attribute goes in the mapping namespace and is written only when the
     * construct has a Java name.
     */
    public static void writeExtension(TokenWriter writer, SchemaConstruct schemaConstruct) throws IOException {
        if (schemaConstruct.getJavaName() != null) {
            writer.writeAttribute("http://ixretia.com/mapping/", "java-field", schemaConstruct.getJavaName());
        }
    }

    /**
     * Each facet writes its own XML, in array order.
     */
    public static void writeFacets(TokenWriter writer, Facet[] facets) throws IOException {
        for (int i = 0; i < facets.length; i++) {
            facets[i].writeAsXML(writer);
        }
    }

    /**
     * Declares every prefix mapping of the construct without checking what the writer already
     * maps, unlike writeNamespacesAndFacets.
     */
    static void writeNSPrefixes(SchemaConstruct type, 
                                TokenWriter writer) throws java.io.IOException {
        Map prefixToNamespace = type.getPrefixNamespaceMapping();

        if (prefixToNamespace != null) {
            Iterator iterator = prefixToNamespace.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String prefix = (String) entry.getKey();
                String value = (String) entry.getValue();

                writer.setPrefixForNamespace(prefix, value);
            }
        }
    }
}
