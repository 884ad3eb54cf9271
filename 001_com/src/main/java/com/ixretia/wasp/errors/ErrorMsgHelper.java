package com.ixretia.wasp.errors;

import com.garnetor.xml.LocationAwareXMLFilter;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ErrorMsgHelper {

    /**
     * Returns string representation of SAXException.
     *
     * @param e SAXException to be printed
     * @return string representation of the SAXException
     */
    public static String printSaxException(SAXException e) {
        if (e instanceof SAXParseException) {
            SAXParseException pe = (SAXParseException)e;
            return "Parse error "
                + formatLocation(pe.getLineNumber(), pe.getColumnNumber())
                + ": " + e.getMessage();
        }

        return "Parse error: " + e.getMessage();
    }

    /**
     * Returns string representation of specified line location.
     *
     * @param line line number
     * @param column column number
     * @return {@link String} representation of the location
     */
    public static String formatLocation(int line, int column) {
        return "at line " + line + ", column " + column;
    }

    /**
     * Retrieves node location as string (line and column)
     *
     * @param node node in tree for which location is retrieved
     * @param locations map which contains lists of locators for nodes, keyed
     *                  by the node names
     * @return human readable string format of location
     */
    public static String getNodeLocation(Node node, Map locations) {
        if ((node == null) || (locations == null)) {
            return "";
        }
        // Locations are keyed the same way the filter recorded them, so key construction here must
        // match LocationAwareXMLFilter.getKey.
        Object key = LocationAwareXMLFilter.getKey(node.getNamespaceURI(),
            node.getLocalName(), node.getNodeName());
        List nodeLocations = (List)locations.get(key);
        if (nodeLocations == null) {
            return "";
        }

        // With a single recorded locator there is no need to walk the tree to disambiguate.
        if (nodeLocations.size() == 1) {
            Locator locator = (Locator)nodeLocations.get(0);

            if (locator != null) {
                return formatLocation(locator.getLineNumber(),
                    locator.getColumnNumber());
            }
        } else {
            // Several elements share this key, so the node's position among same-keyed elements in
            // document order selects its locator.
            org.w3c.dom.Element root = node.getOwnerDocument().getDocumentElement();
            // Starts at -1 because findElement increments before comparing, making the first match
            // index 0.
            IndexHolder indexHolder = new IndexHolder(-1);

            if (!findElement(root, node, key, indexHolder)) {
                return "";
            }

            Locator locator = (Locator)nodeLocations.get(indexHolder.index);
            if (locator != null) {
                return  formatLocation(locator.getLineNumber(),
                            locator.getColumnNumber());
            }
        }

        return "";
    }

    /**
     * Depth-first pre-order walk that counts elements with the given key until the searched node
     * is reached; returns false if it is not under this element.
     */
    private static boolean findElement(org.w3c.dom.Element element,
        Node searchedNode, Object key, IndexHolder indexHolder) {
        // is this node to search?
        Object elementKey = LocationAwareXMLFilter.getKey(element.getNamespaceURI(),
            element.getLocalName(), element.getNodeName());

        if (elementKey.equals(key)) {
            // Counted before the identity check so the matched node's own position is included.
            indexHolder.index++;
            if (searchedNode == element) {
                return true;
            }
        }

        org.w3c.dom.Node child = element.getFirstChild();
        while (child != null) {
            if ((child.getNodeType() == Node.ELEMENT_NODE)
                && findElement((org.w3c.dom.Element)child,
                searchedNode, key, indexHolder)) {
                return true;
            }
            child = child.getNextSibling();
        }

        return false;
    }

    private static class IndexHolder {
        public int index;

        public IndexHolder(int index) {
            this.index = index;
        }
    }
}
