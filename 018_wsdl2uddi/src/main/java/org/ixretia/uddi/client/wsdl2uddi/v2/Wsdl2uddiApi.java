/*
 * Declares the four wsdl2uddi operations a client can call. Two of them, publishing and
 * unpublishing a WSDL, take a request struct and return a WsdlDetail. The other two, getting or
 * finding service information, return WsdlServiceInfos. Every operation may throw the v2
 * UDDIException.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2;

import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfos;

public interface Wsdl2uddiApi {

	public WsdlDetail publish_wsdl(Publish_wsdl value) throws UDDIException;

	public WsdlDetail unpublish_wsdl(Unpublish_wsdl value) throws UDDIException;


	public WsdlServiceInfos get_wsdlServiceInfo(Get_wsdlServiceInfo value) throws UDDIException;


	public WsdlServiceInfos find_wsdlServiceInfo(Find_wsdlServiceInfo value) throws UDDIException;

}
