/*
 * Holds one PublisherAssertion in a public field through the Holder interface, with typed and
 * Object-based access and a lazily cached Class for the value type.
 */
package org.ixretia.uddi.client.v3.struct;

/**
 * @see org.garnetor.wasp.types.Holder
 */
public class PublisherAssertionHolder implements org.garnetor.wasp.types.Holder {
	public PublisherAssertion value;

	public PublisherAssertionHolder() {
	}

	public PublisherAssertionHolder(final PublisherAssertion value) {
		this.value = value;
	}

	public PublisherAssertion getValue() {
		return value;
	}

	public void setValue(final PublisherAssertion value) {
		this.value = value;
	}

	public Object getObjectValue() {
		return value;
	}

	/**
	 * A non-null value of another type throws ClassCastException; null is stored.
	 */
	public void setObjectValue(final Object value) {
		this.value = (PublisherAssertion) value;
	}

	public Class getValueClass() {
		// The Class is looked up once by name and kept in a static field shared by all holders; a
		// missing class surfaces as NoClassDefFoundError.
		if (publisherAssertionClass == null) {
			publisherAssertionClass = classForName("org.ixretia.uddi.client.v3.struct.PublisherAssertion");
		}
		return publisherAssertionClass;
	}

	static Class publisherAssertionClass;

	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
