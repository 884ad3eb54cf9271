/*
 * Implements a SOAP 1.1 fault whose faultcode, faultstring, faultactor and detail are kept as
 * child elements. Each setter finds the named child or adds it, empties it and writes the new
 * text, and each getter reads that child's content through SAAJUtils. The overridden
 * addChildElement keeps faultcode, faultstring and faultactor in that order whatever order they
 * are added in, while other elements are appended. The name hooks and newDetail are protected so
 * subclasses can supply other names and nodes.
 */
package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.common.SOAP11Constants;
import com.ixretia.saaj.soap.pools.SAAJNodePool;
import com.ixretia.wasp.soap.util.SAAJUtils;

import java.util.Iterator;
import java.util.Locale;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.Name;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.util.RuntimeWrappedException;

public class SOAPFaultImpl extends SOAPElementImpl implements SOAPFault {
    public void setFaultCode(String faultCode) throws SOAPException {
        Name faultCodeName = getFaultCodeName();
        SOAPElement faultCodeEl = SAAJUtils.getChildElement(this, faultCodeName);

        // An existing faultcode element is reused with its children cleared, so repeated calls
        // leave one text value instead of stacking several.
        if (faultCodeEl == null) {
            faultCodeEl = addChildElement(faultCodeName);
        } else {
            SAAJUtils.removeAllChildren(faultCodeEl);
        }

        faultCodeEl.addTextNode(faultCode);
    }

    public String getFaultCode() {
        SOAPElement faultCodeEl = getFaultCodeElement();

        return SAAJUtils.getElementContent(faultCodeEl);
    }

    public SOAPElement getFaultCodeElement() {
        return SAAJUtils.getChildElement(this, getFaultCodeName());
    }

    public void setFaultActor(String faultActor) throws SOAPException {
        Name faultActorName = getFaultActorName();
        SOAPElement faultActorEl = SAAJUtils.getChildElement(this, faultActorName);

        // Same find, clear and write sequence as the fault code, applied to the faultactor child.
        if (faultActorEl == null) {
            faultActorEl = addChildElement(faultActorName);
        } else {
            SAAJUtils.removeAllChildren(faultActorEl);
        }

        faultActorEl.addTextNode(faultActor);
    }

    public String getFaultActor() {
        SOAPElement faultActorEl = SAAJUtils.getChildElement(this, getFaultActorName());

        return SAAJUtils.getElementContent(faultActorEl);
    }

    public void setFaultString(String faultString) throws SOAPException {
        Name faultStringName = getFaultStringName();
        SOAPElement faultStringEl = SAAJUtils.getChildElement(this, faultStringName);

        // Same sequence again for faultstring; addChildElement places a newly added one after any
        // faultcode.
        if (faultStringEl == null) {
            faultStringEl = addChildElement(faultStringName);
        } else {
            SAAJUtils.removeAllChildren(faultStringEl);
        }

        faultStringEl.addTextNode(faultString);
    }

    public String getFaultString() {
        SOAPElement faultStringEl = SAAJUtils.getChildElement(this, getFaultStringName());
        return SAAJUtils.getElementContent(faultStringEl);
    }

    public Detail getDetail() {
        return (Detail) SAAJUtils.getChildElement(this, getDetailName());
    }

    public Detail addDetail() throws SOAPException {
        final Detail detail = getDetail();

        // Only one detail is allowed, so a second call throws instead of adding another.
        if (detail != null) {
            throw new SOAPException("Can't add detail if other detail is present.");
        }

        return (Detail) addChildElement(getDetailName());
    }

    public SOAPElement addChildElement(SOAPElement element) throws SOAPException {
        // The modification count is raised first, then any unread children are parsed so the
        // insert positions below are computed over the full child list; a parse failure is
        // rethrown unchecked.
        elementModCount++;
        try {
            readAllSubelements();
        } catch (ParseException e) {
            throw new RuntimeWrappedException(e);
        }

        ((SOAPElementImpl) element).addPrefixMap(namespaces);

        // keeps the faultcode, faultstring, faultactor order of the children
        int addTo = 0;
        // i counts every child the iterator returns, text nodes included, because it is
        // incremented before the non-element check.
        int i = 0;
        if (element.getElementName().equals(getFaultCodeName())) {
            // A faultcode always goes first, at position 0.
            subelements.add(addTo, element);
        } else if (element.getElementName().equals(getFaultStringName())) {
            // With children faultcode and detail, the loop stops with i = 1, giving faultcode,
            // faultstring, detail. Without a faultcode, addTo stays 0 and the element goes first.
            addTo = i;

            for (Iterator j = getChildElements(); j.hasNext(); ) {
                Node node = (Node) j.next();
                i++;

                if (!(node instanceof SOAPElement)) {
                    continue;
                }

                if (((SOAPElement) node).getElementName().equals(getFaultCodeName())) {
                    addTo = i;
                    break;
                }
            }

            subelements.add(addTo, element);
        } else if (element.getElementName().equals(getFaultActorName())) {
            // addTo moves past a faultcode and stops just after a faultstring: with children
            // faultcode, faultstring and detail, the faultcode sets it to 1 and the faultstring to
            // 2, so the actor lands before detail; with only detail present it goes to position 0.
            addTo = i;

            for (Iterator j = getChildElements(); j.hasNext(); ) {
                Node node = (Node) j.next();
                i++;

                if (!(node instanceof SOAPElement)) {
                    continue;
                }

                final SOAPElement e = (SOAPElement) node;
                if (e.getElementName().equals(getFaultCodeName())) {
                    addTo = i;
                } else if (e.getElementName().equals(getFaultStringName())) {
                    addTo = i;
                    break;
                }
            }

            subelements.add(addTo, element);
        } else {
            // Any other element, detail included, is appended after the existing children.
            subelements.add(element);
        }

        ((NodeImpl) element).setParentElementInternal(this);
        return element;
    }

    public SOAPElement getSOAPElement(Name name) {
        SOAPElementImpl element = null;

        // Only the detail name gets a pooled detail node with a cloned name; every other name is
        // handled by the superclass.
        if (name.equals(getDetailName())) {
            element = newDetail();
            element.name =
                    (Name) ((NameImpl) name).clone();
        } else {
            return super.getSOAPElement(name);
        }

        return element;
    }

    public void recycleNode() {
        super.recycleNode();
    }

    protected Name getFaultCodeName() {
        return SOAP11Constants.FAULT_CODE;
    }

    protected Name getFaultStringName() {
        return SOAP11Constants.FAULT_STRING;
    }

    protected Name getFaultActorName() {
        return SOAP11Constants.FAULT_ACTOR;
    }

    protected Name getDetailName() {
        return SOAP11Constants.DETAIL;
    }


    protected SOAPElementImpl newDetail() {
        return (SOAPElementImpl) SAAJNodePool.getNode(5);
    }

    public QName getFaultCodeQName() {
        SOAPElement fcode = getFaultCodeElement();
        // The faultcode text is resolved as a qualified name using the namespace context of the
        // faultcode element itself.
        return SAAJUtils.stringToQName(fcode, fcode.getValue());
    }

    /**
     * Sets the fault code from a qualified name, declaring its prefix on this fault.
     */
    public void setFaultCode(Name faultCodeName) throws SOAPException {
        String prefix = faultCodeName.getPrefix();
        // The namespace is declared only for a non-empty prefix with a non-null URI; the code is
        // then stored as its qualified text, so prefix p with local name Server is written as
        // p:Server.
        if (prefix != null && prefix.length() > 0 && faultCodeName.getURI() != null)
            addNamespaceDeclaration(prefix, faultCodeName.getURI());
        setFaultCode(faultCodeName.getQualifiedName());
    }

    /**
     * Returns the fault code as a name, its prefix resolved against the faultcode element.
     */
    public Name getFaultCodeAsName() {
        SOAPElement fcode = getFaultCodeElement();
        // Gives null when there is no faultcode element.
        if (fcode == null)
            return null;
        QName q = SAAJUtils.stringToQName(fcode, fcode.getValue());
        // A new NameImpl is built from the resolved parts rather than taken from a pool.
        return new NameImpl(q.getLocalPart(), q.getPrefix(), q.getNamespaceURI());
    }

    /**
     * SOAP 1.1 fault strings carry no language, so the locale is not kept.
     */
    public void setFaultString(String faultString, Locale locale) throws SOAPException {
        setFaultString(faultString);
    }

    /**
     * Returns null, as no locale is kept for SOAP 1.1 fault strings.
     */
    public Locale getFaultStringLocale() {
        return null;
    }

}
