/*
 * Collects the parts of one processing section: interceptors, serializations, fault
 * serializations, header processors, handlers, nested processings, type mappings and schemas. All
 * of them go into one insertion-ordered list. Each add method appends to that list, and each
 * string-based add first builds the matching Impl object against the descriptor and sets its
 * fields. Each typed getter filters the list through getList by exact runtime class. It resolves
 * that class by name once and caches it in a static field.
 */
package com.ixretia.wasp.dd;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.DuplicatedNameException;
import org.ixretia.wasp.dd.FaultSerialization;
import org.ixretia.wasp.dd.Handler;
import org.ixretia.wasp.dd.HeaderProcessor;
import org.ixretia.wasp.dd.Interceptor;
import org.ixretia.wasp.dd.Processing;
import org.ixretia.wasp.dd.Schema;
import org.ixretia.wasp.dd.Serialization;
import org.ixretia.wasp.dd.TypeMapping;

public class ProcessingImpl extends DeploymentPartDNOImpl implements Processing {
	/**
	 * Plain flag, false by default, kept only for its accessors.
	 */
	private boolean ignorePushed = false;
	/**
	 * One store shared by every part kind, kept in insertion order; duplicates are kept, and the
	 * typed getters derive their views from it.
	 */
	private List wholeMess = new Vector();
	/**
	 * Filled lazily by the matching getter on its first call. These fields are static, so all
	 * instances share them.
	 */
	static Class interceptorImplClass;
	static Class serializationImplClass;
	static Class faultSerializationImplClass;
	static Class headerProcessorImplClass;
	static Class handlerImplClass;
	static Class processingImplClass;
	static Class typeMappingImplClass;
	static Class schemaImplClass;
	public ProcessingImpl(DeploymentDescriptor dd) {
		super(dd);
	}
	public ProcessingImpl(DeploymentDescriptor dd, DeploymentPart owner) {
		super(dd, owner);
	}
	public void addInterceptor(Interceptor interceptor) {
		wholeMess.add(interceptor);
	}
	public Interceptor addInterceptor(String name, String implementationClass) throws DuplicatedNameException {
		// The new interceptor gets only the descriptor, not this part as owner, and is appended
		// after the name and class are set.
		InterceptorImpl interceptor = new InterceptorImpl(getDeploymentDescriptor());
		interceptor.setName(name);
		interceptor.setImplementationClass(implementationClass);
		addInterceptor(interceptor);
		return interceptor;
	}
	public List getInterceptors() {
		// Only entries whose class is exactly InterceptorImpl are returned. An Interceptor of
		// another class, added through addInterceptor(Interceptor), stays in the whole list but
		// never shows up here.
		return getList(interceptorImplClass==null ? (interceptorImplClass=classForName("com.ixretia.wasp.dd.InterceptorImpl")) : interceptorImplClass);
	}
	public void addSerialization(Serialization serialization) {
		wholeMess.add(serialization);
	}
	public Serialization addSerialization(String name, String serializerClass, String deserializerClass) throws DuplicatedNameException {
		SerializationImpl serialization = new SerializationImpl(getDeploymentDescriptor());
        serialization.setName(name);
		serialization.setSerializerClass(serializerClass);
		serialization.setDeserializerClass(deserializerClass);
		addSerialization(serialization);
		return serialization;
	}
	public List getSerializations() {
		return getList(serializationImplClass==null ? (serializationImplClass=classForName("com.ixretia.wasp.dd.SerializationImpl")) : serializationImplClass);
	}

    public void addFaultSerialization(FaultSerialization faultSerialization) {
        wholeMess.add(faultSerialization);
    }

    public FaultSerialization addFaultSerialization(String name, String serializerClass, String deserializerClass) throws DuplicatedNameException {
        FaultSerializationImpl fs = new FaultSerializationImpl(getDeploymentDescriptor());
        fs.setName(name);
        fs.setSerializerClass(serializerClass);
        fs.setDeserializerClass(deserializerClass);
        addFaultSerialization(fs);
        return fs;
    }

    public List getFaultSerializations() {
        return getList(faultSerializationImplClass==null?(faultSerializationImplClass=classForName("com.ixretia.wasp.dd.FaultSerializationImpl")):faultSerializationImplClass);
    }

	public void addHeaderProcessor(HeaderProcessor headerProcessor) {
		wholeMess.add(headerProcessor);
	}
	public HeaderProcessor addHeaderProcessor(String name, String implementationClass) throws DuplicatedNameException {
		HeaderProcessorImpl hp = new HeaderProcessorImpl(dd);
		hp.setName(name);
		hp.setImplementationClass(implementationClass);
		addHeaderProcessor(hp);
		return hp;
	}
	public List getHeaderProcessors() {
		return getList(headerProcessorImplClass==null ? (headerProcessorImplClass=classForName("com.ixretia.wasp.dd.HeaderProcessorImpl")) : headerProcessorImplClass);
	}
	public void addHandler(Handler handler) {
		wholeMess.add(handler);
	}
	public Handler addHandler(String name, String implementationClass) throws DuplicatedNameException {
		HandlerImpl handler = new HandlerImpl(dd);
		handler.setName(name);
		handler.setImplementationClass(implementationClass);
		addHandler(handler);
		return handler;
	}
	public List getHandlers() {
		return getList(handlerImplClass==null ? (handlerImplClass=classForName("com.ixretia.wasp.dd.HandlerImpl")) : handlerImplClass);
	}
	public void addProcessing(Processing processing) {
		wholeMess.add(processing);
	}
	public Processing addProcessing(String name) throws DuplicatedNameException {
		// The nested processing is created by the descriptor's own addProcessing and then appended
		// here as well. If that call throws, nothing is appended.
		Processing processing = dd.addProcessing(name);
		addProcessing(processing);
		return processing;
	}
	public List getProcessings() {
		return getList(processingImplClass==null ? (processingImplClass=classForName("com.ixretia.wasp.dd.ProcessingImpl")) : processingImplClass);
	}
	public void addTypeMapping(TypeMapping typeMapping) {
		wholeMess.add(typeMapping);
	}
	public TypeMapping addTypeMapping(String name) throws DuplicatedNameException {
		TypeMappingImpl typeMapping = new TypeMappingImpl(getDeploymentDescriptor());
		typeMapping.setName(name);
		addTypeMapping(typeMapping);
		return typeMapping;
	}
	public List getTypeMappings() {
		return getList(typeMappingImplClass==null ? (typeMappingImplClass=classForName("com.ixretia.wasp.dd.TypeMappingImpl")) : typeMappingImplClass);
	}
	public Schema addSchema(String namespaceURI,String location) {
		SchemaImpl schema = new SchemaImpl(getDeploymentDescriptor());
		schema.setNamespaceURI(namespaceURI);
		schema.setSchemaLocation(location);
        addSchema(schema);
		return schema;
	}
	public List getSchemas() {
		return getList(schemaImplClass==null ? (schemaImplClass=classForName("com.ixretia.wasp.dd.SchemaImpl")) : schemaImplClass);
	}
	public void addSchema(Schema schema) {
		wholeMess.add(schema);
	}
	public boolean isIgnorePushed() {
		return ignorePushed;
	}
	public void setIgnorePushed(boolean ignore) {
		ignorePushed = ignore;
	}
	public void addIntoMess(Object o) {
		wholeMess.add(o);
	}
	public void removeFromMess(Object o) {
		// List.remove(Object) drops only the first equal entry, so a part added twice is still
		// present once afterwards.
		wholeMess.remove(o);
	}
	public List getWholeMess() {
		// Returns the live backing list, not a copy; changes made through it show up in every
		// typed getter.
		return wholeMess;
	}
	/**
	 * Builds a new Vector on each call by scanning the list in order and keeping non-null entries
	 * whose runtime class equals class1; subclasses do not match. For example, entries
	 * [HandlerImpl h, null, SchemaImpl s, HandlerImpl h2] with HandlerImpl give [h, h2]. Adding to
	 * the result does not change this part.
	 */
	public List getList(Class class1) {
		List list = new Vector();
		Iterator iterator = wholeMess.iterator();
		while (iterator.hasNext()) {
			Object o = iterator.next();
			if (o!=null && o.getClass().equals(class1)) {
				list.add(o);
			}
		}
		return list;
	}
	/**
	 * Used only to fill the static class caches from fully qualified names.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			// A missing class becomes NoClassDefFoundError, an unchecked Error, so the getters
			// need no throws clause.
			throw new java.lang.NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
