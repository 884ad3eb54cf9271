/*
 * Describes one tModel in summary form: a required name, a required key and optional descriptions,
 * with XML conversion to and from the UDDI v3 "tModelInfo" element through the shared Helper.
 * setName and setTModelKey reject null with E_MISSING_REQUIRED_ELEMENT. setTModelKey also passes
 * the key through StringHelper.whitespaceCollapse and limits the result to 255 characters. Both
 * argument constructors go through these setters, but the no-argument constructor does not. For
 * that reason check repeats the null tests, and it also catches a name that normalize has set to
 * null.
 */
package org.ixretia.uddi.client.v3.struct;

public class TModelInfo extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable
{
	/**
	 * Required: setName refuses null, but the field is null after the no-argument constructor
	 * until a name is set.
	 */
	protected Name name;
	/**
	 * Optional and created lazily by addDescription. Null means no descriptions.
	 */
	protected DescriptionArrayList descriptionArrayList;
	/**
	 * Required key, stored as returned by whitespaceCollapse. Strings are immutable, so clone
	 * shares it without copying.
	 */
	protected String tModelKey;



	public TModelInfo() {
		// empty default constructor
	}

	/**
	 * Name is set first, so a null name throws before the key is examined.
	 */
	public TModelInfo(Name name, String tModelKey) throws org.ixretia.uddi.InvalidParameterException {
		this.setName(name);
		this.setTModelKey(tModelKey);
	}

	/**
	 * The description list is set last and may be null.
	 */
	public TModelInfo(Name name, String tModelKey, DescriptionArrayList descriptionArrayList) throws org.ixretia.uddi.InvalidParameterException {
		this.setName(name);
		this.setTModelKey(tModelKey);
		this.setDescriptionArrayList(descriptionArrayList);
	}

	public Name getName() {
		return name;
	}

	public void setName(Name name) throws org.ixretia.uddi.InvalidParameterException {
		if (name == null) {
			// The message comes from the resource bundle, with the field path passed as its
			// parameter.
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name"));
		}

		this.name = name;
	}

	public void addDescription(Description item) {
		if (descriptionArrayList == null) {
			descriptionArrayList = new DescriptionArrayList();
		}
		descriptionArrayList.add(item);
	}

	public DescriptionArrayList getDescriptionArrayList() {
		return descriptionArrayList;
	}

	public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws org.ixretia.uddi.InvalidParameterException {
		this.descriptionArrayList = descriptionArrayList;
	}

	public String getTModelKey() {
		return tModelKey;
	}

	public void setTModelKey(String tModelKey) throws org.ixretia.uddi.InvalidParameterException {
		if (tModelKey == null) {
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey"));
		}
		if (tModelKey != null) {
			// The length limit below is applied to the value returned here, not to the argument as
			// given.
			tModelKey = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(tModelKey);
			// A value over 255 characters throws E_NAME_TOO_LONG and leaves the previously stored
			// key unchanged, because the assignment comes after this check.
			if (tModelKey.length() > 255) {
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
			}
		}

		this.tModelKey = tModelKey;
	}

	public java.lang.String toXML() {
		// As in the other structures, every toXML variant uses the same namespace, element name
		// and serializer singleton and differs only in the output target.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance());
	}


	public void toXML(StringBuffer buffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance(), buffer);
	}


	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance(), document);
	}


	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance(), writer);
	}


	public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance(), tokenWriter);
	}


	public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map prefixMap) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance(), tokenWriter, prefixMap);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(java.lang.String s)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		// Returns the deserializer's result cast to TModelInfo; any failure surfaces as one of the
		// declared exceptions or a ClassCastException.
		return (org.ixretia.uddi.client.v3.struct.TModelInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo",  org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer.getInstance(), s);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(org.w3c.dom.Element element)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer.getInstance(), element);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(java.io.Reader reader)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer.getInstance(), reader);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(org.garnetor.xml.Tokenizer tokenizer)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer.getInstance(), tokenizer);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map globalNamespaces)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo", org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer.getInstance(), tokenizer, globalNamespaces);
	}


	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();

		// Repeated here because the no-argument constructor bypasses setName, and normalize can
		// null the name.
		if (name == null) {
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name"));
		}
		// After the null test, validation of the name's content is delegated to Name.
		name.check();
		if (descriptionArrayList != null) {
			descriptionArrayList.check();
		}
		// The key is tested last, so when both are missing the name is reported. The key's length
		// is not rechecked here.
		if (tModelKey == null) {
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey"));
		}
	}


	/**
	 * Drops members that normalize to nothing; always returns false.
	 */
	public boolean normalize() {
		boolean changed = false;
		if (name != null) {
			// A name that normalizes to nothing becomes null, which makes a following check fail
			// with a missing name.
			if (name.normalize()) name = null; else changed = false;
		}
		if (descriptionArrayList != null) {
			if (descriptionArrayList.normalize()) descriptionArrayList = null; else changed = false;
		}

		return changed;
	}


	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		// Name and descriptions are replaced by their own clones; the key string is shared.
		TModelInfo theClone = (TModelInfo)super.clone();

		if (name != null) theClone.name = (Name)name.clone();
		if (descriptionArrayList != null) theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();

		return theClone;
	}


	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TModelInfo)) {
			return false;
		}
		TModelInfo current = this;
		TModelInfo other = (TModelInfo)o;
		// All three fields are compared null-safely; super.equals is not called.
		if (current.name != null ? !current.name.equals(other.name) : other.name != null) { return false; }
		if (current.descriptionArrayList != null ? !current.descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null) { return false; }
		if (current.tModelKey != null ? !current.tModelKey.equals(other.tModelKey) : other.tModelKey != null) { return false; }

		return true;
	}


	public int hashCode() {
		// Same 29-multiplier scheme: the parent hash, then name, descriptions and key, with null
		// counting as 0.
		int result = super.hashCode();

		result = 29 * result + (name != null ? name.hashCode() : 0);
		result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
		result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);

		return result;
	}


}
