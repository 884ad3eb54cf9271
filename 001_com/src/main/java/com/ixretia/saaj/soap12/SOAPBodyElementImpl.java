/*
 * Gives body entries the SOAP 1.2 encodingStyle name, while child element creation goes straight
 * to the parent class rather than to SAAJNodePool.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;

import javax.xml.soap.Name;

public class SOAPBodyElementImpl extends com.ixretia.saaj.soap.SOAPBodyElementImpl {

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return super.newElement();
    }
}
