/*
 * Holds the data of a UDDI v2 add_publisherAssertions request: a required authInfo string, a
 * required list of publisher assertions and a generic version attribute. Setters validate each
 * value as it is set, while check() validates the whole object again, because the no-arg
 * constructor and addPublisherAssertion bypass those setters. The toXML and fromXML overloads all
 * delegate to Helper with the same namespace, the same element name and the matching serializer or
 * deserializer singleton. clone, equals and hashCode each handle the same three fields.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Add_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v2.serialization.Add_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Add_publisherAssertions 
	extends UDDIObject
	implements Cloneable, Serializable {



	/**
	 * Stored trimmed and never null once set through the setter; its length is capped at
	 * Constants.L_AUTH_INFO[1].
	 */
	protected String authInfo;
	/**
	 * The setter rejects null but accepts an empty list; only check() demands at least one
	 * element.
	 */
	protected PublisherAssertionArrayList publisherAssertionArrayList;

	public Add_publisherAssertions() {
	}

	/**
	 * Setters run in order, so a null authInfo throws before the list or generic is examined.
	 */
	public Add_publisherAssertions(
		String authInfo,
		PublisherAssertionArrayList publisherAssertionArrayList,
		String generic)
		throws InvalidParameterException {
		setAuthInfo(authInfo);
		setPublisherAssertionArrayList(publisherAssertionArrayList);
		setGeneric(generic);
	}

	public String getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(String authInfo)
		throws InvalidParameterException {

		if (authInfo == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Add_publisherAssertions.authInfo"));
		}

		if (authInfo != null) {
	
			// Trimming comes before the length test, so surrounding whitespace never counts: "  ab
			// " is stored as "ab", length 2.
			authInfo = authInfo.trim();
			
			//Check if the length of the data is valid.
			if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
				// Only when SERVER_FLAG is 1 is an over-long value cut to the maximum. Any other
				// value throws E_NAME_TOO_LONG, with the actual and maximum lengths as message
				// arguments.
				if (Constants.SERVER_FLAG != 1) {
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                      ResourceBundle.getString("EXC_NameTooLong_P2",
										             new Object[]{String.valueOf(authInfo.length()),
	      										             String.valueOf(Constants.L_AUTH_INFO[1])}));
				} else {
					//Else if server.
					//Truncate the data (discard the data at index greater than maximum, i.e. L[1].
					authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]) ;
				}
			}
		}

		this.authInfo = authInfo;
	}

	/**
	 * Creates the list on first use, so callers can build the request item by item without calling
	 * the setter; the item itself is passed to add unchecked.
	 */
	public void addPublisherAssertion(PublisherAssertion item) {
		if (publisherAssertionArrayList == null) {
			publisherAssertionArrayList = new PublisherAssertionArrayList();
		}
		publisherAssertionArrayList.add(item);
	}

	public PublisherAssertionArrayList getPublisherAssertionArrayList() {
		return publisherAssertionArrayList;
	}

	public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList)
		throws InvalidParameterException {

		if (publisherAssertionArrayList == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString("EXC_IsNull_P1", "publisherAssertionArrayList"));

		}

		this.publisherAssertionArrayList = publisherAssertionArrayList;
	}

	/**
	 * Defaults to "2.0", so an object built with the no-arg constructor already passes the generic
	 * test in check().
	 */
	protected String generic = "2.0";

	/**
	This attribute is mandatory. The version of UDDI request or response.
	The Generic should be set to 2.0.
	*@return Returns the generic value.
	*/
		public String getGeneric() {
			return this.generic;
		}


		/**
		This attribute is mandatory. The version of UDDI request or response.
		The Generic should be set to 2.0.
		*@param generic attribute value.
		@throws InvalidParameterException if the generic is null.
		*/

		public void setGeneric(String generic)
		  throws InvalidParameterException {

			 // Only null is rejected; any other string, including an empty one, is stored
			 // untrimmed.
			 if (generic == null)
				 throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				 ResourceBundle.getString("EXC_IsNull_P1", "Add_publisherAssertions.generic"));

			this.generic = generic;
		}


		/**
		 * Every toXML overload differs only in the output target (string, buffer, DOM element,
		 * writer or token writer); the namespace, element name and serializer are identical.
		 */
		public String toXML() {
			return Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsSerializer.getInstance());
		}


		public void toXML(StringBuffer buffer) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsSerializer.getInstance(),
			buffer);
		}


		public Element toXML(Document document) {
			return Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsSerializer.getInstance(),
			document);
		}


		public void toXML(Writer writer) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsSerializer.getInstance(),
			writer);
		}


		public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsSerializer.getInstance(),
			tokenWriter);
		}


		public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsSerializer.getInstance(),
			tokenWriter,
			namespaces);
		}


		/**
		 * The fromXML overloads mirror toXML, and the cast relies on the deserializer singleton
		 * producing an Add_publisherAssertions.
		 */
		public static Add_publisherAssertions fromXML(String string) throws InvalidParameterException, WrappedException {
			return (Add_publisherAssertions)
			Helper.deserialize("urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsDeserializer.getInstance(),
			string);
		}


		public static Add_publisherAssertions fromXML(Element element) throws InvalidParameterException, WrappedException {
			return (Add_publisherAssertions)
			Helper.deserialize("urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsDeserializer.getInstance(),
			element);
		}


		public static Add_publisherAssertions fromXML(Reader reader) throws InvalidParameterException, WrappedException {
			return (Add_publisherAssertions)
			Helper.deserialize("urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsDeserializer.getInstance(),
			reader);
		}


		public static Add_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
			return (Add_publisherAssertions)
			Helper.deserialize("urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsDeserializer.getInstance(),
			tokenizer);
		}

		public static Add_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
			return (Add_publisherAssertions)
			Helper.deserialize("urn:uddi-org:api_v2",
			"add_publisherAssertions",
			Add_publisherAssertionsDeserializer.getInstance(),
			tokenizer,
			namespaces);
		}

	/**
	 * Checks run in order (the parent's checks, authInfo, list, generic), and the first failure
	 * throws E_MISSING_REQUIRED_ELEMENT.
	 */
	public void check()
		throws InvalidParameterException {
		super.check();

		if (authInfo == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Add_publisherAssertions.authInfo"));

			// An empty list fails here even though setPublisherAssertionArrayList(new
			// PublisherAssertionArrayList()) succeeded. A non-empty list then runs its own
			// check().
			if (publisherAssertionArrayList != null && publisherAssertionArrayList.size() >= 1) {
				publisherAssertionArrayList.check();
		} else {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Add_publisherAssertions.publisherAssertionArrayList"));
		}

		// check the generic
		if (generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Add_publisherAssertions.generic"));

	}

	/**
	Normalizes the nested list, dropping it when it normalizes to empty.
	Always returns false.
	*/

	public boolean normalize() {
		boolean authInfoOK = true;
		authInfoOK = false;

		boolean publisherAssertionArrayListOK = true;
		if (publisherAssertionArrayList != null) {
			if (((UDDIList)publisherAssertionArrayList).normalize()) {
				publisherAssertionArrayList = null;
			} else {publisherAssertionArrayListOK = false;}
		}
		publisherAssertionArrayListOK = false;

		boolean genericOK = true;
		genericOK = false;

		return authInfoOK && publisherAssertionArrayListOK && genericOK;

	}

	public Object clone()
		throws CloneNotSupportedException {
		// super.clone copies field references; the list is then replaced by its own clone so the
		// copy does not hold the same list instance, while the strings can be shared because they
		// are immutable.
		Add_publisherAssertions cloned = (Add_publisherAssertions)super.clone();


			if (publisherAssertionArrayList != null)
			cloned.publisherAssertionArrayList = (PublisherAssertionArrayList)((UDDIList)publisherAssertionArrayList).clone();
		return cloned;
	}


	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Add_publisherAssertions)) {
			return false;
		}

		boolean eq;

		Add_publisherAssertions that = (Add_publisherAssertions) object;

		// eq is true when the fields differ. Two nulls count as equal, and null against a non-null
		// value counts as different.
		eq = (this.authInfo != null) ? !this.authInfo.equals(that.authInfo) : that.authInfo != null;
		if (eq) {
			return false;
		}
		eq = (this.publisherAssertionArrayList != null) ? !this.publisherAssertionArrayList.equals(that.publisherAssertionArrayList) : that.publisherAssertionArrayList != null;
		if (eq) {
			return false;
		}
		eq = (this.generic != null) ? !this.generic.equals(that.generic) : that.generic != null;
		if (eq) {
			return false;
		}

		return true;
	}


    public int hashCode() {
		int result;

		// Seeds with the parent's hash, then folds in each field with multiplier 29, counting a
		// null field as 0.
		result = super.hashCode();
		result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
		result = 29 * result + (this.publisherAssertionArrayList != null ? ((UDDIList)this.publisherAssertionArrayList).hashCode() : 0);
		result = 29 * result + (this.generic != null ? this.generic.hashCode() : 0);

		return result;
    }
}
