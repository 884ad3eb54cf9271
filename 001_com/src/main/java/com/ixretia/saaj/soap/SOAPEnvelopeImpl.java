/*
 * Implements a SOAP 1.1 envelope that holds at most one header and one body. It caches them in the
 * header and body fields, and usedHeader and usedBody record whether each cached node is in use.
 * While the envelope is built, getSOAPElement supplies the header or body node for each child
 * name, either taking a fresh pooled node or handing back the cached one. The public getters
 * return the cache or scan the children, and addHeader and addBody first check by scan that no
 * such child exists. recycleNode and setEmpty reset the flags so the envelope can be reused.
 */
package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.common.IParsingNode;
import com.ixretia.saaj.soap.common.SOAP11Constants;
import com.ixretia.saaj.soap.factories.NameFactory;
import com.ixretia.saaj.soap.pools.SAAJNodePool;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

public class SOAPEnvelopeImpl extends SOAPElementImpl implements SOAPEnvelope, IParsingNode {
    /**
     * A single static factory shared by every envelope; createName takes its name instances from
     * it.
     */
    private static final NameFactory NAME_FACTORY = new NameFactory();

    /**
     * Set once the body has been found, added or supplied while building; hasFault reads it to
     * skip the body lookup entirely.
     */
    public boolean usedBody;
    public boolean usedHeader;

    SOAPBodyImpl body;
    SOAPHeaderImpl header;

    /**
     * Fills a fresh name from the shared factory with the three given parts exactly as passed, so
     * null parts stay null.
     */
    public Name createName(String localName, String prefix, String uri) throws SOAPException {
        NameImpl name = (NameImpl) NAME_FACTORY.getNewInstance();
        name.localName = localName;
        name.prefix = prefix;
        name.uri = uri;
        return name;
    }

    public Name createName(String localName) throws SOAPException {
        // Empty strings, not null, stand for no prefix and no namespace.
        return createName(localName, "", "");
    }

    public SOAPHeader getHeader() throws SOAPException {

        // The cached header is returned only when subelements have been read, a header is cached
        // and it is marked used; in any other case the children are scanned.
        if (readSubelements == 0 || header == null || !usedHeader) {
            final Name headerName = getHeaderName();

            // Only the first child element is examined, since a header must come first: any other
            // first element gives null, as does an envelope with no child elements.
            for (Iterator it = getChildElements(); it.hasNext(); ) {
                Object o = it.next();
                if (o instanceof SOAPElement) {
                    SOAPElement soapElement = (SOAPElement) o;
                    if (headerName.equals(soapElement.getElementName())) {
                        usedHeader = true;
                        return (SOAPHeader) soapElement;
                    } else {
                        return null;
                    }
                }
            }
            return null;
        }
        return header;
    }

    public SOAPHeader getHeaderInternal() throws SOAPException {
        // Same scan as getHeader but it never consults the cache; addHeader relies on this to
        // detect an existing header.
        final Name headerName = getHeaderName();

        for (Iterator it = getChildElements(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof SOAPElement) {
                SOAPElement soapElement = (SOAPElement) o;
                if (headerName.equals(soapElement.getElementName())) {
                    usedHeader = true;
                    return (SOAPHeader) soapElement;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public SOAPBody getBody() throws SOAPException {
        // The cache is trusted when more than one subelement has been read, or when exactly one
        // has been read and no header is marked used; otherwise the children are searched.
        if ((readSubelements == 1 && body != null && !usedHeader) || (readSubelements > 1 && body != null)) {
            return body;
        }
        final Name bodyName = getBodyName();

        // Unlike the header scan, every child element is checked, so the body is found wherever it
        // sits.
        for (Iterator it = getChildElements(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof SOAPElement) {
                final SOAPElement soapElement = (SOAPElement) o;
                if (bodyName.equals(soapElement.getElementName())) {
                    usedBody = true;
                    return (SOAPBody) soapElement;
                }
            }
        }
        return null;
    }

    public SOAPBody getBodyInternal() throws SOAPException {
        final Name bodyName = getBodyName();

        for (Iterator it = getChildElements(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof SOAPElement) {
                final SOAPElement soapElement = (SOAPElement) o;
                if (bodyName.equals(soapElement.getElementName())) {
                    usedBody = true;
                    return (SOAPBody) soapElement;
                }
            }
        }
        return null;
    }

    public SOAPHeader addHeader() throws SOAPException {
        SOAPHeader header = getHeaderInternal();

        if (header == null) {
            // The header is inserted at position 0 under a clone of the header name, so the shared
            // constant name is never attached to a node.
            header = (SOAPHeader) addChildElement(0,
                    (Name) ((NameImpl) getHeaderName()).clone());
            this.header = (SOAPHeaderImpl) header;
            usedHeader = true;
            return header;
        } else {
            throw new SOAPException("Can't add a header when one is already present.");
        }
    }

    public SOAPBody addBody() throws SOAPException {

        SOAPBody body = getBodyInternal();

        if (body == null) {
            // Inserted at position 1 with a cloned body name, then cached and marked used.
            body = (SOAPBody) addChildElement(1, (Name) ((NameImpl) getBodyName()).clone());
            this.body = (SOAPBodyImpl) body;
            usedBody = true;
            return body;
        } else {
            throw new SOAPException("Can't add a body when one is already present.");
        }
    }

    /**
     * Called with each child name met while building the envelope; only the header and body names
     * are accepted, and anything else raises an unchecked exception.
     */
    public SOAPElement getSOAPElement(Name name) {

        SOAPElementImpl element = null;

        if (name.equals(getBodyName())) {
            // A new pooled body is taken when none is cached or the cached one is already in use;
            // after setEmpty the flag is false while the reference remains, so the cached body is
            // handed back and reused.
            if (usedBody || body == null) {
                usedBody = true;
                element = newBody();
                body = (SOAPBodyImpl) element;
            } else {
                usedBody = true;
                return body;
            }
        } else if (name.equals(getHeaderName())) {
            if (usedHeader || header == null) {
                usedHeader = true;
                element = newHeader();
                header = (SOAPHeaderImpl) element;
            } else {
                usedHeader = true;
                return header;
            }
        } else {
            throw new RuntimeException("Invalid element in SOAPEnvelope context: " + name.getQualifiedName());
        }

        // Only freshly taken nodes get a name here, and it is a clone; a reused cached node keeps
        // the name it already has.
        element.name = (Name) ((NameImpl) name).clone();
        return element;
    }

    public void recycleNode() {
        // Flags and references are cleared before the superclass recycles the node, so a recycled
        // envelope cannot hand out its old header or body.
        usedBody = false;
        usedHeader = false;
        header = null;
        body = null;
        super.recycleNode();
    }

    public boolean isUsedBody() {
        return usedBody;
    }

    public void setEmpty() {
        // Clears only the flags and keeps the header and body references, which makes
        // getSOAPElement return those same nodes on the next build.
        usedBody = false;
        usedHeader = false;
    }

// overridables

    protected Name getHeaderName() {
        return SOAP11Constants.HEADER;
    }

    protected Name getBodyName() {
        return SOAP11Constants.BODY;
    }

    protected SOAPElementImpl newHeader() {
        // getSOAPElement casts this node to SOAPHeaderImpl, and the body node to SOAPBodyImpl, so
        // these pool keys must yield those types.
        return (SOAPElementImpl) SAAJNodePool.getNode(7);
    }

    protected SOAPElementImpl newBody() {
        return (SOAPElementImpl) SAAJNodePool.getNode(3);
    }

    public boolean hasFault() throws SOAPException {
        // Without a body marked used, false is returned without searching the children.
        if (!usedBody) {
          return false;
        }
        return getBody().hasFault();
    }


}
