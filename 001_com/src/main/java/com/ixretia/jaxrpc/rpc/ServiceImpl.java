package com.ixretia.jaxrpc.rpc;

import com.ixretia.jaxrpc.rpc.handler.HandlerRegistryImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.Version;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Implementation of javax.xml.rpc.Service interface.
 *
 * There can be multiple ports defined in wsdl document. One ServiceClient instance
 * is created for each port. we does not want to parse wsdl until it is really necessary.
 * (mostly because of unnecessary imports parsing). So parseWSDL method parses wsdl
 * and fills map with Qname of port associated with ServiceClient instances which can
 * be used. Port Qnames without a namespace are resolved against the wsdl target namespace.
 */
public class ServiceImpl implements Service {

	private String wsdlURL;
	private QName serviceName;
	private HandlerRegistry handlerRegistry;
	//port qname to servicelcient map
	private Map portNameToServiceClient = new HashMap (1);
	private boolean wsdlParsed=false;
	private QName defaultPortName;
	private Map portNameToOperations = new HashMap(11, 0.75f);
	private String defaultTNS;

	ServiceImpl (String wsdlURL, QName serviceName) {
		this.wsdlURL=wsdlURL;
		this.serviceName = serviceName;
		// Without a WSDL there is nothing to parse, so the service starts with no ports and no
		// default port.
		if (wsdlURL==null) wsdlParsed=true;
	}

	public java.util.Iterator getPorts() {
		if(!wsdlParsed) {
			try {
				parseWSDL();
			} catch (ServiceException e) {
				// getPorts cannot throw a checked exception, so a parse failure is wrapped in an
				// unchecked one.
				throw new RuntimeWrappedException("Exception while parsing parsing wsdl:" + e, e);				
			}
		}
		return portNameToServiceClient.keySet().iterator();
	}

	public java.rmi.Remote getPort(java.lang.Class portInterface) throws javax.xml.rpc.ServiceException {
		return getPort(null, portInterface);
	}

	public java.rmi.Remote getPort(javax.xml.namespace.QName portName, java.lang.Class portInterface) throws javax.xml.rpc.ServiceException {
		if(!wsdlParsed) parseWSDL();
		//get ServiceClient associated with this port.
		ServiceClient serviceClient;
		// An explicit port name wins; otherwise the default port is used, which exists only when
		// the WSDL had exactly one port.
		if (portName!=null)
			serviceClient = getServiceClient(portName);
		else if (defaultPortName!=null) 
			serviceClient = getServiceClient(defaultPortName);
		else
			throw new ServiceException("Service can't be generated. Either not wsdl was supplied or " +
					               "portname was not specified.");
	
		Remote proxy;
		try {
			// If the port name matched no parsed port, serviceClient is null here and this call
			// fails with a NullPointerException.
			proxy = (Remote) serviceClient.createProxy(portInterface);
		} catch (LookupException e) {
			throw new ServiceException("Exception while creating service proxy."+e.getMessage());
		}
		return proxy;
	}

	public javax.xml.rpc.Call createCall(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
		return createCall(portName, (QName)null);
	}

	public javax.xml.rpc.Call createCall(javax.xml.namespace.QName portName, javax.xml.namespace.QName operationName) throws javax.xml.rpc.ServiceException {
		if(!wsdlParsed) parseWSDL();
		QName usedPortName=portName;
		ServiceClient baseServiceClient;
		if (usedPortName!=null)
			baseServiceClient = getServiceClient(usedPortName);
		else if (defaultPortName!=null) {
			usedPortName=defaultPortName;
			//check if mapping already contains this qname (can not cont. because of ns)
			baseServiceClient = getServiceClient(usedPortName);
		} else {
			throw new ServiceException("More than one port exist in wsdl (" + wsdlURL + "). Portname to be used must be specified.");
		}
		Call call;
		// A port not found in the WSDL still gets a call, built from a fresh client that carries
		// only the service and port names.
		if(baseServiceClient==null) {
			//if any call is called at this time, it is not from wsdl. creating
			//at soapserviceclient creates call system converter, it does not
			//parses wsdl, reads servicename, portname and WSTargetEndpoint from serviceClient
			baseServiceClient = ServiceClient.create();
			baseServiceClient.setWSDLServiceName(serviceName);
			baseServiceClient.setWSDLPortName(usedPortName.getLocalPart());
		}
		try {
			if(operationName==null) {	
				call = baseServiceClient.createCall();
			} else {
				call = baseServiceClient.createCall(operationName.getLocalPart());
			}
		} catch (LookupException e) {
			throw new ServiceException("Service client lookup problems during creating call."+e.getMessage(),e);
		}
		return call;
	}


	public javax.xml.rpc.Call createCall(javax.xml.namespace.QName portName, java.lang.String operationName) throws javax.xml.rpc.ServiceException {
		// The operation takes the port's namespace; a null portName fails here, before the default
		// port can be chosen.
		return createCall(portName, new QName(portName.getNamespaceURI(), operationName));
	}

	public javax.xml.rpc.Call createCall() throws javax.xml.rpc.ServiceException {
		return createCall(null);
	}

	public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
		if(!wsdlParsed) parseWSDL();
		// Operations are keyed by the port's local part only, so ports with the same local name in
		// different namespaces share one entry.
		List ops =(List)portNameToOperations.get(portName.getLocalPart());
		if (ops==null) {
			throw new ServiceException("Exception while creating calls - no such port"+portName+  " exist in " + wsdlURL);
		}
		Iterator it = ops.iterator();
		List calls = new ArrayList();
		String opName;
		while(it.hasNext()) {
			opName = (String)it.next();
			calls.add(createCall(portName, opName));
		}
		return (Call[])calls.toArray(new Call[0]);
	}

	public javax.xml.namespace.QName getServiceName() {
		return serviceName;
	}

	public java.net.URL getWSDLDocumentLocation() {
		try {
			return new URL(wsdlURL);
		} catch (MalformedURLException e) {
			throw new RuntimeWrappedException(e);
		}
			
	}

	public TypeMappingRegistry getTypeMappingRegistry() {
		throw new UnsupportedOperationException("Not supported by "+Version.getVersion());
	}

	public javax.xml.rpc.handler.HandlerRegistry getHandlerRegistry() {
		if(!wsdlParsed) 
			try {
				parseWSDL();
			} catch (ServiceException e) {
				throw new RuntimeWrappedException("Unable to parse service wsdl", e);
			}
		if(handlerRegistry==null) {
			handlerRegistry=new HandlerRegistryImpl(this);
		}
		return handlerRegistry;
	}


	/**
	 * Fills map with Qname->ServiceClient mapping. If
	 * there is not specified any name space for a port
	 * it is set to TNS of wsdl.
	 */
	private void parseWSDL() throws ServiceException {
		try {
			// A specific WSDL factory implementation is asked for by class name rather than the
			// platform default.
			WSDLFactory fact = WSDLFactory.newInstance("com.ibm.wsdl.factory.WSDLFactoryImpl");
			WSDLReader reader = fact.newWSDLReader();
			reader.setFeature("javax.wsdl.verbose",false);
			Definition def = reader.readWSDL(null, wsdlURL);
			// The target namespace is kept so that port names given without a namespace can be
			// resolved later in getServiceClient.
			defaultTNS = def.getTargetNamespace();
			QName wsdlServiceName = serviceName;
			//if no NamespaceURI for servicename is not defined, TNS will be used.
			if ("".equals(wsdlServiceName.getNamespaceURI()))
				wsdlServiceName = new QName(defaultTNS, serviceName.getLocalPart());
			javax.wsdl.Service service = def.getService(wsdlServiceName);
			if (service==null) {
				throw new ServiceException("Exception during parsing wsdl on location "+wsdlURL+ " - no such service present "+serviceName );
			}
			Map portsMap = service.getPorts();
			Iterator ports = portsMap.keySet().iterator();
			String portName;
			Port port;
			ServiceClient sc;
			int i =0;
			while(ports.hasNext()) {
				portName=(String)ports.next();
				port = (Port) portsMap.get(portName);
				sc=ServiceClient.create();
				sc.setWSDLServiceName(wsdlServiceName);
				sc.setWSDLPortName(portName);
				sc.setWSDLLocation(wsdlURL);
				QName portQName;
				// Ports are keyed with the namespace of the service's QName, which is the
				// namespace getServiceClient must produce for a lookup to succeed.
				portQName = new QName(service.getQName().getNamespaceURI(), portName);
				portNameToServiceClient.put(portQName, sc);
				//any other portname deffined explicitelly is used. If there is only one port used
				//a portname can be omitted.
				if(i++==0) {
					defaultPortName = new QName(wsdlServiceName.getNamespaceURI(), portName);
				} else 
					defaultPortName=null;
				Iterator operations = port.getBinding().getBindingOperations().iterator();
				BindingOperation opBinding;
				Operation op;
				List opNames = new ArrayList();
				while(operations.hasNext()) {
					opBinding = (BindingOperation)operations.next();
					op = opBinding.getOperation();
					opNames.add(op.getName());
					// The same list is put again on each pass; a port whose binding has no
					// operations never gets an entry, and getCalls then treats it as missing.
					portNameToOperations.put(portName, opNames);
				}
			}
		} catch (WSDLException e) {
			throw new ServiceException("Exception while parsing wsdl on location "+wsdlURL+" ."+e.getMessage());
		}
		// The flag is set only after a parse succeeds, so a failed parse is tried again on the
		// next call.
		wsdlParsed=true;
	}

	public ServiceClient getServiceClient(QName portName) {
		QName corrPortName=portName;
		// A port name with an empty namespace is looked up under the WSDL target namespace; before
		// any parse that namespace is still null.
		if("".equals(portName.getNamespaceURI())) {
			corrPortName = new QName(defaultTNS, portName.getLocalPart());
		}
		return (ServiceClient) portNameToServiceClient.get(corrPortName);
	}

}
