/*
 * Fits the inherited body to SOAP 1.2: the parent asks it for the Fault and encodingStyle names,
 * and it hands out fault nodes from SAAJNodePool key 1204 and other child elements from key 1209.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;

import javax.xml.soap.Name;

public class SOAPBodyImpl extends com.ixretia.saaj.soap.SOAPBodyImpl {

    protected Name getFaultName() {
        return SOAP12Constants.FAULT;
    }

    protected SOAPElementImpl newFault() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1204);
    }

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }

}
