package com.ixretia.saaj.soap;

import javax.xml.soap.SOAPBodyElement;

/**
 * Child element of the SOAP body.
 */
public class SOAPBodyElementImpl extends SOAPElementImpl implements SOAPBodyElement {

    /**
     * Children of a body element are created the same way as under any other element.
     */
    protected SOAPElementImpl newElement() {
        return super.newElement();
    }
}
