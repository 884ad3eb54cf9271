/*
 * Holds the children of an export element and its push flag. Every add method appends to one
 * shared list, so the original order of mixed children is kept. Each typed getter builds a new
 * list by filtering that shared list on an exact implementation class. That class is looked up by
 * name once and cached in a static field. Lookup by QName scans the same list.
 */
package com.ixretia.wasp.dd;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Export;
import org.ixretia.wasp.dd.FaultSerialization;
import org.ixretia.wasp.dd.Handler;
import org.ixretia.wasp.dd.HeaderProcessor;
import org.ixretia.wasp.dd.Interceptor;
import org.ixretia.wasp.dd.NamedPart;
import org.ixretia.wasp.dd.Processing;
import org.ixretia.wasp.dd.Serialization;
import org.ixretia.wasp.dd.ServiceInstance;

/**
 * From wasp/webservice.dtd:
 * - ELEMENT export ((interceptor | serialization | faultSerialization |
 * headerProcessor | handler | serviceInstance | processing)*)
 *   ATTLIST export
 *
 */
public class ExportImpl extends DeploymentPartDImpl
		implements Export {

	// CHILDREN
	/*
	* (interceptor | serialization | faultSerialization |
	* headerProcessor | handler | serviceInstance | processing)*
	* All children are kept in one list to keep their order right.
	*/

	private List wholeMess = new Vector();

	/**
	 * When true, DescriptorHelper treats this export's contents as pushed into processings of
	 * dependent descriptors.
	 */
	private boolean push = false;



	public ExportImpl(DeploymentDescriptor dd) {
		super(dd);
	}

	public ExportImpl(DeploymentDescriptor dd, DeploymentPart parent) {
		super(dd, parent);
	}

	// interceptor

	public void addInterceptor(Interceptor interceptor) {
		wholeMess.add(interceptor);
	}

	/**
	 * Cached on the first getInterceptors call and then reused by every instance; the other static
	 * Class fields below work the same way.
	 */
	static Class interceptorImplClass;

	public List getInterceptors() {
		// Matching uses the exact class, so subclasses of InterceptorImpl, or other
		// implementations of Interceptor, added here are not returned.
		return getList((interceptorImplClass == null) ? (interceptorImplClass = classForName("com.ixretia.wasp.dd.InterceptorImpl")) : interceptorImplClass);
	}

	// serialization

	public void addSerialization(Serialization serialization) {
		wholeMess.add(serialization);
	}

	static Class serializationImplClass;

	public List getSerializations() {
		return getList((serializationImplClass == null) ? (serializationImplClass = classForName("com.ixretia.wasp.dd.SerializationImpl")) : serializationImplClass);
	}

	// faultSerialization

	public void addFaultSerialization(FaultSerialization faultSerialization) {
		wholeMess.add(faultSerialization);
	}

	static Class faultSerializationImplClass;

	public List getFaultSerializations() {
		return getList((faultSerializationImplClass == null) ? (faultSerializationImplClass = classForName("com.ixretia.wasp.dd.FaultSerializationImpl")) : faultSerializationImplClass);
	}

	// headerProcessor

	public void addHeaderProcessor(HeaderProcessor headerProcessor) {
		wholeMess.add(headerProcessor);
	}

	static Class headerProcessorImplClass;

	public List getHeaderProcessors() {
		return getList((headerProcessorImplClass == null) ? (headerProcessorImplClass = classForName("com.ixretia.wasp.dd.HeaderProcessorImpl")) : headerProcessorImplClass);
	}

	// handler

	public void addHandler(Handler handler) {
		wholeMess.add(handler);
	}

	static Class handlerImplClass;

	public List getHandlers() {
		return getList((handlerImplClass == null) ? (handlerImplClass = classForName("com.ixretia.wasp.dd.HandlerImpl")) : handlerImplClass);
	}

	// serviceInstance

	public void addServiceInstance(ServiceInstance serviceInstance) {
		wholeMess.add(serviceInstance);
	}

	static Class serviceInstanceImplClass;

	public List getServiceInstances() {
		return getList((serviceInstanceImplClass == null) ? (serviceInstanceImplClass = classForName("com.ixretia.wasp.dd.ServiceInstanceImpl")) : serviceInstanceImplClass);
	}

	// processing

	public void addProcessing(Processing processing) {
		wholeMess.add(processing);
	}

	static Class processingImplClass;

	public List getProcessings() {
		return getList((processingImplClass == null) ? (processingImplClass = classForName("com.ixretia.wasp.dd.ProcessingImpl")) : processingImplClass);
	}

	// ATTRIBUTES

	// PUSH
	public boolean isPush() {
		return push;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	/**
	 * Accepts an object of any type; it appears in the typed getters only if its class matches
	 * exactly.
	 */
	public void addIntoMess(Object o) {
		wholeMess.add(o);
	}

	/**
	 * Returns the live list, so changes made through it change what every getter sees.
	 */
	public List getWholeMess() {
		return wholeMess;
	}

	/**
	 * Each call returns a new Vector in insertion order, so changes to the result do not affect
	 * the export.
	 */
	public List getList(Class cl) {
		List list = new Vector();
		Iterator it = wholeMess.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o.getClass().equals(cl)) {
				list.add(o);
			}
		}
		return list;
	}

	/**
	 * Returns the first NamedPart child whose name equals qname, or null if none matches; children
	 * that are not NamedPart are skipped.
	 */
	public Object getObjectByGivenQName(QName qname) {
		Iterator it = wholeMess.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof NamedPart) {
				if (((NamedPart) o).getName().equals(qname)) {
					return o;
				}
			}
		}
		return null;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, so the failure surfaces as an Error from
	 * the getter instead of a checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
