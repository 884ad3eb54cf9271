package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionsDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionsSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Class Subscriptions.
 */
public class Subscriptions extends UDDIObject implements Cloneable, Serializable {

	//HEADER 

	/**
	 * The arraylist of subscription objects.
	 */

	protected SubscriptionArrayList subscriptionArrayList;

	

	//CONSTRUCTORS

	/**
	 * Creates a new Subscriptions instance.
	 */

	public Subscriptions() {
		// Does nothing.
	}

	/**
	 * Creates a new Subscriptions instance.
	 *
	 * @param subscriptionArrayList an <code>SubscriptionArrayList</code> value
	 * @exception InvalidParameterException if an error occurs
	 */

	public Subscriptions(SubscriptionArrayList subscriptionArrayList) throws InvalidParameterException {
		setSubscriptionArrayList(subscriptionArrayList);
	}
	
	/**
	 * Add a <code>Subscription</code>.
	 * If subscriptionArrayList was null, create new one.
	 * 
	 * @param  item a <code>Subscription</code> value
	 */
	
	public void addSubscription(Subscription item) {
		// The list is created lazily because it is null after the no-argument constructor and
		// after normalize() drops an empty list.
		if (subscriptionArrayList == null)
			subscriptionArrayList = new SubscriptionArrayList();
		subscriptionArrayList.add(item);
	}
	

	//ACCESSOR METHODS

	/**
	 * Gets the value of subscriptionArrayList.
	 *
	 * @return the value of subscriptionArrayList
	 */

	public SubscriptionArrayList getSubscriptionArrayList() {
		// Returns the live list, or null, so changes made through it change this object.
		return subscriptionArrayList;
	}

	/**
	 * Sets the value of subscriptionArrayList.
	 *
	 * @param  subscriptionArrayList The new subscriptionArrayList <code>SubscriptionArrayList</code> value
	 * @exception InvalidParameterException if an error occurs
	 */

	public void setSubscriptionArrayList(SubscriptionArrayList subscriptionArrayList) throws InvalidParameterException {
		// The reference is stored as given, with no copy; null is accepted and later treated as
		// "no subscriptions" by check, normalize, equals and hashCode.
		this.subscriptionArrayList = subscriptionArrayList;
	}

	//SERIALIZATION

	/**
	 * Create a XML string
	 *
	 * @return a <code>String</code>
	 */

	public String toXML() {
		// The namespace and root name match those expected by fromXML, so the output can be read
		// back.
		return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptions", SubscriptionsSerializer.getInstance());
	}

	/**
	 * Creates a XML document
	 *
	 * @param result a <code>StringBuffer</code>
	 */

	public void toXML(final StringBuffer result) {
		Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptions", SubscriptionsSerializer.getInstance(), result);
	}

	/**
	 * Creates a XML as DOM document
	 *
	 * @param document a <code>Document</code>
	 * @return an <code>Element</code>
	 */

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptions", SubscriptionsSerializer.getInstance(), document);
	}

	/**
	 * Write object to specified <code>Writer</code>.
	 * 
	 * @param writer Writer to write object representation as XML.
	 */

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptions", SubscriptionsSerializer.getInstance(), writer);
	}

	/**
	 * Writes object to token writer.
	 * 
	 * @param writer <code>TokenWriter</code> to write object representation as XML.
	 */

	public void toXML(TokenWriter writer) {
		Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptions", SubscriptionsSerializer.getInstance(), writer);
	}

	/**
	 * Entries in extMap are merged over the default serialization mapping, so they win on equal
	 * keys.
	 */
	public void toXML(TokenWriter writer, Map extMap) {
		Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptions", SubscriptionsSerializer.getInstance(), writer, extMap);
	}

	//DESERIALIZATION

	/**
	 * Deserialize from XML string representation.
	 *
	 * @param xmlString a <code>String</code>
	 * @return a <code>Subscriptions</code>
	 */

	public static Subscriptions fromXML(String xmlString) throws InvalidParameterException, WrappedException {
		// An InvalidParameterException raised while reading is thrown as is; any other failure
		// comes back as a WrappedException.
		return (Subscriptions) Helper.deserialize("urn:uddi-org:sub_v3", "subscriptions", SubscriptionsDeserializer.getInstance(), xmlString);
	}

	/**
	 * Deserialize <code>Subscriptions</code> from DOM <code>Element</code>. 
	 * Element must have local name "subscriptions" and namespace "urn:uddi-org:sub_v3".
	 *
	 * @param root a <code>Element</code>
	 * @return a <code>Subscriptions</code>
	 */

	public static Subscriptions fromXML(Element root)  throws InvalidParameterException, WrappedException {
		return (Subscriptions) Helper.deserialize("urn:uddi-org:sub_v3", "subscriptions", SubscriptionsDeserializer.getInstance(), root);
	}

	/**
	 * Deserialize <code>Subscriptions</code> from <code>Reader</code>. 
	 * Reader must contain stream of XML nodes, first nodes local name must
	 * be "subscriptions" and namespace "urn:uddi-org:sub_v3".
	 *
	 * @param reader a <code>Reader</code>
	 * @return a <code>Subscriptions</code>
	 */

	public static Subscriptions fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Subscriptions) Helper.deserialize("urn:uddi-org:sub_v3", "subscriptions", SubscriptionsDeserializer.getInstance(), reader);
	}

	/**
	 * Deserialize <code>Subscriptions</code> from <code>Tokenizer</code>.
	 * Local name should be "subscriptions" and namespace "urn:uddi-org:sub_v3".
	 *
	 * @param tokenizer a <code>Tokenizer</code>
	 * @return a <code>Subscriptions</code>
	 */
	
	public static Subscriptions fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Subscriptions) Helper.deserialize("urn:uddi-org:sub_v3", "subscriptions", SubscriptionsDeserializer.getInstance(), tokenizer);
	}

	/**
	 * Entries in extMap override the default deserialization mapping for matching element pairs.
	 */
	public static Subscriptions fromXML(Tokenizer tokenizer, Map extMap) throws InvalidParameterException, WrappedException {
		return (Subscriptions) Helper.deserialize("urn:uddi-org:sub_v3", "subscriptions", SubscriptionsDeserializer.getInstance(), tokenizer, extMap);
	}

	//HELPER METHODS

	/**
	 * Checks properties consistency.
	 *
	 * @exception InvalidParameterException if object fails consistency check
	 */

	public void check() throws InvalidParameterException {
		super.check();
		// A null list passes the check; only a present list is validated element by element.
		if (subscriptionArrayList != null)
			subscriptionArrayList.check();
	}

	/**
	 * Normalize the containing object if possible
	 * @return boolean indicating if the object is now empty (and therefore can now be discarded)
	 */
	public boolean normalize() {
		// Reports empty unless a non-empty list survives normalization, so a null list also counts
		// as empty.
		boolean empty = true;

		// delete subscriptionArrayList if it is empty
		if (subscriptionArrayList != null)
			if (((UDDIList) subscriptionArrayList).normalize())
				subscriptionArrayList = null;
			else
				empty = false;

		return empty;
	}

	/**
	 * Clone this object.
	 *
	 * @return a <code>Object</code> value
	 * @exception CloneNotSupportedException if an error occurs
	 */

	public Object clone() throws CloneNotSupportedException {

		// super.clone() copies the list reference, so the list is cloned below to keep additions
		// to the copy out of the original.
		Subscriptions obj = (Subscriptions) super.clone();
		if (subscriptionArrayList != null)
			obj.subscriptionArrayList = (SubscriptionArrayList) ((UDDIList) subscriptionArrayList).clone();

		return obj;
	}

	/**
	 * Checks for equality.
	 *
	 * @param obj an <code>Object</code> value
	 * @return a <code>boolean</code> value
	 */

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Subscriptions))
			return false;

		final Subscriptions objCast = (Subscriptions) obj;

		// Only the list decides equality: two instances are equal when both lists are null or the
		// lists are equal.
		boolean temp = subscriptionArrayList != null ? !subscriptionArrayList.equals((objCast).subscriptionArrayList) : (objCast).subscriptionArrayList != null;
		if (temp)
			return false;

		return true;
	}

	/**
	 * Compute hash code.
	 *
	 * @return an <code>int</code> value
	 */

	public int hashCode() {
		int result = super.hashCode();
		// Example: with super.hashCode() = h and a null list the result is 29 * h; a non-null list
		// adds its own hash.
		result = 29 * result + (subscriptionArrayList != null ? ((UDDIList) subscriptionArrayList).hashCode() : 0);
		return result;
	}

}
