package com.ixretia.saaj.soap12.pools;

import com.ixretia.saaj.soap12.DetailImpl;
import com.ixretia.saaj.soap12.SOAPBodyElementImpl;
import com.ixretia.saaj.soap12.SOAPBodyImpl;
import com.ixretia.saaj.soap12.SOAPEnvelopeImpl;
import com.ixretia.saaj.soap12.SOAPFaultImpl;
import com.ixretia.saaj.soap12.SOAPHeaderElementImpl;
import com.ixretia.saaj.soap12.SOAPHeaderImpl;

/**
 * Source of SOAP 1.2 tree nodes by type code: 1202 envelope, 1203 body, 1204 fault, 1205 detail,
 * 1207 header, 1208 header element, 1209 element. Every call gives a new node.
 */
public class SAAJNodePool {

    /**
     * Returns a new node of the given type.
     *
     * @param type node type code
     * @return the node
     */
    public static Object getNode(int type) {
        // This pool has no text or detail-entry code, so 1201, 1206 and 1210 are rejected.
        switch (type) {
            case 1202: return new SOAPEnvelopeImpl();
            case 1203: return new SOAPBodyImpl();
            case 1204: return new SOAPFaultImpl();
            case 1205: return new DetailImpl();
            case 1207: return new SOAPHeaderImpl();
            case 1208: return new SOAPHeaderElementImpl();
            // 1209 gives a body element here, not a plain element.
            case 1209: return new SOAPBodyElementImpl();
            // Unknown codes throw rather than returning null.
            default: throw new IllegalArgumentException("Unknown node type: " + type);
        }
    }
}
