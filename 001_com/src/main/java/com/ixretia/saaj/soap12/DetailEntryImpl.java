/*
 * Gives the inherited detail-entry element the SOAP 1.2 encodingStyle attribute name and takes
 * each new child element from SAAJNodePool under key 1209.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;

import javax.xml.soap.Name;

public class DetailEntryImpl extends com.ixretia.saaj.soap.DetailEntryImpl {

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }
}
