/*
 * Models a two-valued enumeration, fromKey (0) and toKey (1), as shared instances made by the
 * private constructor. Lookups by name or by discriminator return those same instances, and any
 * other input maps to null.
 */
package org.ixretia.uddi.client.v3.struct;

public class Direction extends org.ixretia.uddi.client.base.UDDIObject implements java.lang.Cloneable, java.io.Serializable {
	public static final Direction fromKey = new Direction("fromKey", 0);
	public static final int DISC_fromKey = 0;
	public static final Direction toKey = new Direction("toKey", 1);
	public static final int DISC_toKey = 1;
	private String value;
	private int discriminator;

	public static Direction getDirection(String value) {
		if ("fromKey".equals(value))
			return fromKey;
		if ("toKey".equals(value))
			return toKey;

		return null;
	}

	/**
	 * For example, getDirection(1) returns toKey, while getDirection(2) returns null, so callers
	 * must handle an unknown value.
	 */
	public static Direction getDirection(int discriminator) {
		if (DISC_fromKey == discriminator)
			return fromKey;
		if (DISC_toKey == discriminator)
			return toKey;

		return null;
	}

	private Direction(String value, int discriminator) {
		this.value = value;
		this.discriminator = discriminator;
	}

	public String getValue() {
		return value;
	}

	public int getDiscriminator() {
		return discriminator;
	}

	/**
	 * For toKey this gives enum:toKey[1].
	 */
	public String toString() {
		return new StringBuffer().append("enum:").append(value).append('[').append(discriminator).append(']')
				.toString();
	}

	public void check() throws org.ixretia.uddi.InvalidParameterException {
	}

	/**
	 * Two Direction objects are equal exactly when their discriminators match; value is not
	 * compared.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Direction))
			return false;
		if (discriminator != ((Direction) o).getDiscriminator())
			return false;
		return true;
	}
}
