/*
 * Declares the version 1 publishing operations: deleting and saving bindings, businesses, services
 * and tModels, getting and discarding an auth token, reading registered info, and validating a
 * categorization. Each method takes one request struct and reports failure by throwing the version
 * 1 UDDIException. UDDIPublishStub returns implementations of this interface, either loaded in
 * process by class name or as a SOAP-backed dynamic proxy.
 */
package org.ixretia.uddi.client.v1;

import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.BindingDetail;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.Delete_binding;
import org.ixretia.uddi.client.v1.struct.Delete_business;
import org.ixretia.uddi.client.v1.struct.Delete_service;
import org.ixretia.uddi.client.v1.struct.Delete_tModel;
import org.ixretia.uddi.client.v1.struct.Discard_authToken;
import org.ixretia.uddi.client.v1.struct.DispositionReport;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v1.struct.RegisteredInfo;
import org.ixretia.uddi.client.v1.struct.Save_binding;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.client.v1.struct.Save_service;
import org.ixretia.uddi.client.v1.struct.Save_tModel;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.Validate_categorization;

/**
 * Publishing API service definition (Version 1).
 */
public interface PublishSoap {

	/*
	 * UDDI methods: delete_XXX
	 */
	public DispositionReport delete_binding(Delete_binding delete_binding) throws UDDIException;

	/**
	 * Every delete_ method returns a DispositionReport rather than the removed entity, so success
	 * is read from the report's results.
	 */
	public DispositionReport delete_business(Delete_business delete_business) throws UDDIException;

	public DispositionReport delete_service(Delete_service delete_service) throws UDDIException;

	public DispositionReport delete_tModel(Delete_tModel delete_tModel) throws UDDIException;

	/**
	 * discard_authToken returns a DispositionReport, while get_authToken below returns an
	 * AuthToken struct.
	 */
	public DispositionReport discard_authToken(Discard_authToken discard_authToken) throws UDDIException;

	public AuthToken get_authToken(Get_authToken get_authToken) throws UDDIException;

	/**
	 * get_registeredInfo returns a RegisteredInfo built from a Get_registeredInfo request.
	 */
	public RegisteredInfo get_registeredInfo(Get_registeredInfo get_registeredInfo) throws UDDIException;

	/*
	 * UDDI methods: save_XXX
	 */
	public BindingDetail save_binding(Save_binding save_binding) throws UDDIException;

	/**
	 * Each save_ method returns the detail struct of the entity kind it saved, for example
	 * save_business returns a BusinessDetail.
	 */
	public BusinessDetail save_business(Save_business save_business) throws UDDIException;

	public ServiceDetail save_service(Save_service save_service) throws UDDIException;

	/**
	 * validate_categorization, declared next, also answers with a DispositionReport.
	 */
	public TModelDetail save_tModel(Save_tModel save_tModel) throws UDDIException;

	/*
	 * Taxonomy-specific method: validate_categorization
	 */
	public DispositionReport validate_categorization(Validate_categorization validate_categorization) throws UDDIException;

}
