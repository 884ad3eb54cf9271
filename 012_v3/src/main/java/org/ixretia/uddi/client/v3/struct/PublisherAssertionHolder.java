/*
 * Mutable box for one PublisherAssertion that exposes it both typed and as Object through the
 * Holder interface, and reports its class, loaded by name on first request.
 */
package org.ixretia.uddi.client.v3.struct;

public class PublisherAssertionHolder implements org.garnetor.wasp.types.Holder {

	/** Public outgoing parameterstruct*/
	public PublisherAssertion value;

	public PublisherAssertionHolder() {
	}

	public PublisherAssertionHolder(PublisherAssertion value) {
		this.value = value;
	}

	public PublisherAssertion getValue() {
		return value;
	}

	public void setValue(PublisherAssertion value) {
		this.value = value;
	}

	public Object getObjectValue() {
		return value;
	}

	/**
	 * A non-null value that is not a PublisherAssertion throws ClassCastException; null is stored
	 * as is.
	 */
	public void setObjectValue(Object value) {
		this.value = (PublisherAssertion)value;
	}

	/**
	 * Cached after the first getValueClass call; concurrent first calls may each run loadClass
	 * before the field is set.
	 */
	static Class publisherAssertionClass;
	public Class getValueClass() {
		return publisherAssertionClass != null ? publisherAssertionClass :
			(publisherAssertionClass =
				loadClass("org.ixretia.uddi.client.v3.struct.PublisherAssertion"));
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying it as the
	 * cause, so callers need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw ((NoClassDefFoundError) new NoClassDefFoundError().initCause(e));
		}
	}
}
