/*
 * Declares the version 1 inquiry operations, in which each method takes one request struct and
 * returns one response struct, and any failure is thrown as the version 1 UDDIException.
 * UDDIInquiryStub hands out implementations of this interface. It either loads a server-side class
 * by name or builds a dynamic proxy whose calls travel over SOAP to a service URL or
 * ServiceClient.
 */
package org.ixretia.uddi.client.v1;

import org.ixretia.uddi.client.v1.struct.BindingDetail;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.BusinessDetailExt;
import org.ixretia.uddi.client.v1.struct.BusinessList;
import org.ixretia.uddi.client.v1.struct.Find_binding;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.Find_service;
import org.ixretia.uddi.client.v1.struct.Find_tModel;
import org.ixretia.uddi.client.v1.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v1.struct.Get_businessDetail;
import org.ixretia.uddi.client.v1.struct.Get_businessDetailExt;
import org.ixretia.uddi.client.v1.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v1.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.ServiceList;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.TModelList;

/**
 * Inquiry API service definition (Version 1).
 */
public interface InquireSoap {

	/*
	 * UDDI methods: find_XXX
	 */
	public BindingDetail find_binding(Find_binding find_binding) throws UDDIException;

	/**
	 * Unlike find_binding, which returns a BindingDetail, the remaining find_ methods return list
	 * structs such as BusinessList, ServiceList and TModelList.
	 */
	public BusinessList find_business(Find_business find_business) throws UDDIException;

	public ServiceList find_service(Find_service find_service) throws UDDIException;

	public TModelList find_tModel(Find_tModel find_tModel) throws UDDIException;

	/*
	 * UDDI methods: get_xxxDetail
	 */
	public BindingDetail get_bindingDetail(Get_bindingDetail get_bindingDetail) throws UDDIException;

	/**
	 * Each get_ method returns the detail struct matching its request type.
	 */
	public BusinessDetail get_businessDetail(Get_businessDetail get_businessDetail) throws UDDIException;

	/**
	 * The extended business detail has its own request and response types, separate from
	 * get_businessDetail.
	 */
	public BusinessDetailExt get_businessDetailExt(Get_businessDetailExt get_businessDetailExt) throws UDDIException;

	public ServiceDetail get_serviceDetail(Get_serviceDetail get_serviceDetail) throws UDDIException;

	public TModelDetail get_tModelDetail(Get_tModelDetail get_tModelDetail) throws UDDIException;

}
