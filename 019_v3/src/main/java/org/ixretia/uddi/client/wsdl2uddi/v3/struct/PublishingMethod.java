/*
 * Models a closed set of three publishing methods as fixed instances, each pairing a string value
 * with an integer discriminator. Callers get an instance by looking it up by name or by number,
 * and compare instances with equals, which looks only at the discriminator.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;

public class PublishingMethod extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {
	
	
	public static final PublishingMethod rewrite = new PublishingMethod("rewrite", 0);
	public final static int DISC_rewrite = 0;
	
	public static final PublishingMethod reuse = new PublishingMethod("reuse", 1);
	public final static int DISC_reuse = 1;
	
	public static final PublishingMethod create = new PublishingMethod("create", 2);
	public final static int DISC_create = 2;
	
	
	/**
	 * Matching is exact and case-sensitive; any other string, including null, yields null rather
	 * than an exception.
	 */
	public static PublishingMethod getPublishingMethod(String s) {
		if ("rewrite".equals(s)) return PublishingMethod.rewrite;
		if ("reuse".equals(s)) return PublishingMethod.reuse;
		if ("create".equals(s)) return PublishingMethod.create;
		return null;
	}
	
	public static PublishingMethod getPublishingMethod(int disc) {
		if (0 == disc) return PublishingMethod.rewrite; 
		if (1 == disc) return PublishingMethod.reuse; 
		if (2 == disc) return PublishingMethod.create; 
		return null;
	}

	private String value;
	private int discriminator;
	
	private PublishingMethod(String value, int discriminator) { 
		this.value = value;
		this.discriminator = discriminator;
	}
	
	
	public String getValue() { 
		return value;
	}
	
	public int getDiscriminator() {
		return discriminator;
	}
	
	public String toString() {
		return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
	}
	
	
	public void check() throws org.ixretia.uddi.InvalidParameterException { 
	}

	/**
	 * Two instances with the same discriminator are equal even when they are not the same object,
	 * as with one rebuilt by deserialization; the value string is not compared.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof PublishingMethod)) return false;

		PublishingMethod that = (PublishingMethod)obj;
	
		boolean result;
	
		result = true;

		if (discriminator != that.getDiscriminator()) return false;
	
		return result;
	}    
	
	
	
}
