package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.common.SOAP11Constants;
import com.ixretia.saaj.soap.pools.SAAJNodePool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;

/**
 * Fault detail; its child elements are detail entries.
 */
public class DetailImpl extends SOAPElementImpl implements Detail {

    /**
     * Gives this element the detail name of its SOAP version.
     */
    void initName() {
        // The constant name is copied because element names are changed in place, for example by
        // setPrefix, and those changes must not reach the shared constant.
        name = (Name) ((NameImpl) getDetailName()).clone();
    }

    public DetailEntry addDetailEntry(Name name) throws SOAPException {
        return (DetailEntry) addChildElement(name);
    }

    /**
     * Returns the child elements; text children are left out.
     */
    public Iterator getDetailEntries() {
        List entries = new ArrayList();
        for (Iterator i = getChildElements(); i.hasNext();) {
            Object o = i.next();
            // Only children that are detail entries are kept, so text nodes and other children are
            // left out.
            if (o instanceof DetailEntry)
                entries.add(o);
        }
        // The entries are copied into a new list, so the iterator does not change when children
        // are added or removed later.
        return entries.iterator();
    }

    protected Name getDetailName() {
        return SOAP11Constants.DETAIL;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl) SAAJNodePool.getNode(6);
    }
}
