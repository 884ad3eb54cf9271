/*
 * Gives per-port access to handler chains of a ServiceImpl as a JAX-RPC HandlerRegistry, holding
 * no chains itself and delegating to the service client the service maps to each port name.
 */
package com.ixretia.jaxrpc.rpc.handler;

import com.ixretia.jaxrpc.rpc.ServiceImpl;
import com.ixretia.wasp.webservice.HandlersImpl;
import com.ixretia.wasp.webservice.ServiceClientImpl;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerRegistry;

public class HandlerRegistryImpl implements HandlerRegistry {

	private ServiceImpl service;

	public HandlerRegistryImpl(ServiceImpl service) {
		this.service = service;
	}

	public List getHandlerChain(QName portName) {
		// getServiceClient resolves a namespace-less port name against the WSDL target namespace;
		// an unknown port yields null here.
		ServiceClientImpl sc = (ServiceClientImpl)service.getServiceClient(portName);
		if (sc==null)
			return null;
		return sc.getHandlers().getHandlerChain();
    }

	public void setHandlerChain(QName portName, List chain) {
		ServiceClientImpl sc = (ServiceClientImpl)service.getServiceClient(portName);
		// For an unknown port the given chain is dropped without any error.
		if (sc!=null)
			sc.getHandlers().setHandlerChain(chain);
	}
}
