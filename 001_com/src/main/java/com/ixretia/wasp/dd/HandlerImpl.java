/*
 * Holds a handler's settings: which message kinds it processes, stored as bit flags, plus its
 * headers, schemas and position. Flags start with every bit set, and each setter sets or clears
 * one bit without touching the others.
 */
package com.ixretia.wasp.dd;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Handler;
import org.ixretia.wasp.dd.Header;
import org.ixretia.wasp.dd.Schema;

/**
 * From wasp/webservice.dtd:
 * - ELEMENT handler EMPTY
 *   ATTLIST handler
 *     name                   NAMESPACE_DEFINED_CDATA #REQUIRED
 *     stage                  (inbound | outbound | bidirectional |
 *                             faultInBound | faultOutBound | allstages) “allstages”
 *     position               % position; "0">>
 */
public class HandlerImpl extends DeploymentPartDNCIOImpl implements Handler {
	
	/**
	 * Single bits combined in processingWay; DIRECTION_ALL is 1|2|4 = 7, the default.
	 */
	public static final int DIRECTION_NONE = 0x00000000;
	public static final int DIRECTION_IN  =  0x00000001;
	public static final int DIRECTION_OUT  = 0x00000002;
	public static final int DIRECTION_FAULT =0x00000004;
	public static final int DIRECTION_ALL = (DIRECTION_IN | DIRECTION_OUT | DIRECTION_FAULT);
	
	// PROCESSING WAY
	private int processingWay = DIRECTION_ALL;  
	
	// HEADERS
	private List headers = new ArrayList(); 
	
	// SCHEMATA
	private List schemata = new ArrayList(); 
	
	// POSITION
	private int position = 0;
	
	
	public HandlerImpl(DeploymentDescriptor dd) { 
		super(dd);
	}

	public HandlerImpl(DeploymentDescriptor dd, DeploymentPart parent) { 
		super(dd, parent);
	}

	// PROCESSING WAY
	
	public boolean isProcessingInMessages() {
		return ((processingWay & DIRECTION_IN) != 0);
	}

	public void setProcessingInMessages(boolean processingInMessages) {
		if (processingInMessages) {
			processingWay |= DIRECTION_IN;
		} else {
			// Clears only this bit: starting from 7, clearing the IN bit gives 7 & ~1 = 6, which
			// leaves OUT and FAULT set.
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

	public boolean isProcessingFaultMessages() {
		return ((processingWay & DIRECTION_FAULT) != 0);
	}


	public void setProcessingFaultMessages(boolean processingFaultMessages) {
		if (processingFaultMessages) {
			processingWay |= DIRECTION_FAULT;
		} else {
			processingWay &= ~DIRECTION_FAULT;
		}
	}

	// HEADERS

	public Header addHeader() {
		// Creates a header with the inherited descriptor and this handler as parent, and keeps it
		// before returning it for the caller to fill in.
		Header header = new HeaderImpl(dd, this);
		headers.add(header);
		return header;
	}

	public void addHeader(Header header) {
		headers.add(header);
	}

	/**
	 * Returns the live list; changes through it affect this handler.
	 */
	public List getHeaders() {
		return headers;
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

    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        this.position = position;
    }
}
