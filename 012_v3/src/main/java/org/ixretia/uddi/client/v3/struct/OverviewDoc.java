/*
 * Holds a UDDI v3 overviewDoc, which is an optional list of descriptions and an optional
 * overviewURL, and check requires at least one of the two. It converts that value to and from XML
 * as the overviewDoc element of the urn:uddi-org:api_v3 namespace, through Helper with the
 * singleton OverviewDocSerializer and OverviewDocDeserializer. Descriptions are added one at a
 * time through addDescription or replaced as a whole through setDescriptionArrayList. normalize,
 * clone, equals and hashCode all treat a null field as absent.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.OverviewDocDeserializer;
import org.ixretia.uddi.client.v3.serialization.OverviewDocSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OverviewDoc extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Optional descriptions; null means absent, and addDescription creates the list on first use.
	 */
	protected DescriptionArrayList descriptionArrayList;
	
	
	/**
	 * Optional URL; when descriptionArrayList is null, check needs this to be set.
	 */
	protected OverviewURL overviewURL;
	
	
	public OverviewDoc() {
	}
	
	public OverviewDoc(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
		setDescriptionArrayList(descriptionArrayList);
	}
	
	/**
	 * Sets both parts; either may be null, though check fails if both are.
	 */
	public OverviewDoc(DescriptionArrayList descriptionArrayList, OverviewURL overviewURL) throws InvalidParameterException {
		setDescriptionArrayList(descriptionArrayList);
		setOverviewURL(overviewURL);
	}
	
	public OverviewDoc(OverviewURL overviewURL) throws InvalidParameterException {
		setOverviewURL(overviewURL);
	}
	
	
	/**
	 * Creates the list on first use and appends to it, so repeated calls gather descriptions in
	 * call order instead of replacing them.
	 */
	public void addDescription(Description i) {
		if(descriptionArrayList == null) descriptionArrayList = new DescriptionArrayList();

		DescriptionArrayList temp = descriptionArrayList;
		clearChoice("descriptionArrayList");
		descriptionArrayList = temp;
		descriptionArrayList.add(i);
	}
	
	
	public DescriptionArrayList getDescriptionArrayList() {
		return descriptionArrayList;
	}
	
	public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
		clearChoice("descriptionArrayList");
		this.descriptionArrayList = descriptionArrayList;
	}
	
	
	public OverviewURL getOverviewURL() {
		return overviewURL;
	}
	
	public void setOverviewURL(OverviewURL overviewURL) {
		this.overviewURL = overviewURL;
	}

	private void clearChoice(String name) {
		if(name.equals("descriptionArrayList")) {
		} else if(name.equals("overviewURL")) {
		}
	}
	
	
	/**
	 * Every toXML overload writes the overviewDoc element through Helper and the shared
	 * serializer. They differ only in the target: a String, a StringBuffer, a Document's Element,
	 * a Writer, or a TokenWriter with an optional custom mapping.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "overviewDoc", OverviewDocSerializer.getInstance());
	}
	
	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "overviewDoc", OverviewDocSerializer.getInstance(), stringBuffer);
	}
	
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "overviewDoc", OverviewDocSerializer.getInstance(), document);
	}
	
	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "overviewDoc", OverviewDocSerializer.getInstance(), writer);
	}
	
	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "overviewDoc", OverviewDocSerializer.getInstance(), tokenWriter);
	}
	
	public void toXML(TokenWriter tokenWriter, Map customMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "overviewDoc", OverviewDocSerializer.getInstance(), tokenWriter, customMapping);
	}
	
	
	/**
	 * Each fromXML overload has Helper read an overviewDoc element from the given source and casts
	 * the result to OverviewDoc.
	 */
	public static OverviewDoc fromXML(String xmlString) throws InvalidParameterException, WrappedException {
		return (OverviewDoc)Helper.deserialize("urn:uddi-org:api_v3", "overviewDoc", OverviewDocDeserializer.getInstance(), xmlString);
	}
	
	public static OverviewDoc fromXML(Element domTree) throws InvalidParameterException, WrappedException {
		return (OverviewDoc)Helper.deserialize("urn:uddi-org:api_v3", "overviewDoc", OverviewDocDeserializer.getInstance(), domTree);
	}
	
	public static OverviewDoc fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (OverviewDoc)Helper.deserialize("urn:uddi-org:api_v3", "overviewDoc", OverviewDocDeserializer.getInstance(), reader);
	}
	
	public static OverviewDoc fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (OverviewDoc)Helper.deserialize("urn:uddi-org:api_v3", "overviewDoc", OverviewDocDeserializer.getInstance(), tokenizer);
	}
	
	public static OverviewDoc fromXML(Tokenizer tokenizer, Map customMapping) throws InvalidParameterException, WrappedException {
		return (OverviewDoc)Helper.deserialize("urn:uddi-org:api_v3", "overviewDoc", OverviewDocDeserializer.getInstance(), tokenizer, customMapping);
	}
	
	
	/**
	 * Runs the base check and then the checks of whichever children are present. An instance with
	 * neither descriptions nor a URL fails with E_UNSUPPORTED and the EXC_CheckMethod_P1 message
	 * naming OverviewDoc.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		// With descriptions present, the URL stays optional and is checked only when set.
		if (descriptionArrayList != null) {
			descriptionArrayList.check();
			if (overviewURL != null) overviewURL.check();
		} else {
			// Without descriptions, the URL is required, and its own check decides validity.
			if (overviewURL != null) {
				overviewURL.check();
				if (descriptionArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "OverviewDoc"));
			} else throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "OverviewDoc"));
		}
	}
	
	/**
	 * Returns true only when both children end up null, so an enclosing object can drop this one;
	 * a child whose normalize returns true is set to null first. Example: descriptions that
	 * normalize to nothing and a null URL give descriptionArrayList = null and a true result.
	 */
	public boolean normalize() {
		boolean canBeNull = true;
		
		if (descriptionArrayList != null) {
			if (descriptionArrayList.normalize()) descriptionArrayList = null;
			else canBeNull = false;
		}
		
		if (overviewURL != null) {
			if (overviewURL.normalize()) overviewURL = null;
			else canBeNull = false;
		}
		
		if (overviewURL != null) {
			if (overviewURL.normalize()) overviewURL = null;
			else canBeNull = false;
		}
		
		return canBeNull;
	}
	
	/**
	 * Starts from the shallow copy made by super.clone and replaces each non-null child reference
	 * with that child's clone result.
	 */
	public Object clone() throws CloneNotSupportedException {
		OverviewDoc theClone = (OverviewDoc)super.clone();
		
		if (descriptionArrayList != null) theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
	
		if (overviewURL != null) theClone.overviewURL = (OverviewURL)overviewURL.clone();
	
		if (overviewURL != null) theClone.overviewURL = (OverviewURL)overviewURL.clone();
	
		return theClone;
	}
	
	/**
	 * Null-aware comparison of the descriptions and the URL; two instances with both fields null
	 * are equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof OverviewDoc)) return false;
		OverviewDoc other = (OverviewDoc)obj;
		
		if (descriptionArrayList != null) {
			if (!descriptionArrayList.equals(other.descriptionArrayList)) return false;
		} else if (other.descriptionArrayList != null) return false;
			
		if (overviewURL != null) {
			if (!overviewURL.equals(other.overviewURL)) return false;
		} else if (other.overviewURL != null) return false;
			
		return true;
	}
	
	/**
	 * Base hash times 29 plus the description hash, then times 29 plus the URL hash, with null
	 * counting as 0.
	 */
	public int hashCode() {
		int hash = super.hashCode();
		
		hash = 29*hash + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
		hash = 29*hash + (overviewURL != null ? overviewURL.hashCode() : 0);
		
		return hash;
	}
}
