package org.ixretia.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Conversions between the kinds of {@link Source} and DOM, for code that reads and writes XML
 * content as DOM elements.
 */
public final class XMLSourceHelper {

    private XMLSourceHelper() {
    }

    /**
     * Returns the content of the source as a DOMSource. A DOMSource (including a TokenizerSource)
     * is returned as it is; any other source is read into a new document and the returned
     * DOMSource holds its root element.
     *
     * @param source the content, or null
     * @return the content as DOM, or null for a null source
     * @throws TransformerException when the source cannot be read
     */
    public static DOMSource transformToDOMSource(Source source) throws TransformerException {
        if (source == null) {
            return null;
        }
        // The same object is returned, not a copy, so changes to its tree change the caller's
        // content.
        if (source instanceof DOMSource) {
            return (DOMSource)source;
        }
        // Left empty so the transformer creates the document it writes into.
        DOMResult result = new DOMResult();
        // newTransformer() without a stylesheet is the identity transform, copying the content
        // unchanged.
        TransformerFactory.newInstance().newTransformer().transform(source, result);
        // With an empty DOMResult the node is the new Document; wrapping its root element makes
        // the result match what createDOMSource returns.
        return new DOMSource(((Document)result.getNode()).getDocumentElement());
    }

    /**
     * Creates a new document with one empty root element and returns a DOMSource holding that
     * element. No namespace declaration attribute is added for the prefix.
     *
     * @param namespaceURI namespace of the element
     * @param qualifiedName name of the element, with its prefix, for example "wsp:All"
     * @throws ParserConfigurationException when no document builder is available
     */
    public static DOMSource createDOMSource(String namespaceURI, String qualifiedName)
        throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().newDocument();
        // The prefix comes from qualifiedName, for example "wsp" from "wsp:All"; no xmlns
        // attribute is written for it.
        Element element = document.createElementNS(namespaceURI, qualifiedName);
        // The element becomes the document element of the new document.
        document.appendChild(element);
        return new DOMSource(element);
    }
}
