/*
 * Fits the inherited envelope to SOAP 1.2 by returning the 1.2 Header, Body and encodingStyle
 * names and a pooled node for each child: key 1203 for the body, 1207 for the header and 1209 for
 * any other element. Each factory casts the pooled node to SOAPElementImpl, so the pool must hold
 * that type under these keys.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;

import javax.xml.soap.Name;

public class SOAPEnvelopeImpl extends com.ixretia.saaj.soap.SOAPEnvelopeImpl {

    protected Name getHeaderName() {
        return SOAP12Constants.HEADER;
    }

    protected Name getBodyName() {
        return SOAP12Constants.BODY;
    }

    protected SOAPElementImpl newBody() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1203);
    }

    protected SOAPElementImpl newHeader() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1207);
    }

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }
}
