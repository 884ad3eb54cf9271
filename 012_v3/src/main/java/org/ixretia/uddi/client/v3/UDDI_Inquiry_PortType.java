package org.ixretia.uddi.client.v3;

import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.struct.Get_operationalInfo;
import org.ixretia.uddi.client.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v3.struct.OperationalInfos;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessesList;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.struct.ServiceList;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.ixretia.uddi.client.v3.struct.TModelList;

/**
 * UDDI definition of <b>UDDI_Inquiry_PortType</b> interface. Implementations
 * must provide the implementation for the specified uddi functionality.
 * 
 */
public interface UDDI_Inquiry_PortType {
    /**
     * @param body
     *            find_business to process.
     * @return businessList returned according to the input find_business.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public BusinessList find_business(Find_business body) throws UDDIException;

    /**
     * @param body
     *            find_service to process.
     * @return serviceList returned according to the input find_service.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public ServiceList find_service(Find_service body) throws UDDIException;

    /**
     * @param body
     *            find_binding to process.
     * @return bindingDetail returned according to the input find_binding.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public BindingDetail find_binding(Find_binding body) throws UDDIException;

    /**
     * @param body
     *            find_tModel to process.
     * @return tModelList returned according to the input find_tModel.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public TModelList find_tModel(Find_tModel body) throws UDDIException;

    /**
     * @param body
     *            get_businessDetail to process.
     * @return businessDetail returned according to the input
     *         get_businessDetail.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException;

    /**
     * @param body
     *            get_serviceDetail to process.
     * @return serviceDetail returned according to the input get_serviceDetail.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public ServiceDetail get_serviceDetail(Get_serviceDetail body) throws UDDIException;

    /**
     * @param body
     *            get_bindingDetail to process.
     * @return bindingDetail returned according to the input get_bindingDetail.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public BindingDetail get_bindingDetail(Get_bindingDetail body) throws UDDIException;

    /**
     * @param body
     *            get_tModelDetail to process.
     * @return tModelDetail returned according to the input get_tModelDetail.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public TModelDetail get_tModelDetail(Get_tModelDetail body) throws UDDIException;

    /**
     * @param body
     *            find_relatedBusinesses to process.
     * @return relatedBusinessesList returned according to the input
     *         find_relatedBusinesses.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public RelatedBusinessesList find_relatedBusinesses(Find_relatedBusinesses body) throws UDDIException;

    /**
     * @param body
     *            get_operationalInfo to process.
     * @return operationalInfos returned according to the input
     *         get_operationalInfo.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public OperationalInfos get_operationalInfo(Get_operationalInfo body) throws UDDIException;

    
}
