package com.ixretia.uddi.server.v3;

import com.ixretia.uddi.category.v3.CategoryApiImpl;
import com.ixretia.uddi.standin.Store;

import java.util.Iterator;

import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.valueset.validation.v3.UDDI_ValueSetValidation_PortType;
import org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values;

/**
 * Stands in for the registry server's in-process v3 value set validation API implementation: the
 * key values of the category bags of the given entities must be categories kept by the category
 * stand-in for their taxonomy (any value of a taxonomy without kept categories is valid).
 */
public class ValueSetValidationApiImpl implements UDDI_ValueSetValidation_PortType {

    /** errno of a key value that is not in its value set */
    static final int E_INVALID_VALUE = 20200;

    private static final ValueSetValidationApiImpl instance = new ValueSetValidationApiImpl();

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_ValueSetValidation_PortType getApiInstance() {
        return instance;
    }

    public DispositionReport validate_values(Validate_values parameters) throws UDDIException {
        for (Iterator it = Store.each(parameters.getBusinessEntityArrayList()); it.hasNext(); ) {
            check(((BusinessEntity) it.next()).getCategoryBag());
        }
        for (Iterator it = Store.each(parameters.getBusinessServiceArrayList()); it.hasNext(); ) {
            check(((BusinessService) it.next()).getCategoryBag());
        }
        for (Iterator it = Store.each(parameters.getBindingTemplateArrayList()); it.hasNext(); ) {
            check(((BindingTemplate) it.next()).getCategoryBag());
        }
        for (Iterator it = Store.each(parameters.getTModelArrayList()); it.hasNext(); ) {
            check(((TModel) it.next()).getCategoryBag());
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    private static void check(CategoryBag bag) throws UDDIException {
        for (Iterator it = Store.each(bag == null ? null : bag.getKeyedReferenceArrayList()); it.hasNext(); ) {
            KeyedReference reference = (KeyedReference) it.next();
            if (!CategoryApiImpl.isValid(reference.getTModelKey(), reference.getKeyValue())) {
                throw new UDDIException(E_INVALID_VALUE, "invalid value " + reference.getKeyValue() + " of " + reference.getTModelKey());
            }
        }
    }
}
