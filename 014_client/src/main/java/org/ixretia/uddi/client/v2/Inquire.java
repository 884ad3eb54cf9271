/*
 * Declares the ten inquiry operations of the version 2.0 client; each takes one request struct and
 * returns one result struct, and each declares the v2 UDDIException. UDDIInquiryStub builds
 * dynamic proxies for this interface, so a call on an instance from getInstance(String) or
 * getInstance(ServiceClient) goes to the stub as invocation handler rather than to a class written
 * for it.
 */
package org.ixretia.uddi.client.v2;

/**
 * Inquire interface for WASP UDDI client.
 */
public interface Inquire {

        /**
         * Each find_ method returns a list struct except find_binding, which returns the same
         * BindingDetail type as get_bindingDetail.
         */
        public org.ixretia.uddi.client.v2.struct.BindingDetail find_binding(org.ixretia.uddi.client.v2.struct.Find_binding body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.BusinessList find_business(org.ixretia.uddi.client.v2.struct.Find_business body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.RelatedBusinessesList find_relatedBusinesses(org.ixretia.uddi.client.v2.struct.Find_relatedBusinesses body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.ServiceList find_service(org.ixretia.uddi.client.v2.struct.Find_service body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.TModelList find_tModel(org.ixretia.uddi.client.v2.struct.Find_tModel body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.BindingDetail get_bindingDetail(org.ixretia.uddi.client.v2.struct.Get_bindingDetail body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.BusinessDetail get_businessDetail(org.ixretia.uddi.client.v2.struct.Get_businessDetail body) throws org.ixretia.uddi.client.v2.UDDIException;
        /**
         * get_businessDetailExt has its own request and result types, separate from
         * get_businessDetail.
         */
        public org.ixretia.uddi.client.v2.struct.BusinessDetailExt get_businessDetailExt(org.ixretia.uddi.client.v2.struct.Get_businessDetailExt body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.ServiceDetail get_serviceDetail(org.ixretia.uddi.client.v2.struct.Get_serviceDetail body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.TModelDetail get_tModelDetail(org.ixretia.uddi.client.v2.struct.Get_tModelDetail body) throws org.ixretia.uddi.client.v2.UDDIException;


}
