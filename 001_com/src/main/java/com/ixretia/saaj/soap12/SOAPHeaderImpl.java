/*
 * Fits the inherited header to SOAP 1.2 with the 1.2 next-role URI, the ultimateReceiver role as
 * the default actor and the encodingStyle name. Header entries come from SAAJNodePool key 1208,
 * and other child elements from key 1209.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;

import javax.xml.soap.Name;

public class SOAPHeaderImpl extends com.ixretia.saaj.soap.SOAPHeaderImpl {

    protected String getActorNextURI() {
        return SOAP12Constants.ACTOR_NEXT_URI;
    }

    protected String getDefaultActor() {
        return "http://www.w3.org/2003/05/soap-envelope/role/ultimateReceiver";
    }

    protected SOAPElementImpl newHeaderElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1208);
    }

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }

}
