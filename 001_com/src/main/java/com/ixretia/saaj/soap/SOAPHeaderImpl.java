/*
 * Implements a SOAP 1.1 header whose children are header blocks. getHeaderElements is the shared
 * path for examining or extracting the blocks of one actor: it collects matches into a new list,
 * detaches them afterwards when removal is requested, and returns an iterator over that list. The
 * all-elements variants do the same without the actor test. recycleNode also clears the parent
 * envelope's cached header and its flag.
 */
package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.pools.SAAJNodePool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

public class SOAPHeaderImpl extends SOAPElementImpl implements SOAPHeader {
    public SOAPHeaderElement addHeaderElement(Name name) throws SOAPException {
        return (SOAPHeaderElement) addChildElement(name);
    }

    public Iterator examineHeaderElements(String actor) {
        return getHeaderElements(actor, false);
    }

    public Iterator extractHeaderElements(String actor) {
        return getHeaderElements(actor, true);
    }

    public Iterator getHeaderElements(String actor, boolean remove) {

        // A null or empty actor is replaced by the default actor, null here, so both select blocks
        // that have no actor.
        if (actor == null || actor.equals("")) {
            actor = getDefaultActor();
        }

        Iterator it = getChildElements();

        List result = new ArrayList();

        while (it.hasNext()) {
            Object o = it.next();
            if (!(o instanceof SOAPHeaderElement)) {
                continue;
            }
            SOAPHeaderElement e = (SOAPHeaderElement) o;

            String eActor = e.getActor();
            // An element's empty actor is normalised the same way; a block matches when both
            // actors are null or they are equal ignoring case, so asking for an empty actor
            // matches a block with no actor attribute.
            if (eActor == null || eActor.equals("")) {
                eActor = getDefaultActor();
            }

            if ((eActor == null && actor == null)
                    || (eActor != null && eActor.
                    equalsIgnoreCase(actor))) {
                result.add(e);
            }
        }

        // Detaching waits until the child iteration has finished, so the child list is not changed
        // while it is being read.
        if (remove) {
            for (int j = 0; j < result.size(); j++) {
                ((NodeImpl) result.get(j)).detachNode();
            }
        }

        // The iterator runs over the collected list, so later additions to or removals from the
        // header's children do not change what it yields.
        return result.listIterator();
    }

    public SOAPElement getSOAPElement(Name name) {
        // Every child name yields a pooled header element with a cloned name; no name is rejected
        // here.
        final SOAPElementImpl element = newHeaderElement();
        element.name = (Name) ((NameImpl) name).clone();
        return element;
    }

    protected String getActorNextURI() {
        return "http://schemas.xmlsoap.org/soap/actor/next";
    }

    protected String getDefaultActor() {
        return null;
    }

    protected SOAPElementImpl newHeaderElement() {
        return (SOAPElementImpl) SAAJNodePool.getNode(8);
    }

    public void recycleNode() {
        super.recycleNode();
        // A parent is cast to SOAPEnvelopeImpl, so a header that has one must sit in an envelope,
        // whose cache and usedHeader flag are then reset.
        if (parent != null) {
            ((SOAPEnvelopeImpl) parent).header = null;
            ((SOAPEnvelopeImpl) parent).usedHeader = false;
        }
    }

    /**
     * Returns the header blocks of the given actor whose mustUnderstand attribute is true.
     */
    public Iterator examineMustUnderstandHeaderElements(String actor) {
        List result = new ArrayList();
        for (Iterator it = getHeaderElements(actor, false); it.hasNext();) {
            SOAPHeaderElement e = (SOAPHeaderElement) it.next();
            // getMustUnderstand can throw SOAPFaultException on a block whose flag is neither 1
            // nor 0, which ends this scan.
            if (e.getMustUnderstand())
                result.add(e);
        }
        return result.listIterator();
    }

    /**
     * Returns every header block, whatever its actor.
     */
    public Iterator examineAllHeaderElements() {
        return getAllHeaderElements(false);
    }

    /**
     * Returns and detaches every header block, whatever its actor.
     */
    public Iterator extractAllHeaderElements() {
        return getAllHeaderElements(true);
    }

    private Iterator getAllHeaderElements(boolean remove) {
        List result = new ArrayList();
        // Non-header-element children such as text nodes are skipped; the actor is not checked at
        // all.
        for (Iterator it = getChildElements(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof SOAPHeaderElement)
                result.add(o);
        }
        if (remove) {
            for (int j = 0; j < result.size(); j++) {
                ((NodeImpl) result.get(j)).detachNode();
            }
        }
        return result.listIterator();
    }
}
