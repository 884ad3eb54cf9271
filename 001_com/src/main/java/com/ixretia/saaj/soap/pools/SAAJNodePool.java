package com.ixretia.saaj.soap.pools;

import com.ixretia.saaj.soap.DetailEntryImpl;
import com.ixretia.saaj.soap.DetailImpl;
import com.ixretia.saaj.soap.SOAPBodyElementImpl;
import com.ixretia.saaj.soap.SOAPBodyImpl;
import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap.SOAPEnvelopeImpl;
import com.ixretia.saaj.soap.SOAPFaultImpl;
import com.ixretia.saaj.soap.SOAPHeaderElementImpl;
import com.ixretia.saaj.soap.SOAPHeaderImpl;
import com.ixretia.saaj.soap.TextImpl;

/**
 * Source of SOAP 1.1 tree nodes by type code: 1 body element, 2 envelope, 3 body, 4 fault,
 * 5 detail, 6 detail entry, 7 header, 8 header element, 9 plain element, 10 text.
 * Recycled nodes are cleared by recycleNode and left to the garbage collector, so every call gives
 * a new node.
 */
public class SAAJNodePool {

    /**
     * Returns a new node of the given type.
     *
     * @param type node type code
     * @return the node
     */
    public static Object getNode(int type) {
        // Codes 1 to 10 do not overlap the 1202 to 1209 codes of the SOAP 1.2 pool, so each code
        // maps to exactly one class.
        switch (type) {
            case 1: return new SOAPBodyElementImpl();
            case 2: return new SOAPEnvelopeImpl();
            case 3: return new SOAPBodyImpl();
            case 4: return new SOAPFaultImpl();
            case 5: return new DetailImpl();
            case 6: return new DetailEntryImpl();
            case 7: return new SOAPHeaderImpl();
            case 8: return new SOAPHeaderElementImpl();
            case 9: return new SOAPElementImpl();
            // Text is the only non-element node this pool makes.
            case 10: return new TextImpl();
            // Any other code, including 0 and the SOAP 1.2 codes, throws rather than returning
            // null.
            default: throw new IllegalArgumentException("Unknown node type: " + type);
        }
    }
}
