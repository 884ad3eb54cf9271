/*
 * Holds a header processor's settings: four direction bits, the body-needed flag, understood
 * header names, header entries, schemas and position. Recording an understood header writes to two
 * collections at once: the name goes into a set and a new HeaderImpl goes into the header list.
 * Headers added directly go only into the list.
 */
package com.ixretia.wasp.dd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Header;
import org.ixretia.wasp.dd.HeaderProcessor;
import org.ixretia.wasp.dd.Schema;

/**
 * From wasp/webservice.dtd:
 * - ELEMENT headerProcessor EMPTY
 *   ATTLIST headerProcessor
 *     actorURI         CDATA #REQUIRED
 *     headerQNames        CDATA #IMPLIED
 *     soapBodyNeeded   (true|false) “false”
 *     direction        (inbound | outbound | bidirectional |
 *                       faultInBound | faultOutBound | allstages) “allstages”>
 */
public class HeaderProcessorImpl extends DeploymentPartDNCIOImpl
	implements HeaderProcessor {
	
	public static final int DIRECTION_NONE = 0x0000;
	public static final int DIRECTION_IN  =  0x0001;
	public static final int DIRECTION_OUT  = 0x0002;
	public static final int DIRECTION_IN_FAULT =0x0004;
	public static final int DIRECTION_OUT_FAULT =0x0008;
	/**
	 * DIRECTION_ALL is 1|2|4|8 = 15, so a new processor handles every direction.
	 */
	public static final int DIRECTION_ALL = (DIRECTION_IN | DIRECTION_OUT | DIRECTION_IN_FAULT | DIRECTION_OUT_FAULT);
	
	// PROCESSING WAY
	private int processingWay = DIRECTION_ALL;  
	

	// ATTRIBUTES
	private boolean needsBody = false;

	// WILL PROCESS HEADERS
	private Set headers = new HashSet();
	/**
	 * Ordered header entries, kept separately from the understood-name set.
	 */
	private List headers2 = new ArrayList();
	
	// SCHEMATA
	private List schemata = new ArrayList(); 			// of Schema

	// POSITION
	private int position = 0;

	public HeaderProcessorImpl(DeploymentDescriptor dd) {
		super(dd);
	}

	public HeaderProcessorImpl(DeploymentDescriptor dd, DeploymentPart parent) {
		super(dd, parent);
	}

	// WILL PROCESS HEADERS

	public void addUnderstoodHeader(QName headerName) {
		// Adding the same name twice leaves the set with one entry but adds two headers to
		// headers2.
		headers.add(headerName);
		
		// also record it as a header entry
		Header header = new HeaderImpl(dd, this);
		header.setName( headerName );
		// Goes through addHeader, so the new header lands in headers2 with this processor as
		// parent.
		addHeader(header);
		
	}

	/**
	 * Returns the live set; it holds only names given to addUnderstoodHeader, not headers added
	 * through addHeader.
	 */
	public Set getUnderstoodHeaders() {
		return headers;
	}

	// ATTRIBUTES

	public boolean isNeedsBody() {
		return needsBody;
	}

	public void setNeedsBody(boolean soapBodyNeeded) {
		this.needsBody = soapBodyNeeded;
	}
	
	// PROCESSING WAY
	
	public boolean isProcessingInMessages() {
		return ((processingWay & DIRECTION_IN) != 0);
	}

	public void setProcessingInMessages(boolean processingInMessages) {
		if (processingInMessages) {
			processingWay |= DIRECTION_IN;
		} else {
			processingWay &= ~DIRECTION_IN;
		}
	}

	public boolean isProcessingOutMessages() {
		return ((processingWay & DIRECTION_OUT) != 0);
	}

	public void setProcessingOutMessages(boolean processingOutMessages) {
		if (processingOutMessages) {
			processingWay |= DIRECTION_OUT;
		} else {
			processingWay &= ~DIRECTION_OUT;
		}
	}

	public boolean isProcessingInFaultMessages() {
		return ((processingWay & DIRECTION_IN_FAULT) != 0);
	}


	public void setProcessingInFaultMessages(boolean processingInFaultMessages) {
		if (processingInFaultMessages) {
			processingWay |= DIRECTION_IN_FAULT;
		} else {
			processingWay &= ~DIRECTION_IN_FAULT;
		}
	}

	public boolean isProcessingOutFaultMessages() {
		return ((processingWay & DIRECTION_OUT_FAULT) != 0);
	}


	public void setProcessingOutFaultMessages(boolean processingOutFaultMessages) {
		if (processingOutFaultMessages) {
			processingWay |= DIRECTION_OUT_FAULT;
		} else {
			// Starting from 15, clearing OUT_FAULT gives 15 & ~8 = 7; the other three directions
			// stay set.
			processingWay &= ~DIRECTION_OUT_FAULT;
		}
	}

	// HEADERS

	public Header addHeader() {
		// Headers created here are not added to the understood-name set.
		Header header = new HeaderImpl(dd, this);
		headers2.add(header);
		return header;
	}

	public void addHeader(Header header) {
		headers2.add(header);
	}

	/**
	 * Returns the live list, in insertion order.
	 */
	public List getHeaders(){
		return headers2;
	}

	// SCHEMATA

	public Schema addSchema(String namespaceURI, String location) {
		Schema schema = new SchemaImpl(dd, this);
		schema.setNamespaceURI(namespaceURI);
		schema.setSchemaLocation(location);
		schemata.add(schema);
		return schema;
	}

	public void addSchema(Schema schema) {
		schemata.add(schema);
	}

	public List getSchemas() {
		return schemata;
	}

    // POSITION
    
    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        this.position = position;
    }

}
