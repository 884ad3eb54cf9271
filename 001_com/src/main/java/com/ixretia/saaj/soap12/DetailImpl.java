/*
 * Fits the inherited detail element to SOAP 1.2 by returning the 1.2 Detail and encodingStyle
 * names and taking child elements from SAAJNodePool under key 1209, the same key detail entries
 * use.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;

import javax.xml.soap.Name;

public class DetailImpl extends com.ixretia.saaj.soap.DetailImpl {

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }

    protected Name getDetailName() {
        return SOAP12Constants.DETAIL;
    }
}
