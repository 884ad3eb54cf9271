package com.ixretia.uddi.server.v3;

import com.ixretia.uddi.category.v3.CategoryApiImpl;

import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.valueset.caching.v3.UDDI_ValueSetCaching_PortType;
import org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValuesList;

/**
 * Stands in for the registry server's v3 value set caching API implementation (the client has no
 * in-process name for it; the stand-in endpoint serves it): the valid values of a value set are
 * the key values of the categories the category stand-in keeps for that taxonomy, all in one
 * chunk.
 */
public class ValueSetCachingApiImpl implements UDDI_ValueSetCaching_PortType {

    /** errno of a value set that is not known */
    static final int E_INVALID_KEY_PASSED = 10210;

    private static final ValueSetCachingApiImpl instance = new ValueSetCachingApiImpl();

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_ValueSetCaching_PortType getApiInstance() {
        return instance;
    }

    public ValidValuesList get_allValidValues(Get_allValidValues in0) throws UDDIException {
        List values = CategoryApiImpl.keyValues(in0.getTModelKey());
        if (values.isEmpty()) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "no value set kept for " + in0.getTModelKey());
        }
        try {
            ValidValuesList list = new ValidValuesList();
            for (Iterator it = values.iterator(); it.hasNext(); ) {
                list.addKeyValue((String) it.next());
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }
}
