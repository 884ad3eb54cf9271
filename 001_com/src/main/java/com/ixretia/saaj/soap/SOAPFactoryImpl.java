/*
 * Creates SAAJ elements, detail nodes and names from shared pools rather than constructing them
 * directly. Element creation clones the given name onto a pooled node, and the string variants
 * build that name first through createName.
 */
package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.pools.NamePool;
import com.ixretia.saaj.soap.pools.SAAJNodePool;

import javax.xml.soap.Detail;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

public class SOAPFactoryImpl
        extends SOAPFactory {
    public SOAPElement createElement(Name name) throws SOAPException {
        SOAPElementImpl element = (SOAPElementImpl) SAAJNodePool.getNode(9);
        // The name is cloned, so the pooled element never shares the caller's Name; the argument
        // must be a NameImpl or the cast fails.
        element.name = (Name) ((NameImpl) name).clone();
        return element;
    }

    public SOAPElement createElement(String localName) throws SOAPException {
        Name name = createName(localName);
        return createElement(name);
    }

    public SOAPElement createElement(String localName, String prefix, String uri) throws SOAPException {
        Name name = createName(localName, prefix, uri);
        return createElement(name);
    }

    public Detail createDetail() throws SOAPException {
        DetailImpl detail = (DetailImpl) SAAJNodePool.getNode(5);
        // initName gives the pooled detail node its name before it is returned.
        detail.initName();
        return detail;
    }

    public Name createName(String localName, String prefix, String uri) throws SOAPException {


        final NameImpl name = (NameImpl) NamePool.getName();
        name.localName = localName;
        name.uri = uri;
        name.prefix = prefix;
        return name;
    }

    public Name createName(String localName) throws SOAPException {


        final NameImpl name = (NameImpl) NamePool.getName();
        name.localName = localName;
        // Empty strings, not null, stand for no namespace and no prefix.
        name.uri = "";
        name.prefix = "";
        return name;
    }


}
