package com.ixretia.wasp.dd;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.FaultSerialization;

/**
 * From wasp/webservice.dtd:
 * - ELEMENT faultSerialization EMPTY
 *   ATTLIST faultSerialization
 *     serializedExceptinClass CDATA #REQUIRED
 *     serializerClass         CDATA #REQUIRED
 *     deserializerClass       CDATA #REQUIRED
 *     fault_Code              NAMESPACE_DEFINED_CDATA #IMPLIED
 */
public class FaultSerializationImpl extends DeploymentPartDNCOImpl
	implements FaultSerialization {


	// ATTRIBUTES

	// SERIALIZER CLASS
	private String serializerClass;
	/**
	 * Class name used to deserialize the fault, paired with serializerClass.
	 */
	private String deserializerClass;

	// SERIALIZED EXCEPTION CLASS
	private String serializedExceptionClass;

	// FAULT CODE
	private QName faultCode;

	/**
	 * Not in the DTD attributes listed above; null unless set.
	 */
	private String faultActor;
	
	// FAULT DETAIL
    private QName faultDetail;


	/**
	 * Fields start null; the DTD marks the class names as required but nothing here checks them.
	 */
	public FaultSerializationImpl(DeploymentDescriptor dd) {
		super(dd);
	}

	public FaultSerializationImpl(DeploymentDescriptor dd, DeploymentPart parent) {
		super(dd, parent);
	}


	// SERIALIZER CLASS

	public String getSerializerClass() {
		return serializerClass;
	}

	public void setSerializerClass(String implClass) {
		this.serializerClass = implClass;
	}

	// DESERIALIZER CLASS

	public String getDeserializerClass() {
		return deserializerClass;
	}

	public void setDeserializerClass(String implClass) {
		this.deserializerClass = implClass;
	}

	// SERIALIZED EXCEPTION CLASS

	public String getSerializedExceptionClass() {
		return serializedExceptionClass;
	}

	public void setSerializedExceptionClass(String serializedClass) {
		this.serializedExceptionClass = serializedClass;
	}

	// FAULT CODE

	public QName getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(QName faultCode) {
		this.faultCode = faultCode;
	}

	// FAULT ACTOR

	public String getFaultActor() {
		return faultActor;
	}

	public void setFaultActor(String faultActor) {
		this.faultActor = faultActor;
	}

	// FAULT DETAIL
    
    public QName getFaultDetail() {
        return faultDetail;
    }
    
    public void setFaultDetail(QName faultDetail) {
        this.faultDetail = faultDetail;
    }
}
