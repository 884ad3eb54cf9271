/*
 * Models a UDDI version 2 validate_values request: a generic version string plus one list of
 * business entities, business services or tModels. Every list setter and adder calls clearChoice
 * first, so setting one list drops the other two. check() rejects an object that has no list or
 * more than one. All toXML and fromXML overloads pass the element name validate_values in
 * namespace urn:uddi-org:api_v2 to Helper, together with the matching serializer or deserializer
 * singleton. Helper adapts strings, readers, DOM nodes and token streams to that one pair.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Validate_valuesDeserializer;
import org.ixretia.uddi.client.v2.serialization.Validate_valuesSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Validate_values extends UDDIObject implements Cloneable, java.io.Serializable
{

	public Validate_values()
	{
	}

	/**
	 * Leaves all three lists null, so check() fails with E_UNSUPPORTED until one list is set or
	 * added.
	 */
	public Validate_values(String generic)
		throws InvalidParameterException
	{
		setGeneric(generic);
	}

	/**
	 * generic is set first, so a null generic throws before the list is stored; a null list leaves
	 * all three lists null.
	 */
	public Validate_values(String generic, BusinessEntityArrayList businessEntityArrayList)
		throws InvalidParameterException
	{
		setGeneric(generic);
		setBusinessEntityArrayList(businessEntityArrayList);
	}

	public Validate_values(String generic, BusinessServiceArrayList businessServiceArrayList)
		throws InvalidParameterException
	{
		setGeneric(generic);
		setBusinessServiceArrayList(businessServiceArrayList);
	}

	public Validate_values(String generic, TModelArrayList tModelArrayList)
		throws InvalidParameterException
	{
		setGeneric(generic);
		setTModelArrayList(tModelArrayList);
	}


	//--Choice business_entities

	protected BusinessEntityArrayList businessEntityArrayList;

	/**
	 * Creates the entity list on first use and keeps the items already in it, while the service
	 * and tModel lists are discarded.
	 */
	public void addBusinessEntity(BusinessEntity item)
	{
		if(businessEntityArrayList == null) 
		{

			businessEntityArrayList = new BusinessEntityArrayList();
		}
		
		// clearChoice also nulls this list, so it is saved and restored around the call. Example:
		// two addBusinessEntity calls followed by addTModel leave the entity list null and a
		// tModel list holding one item.
		BusinessEntityArrayList temp = businessEntityArrayList;
		clearChoice();
		businessEntityArrayList = temp;
		businessEntityArrayList.add(item);
	}

	public BusinessEntityArrayList getBusinessEntityArrayList()
	{
		return businessEntityArrayList;
	}
	

	public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList)
		throws InvalidParameterException
	{

		// Because clearing happens before the assignment, passing null leaves every choice empty,
		// not just this one.
		clearChoice();
		this.businessEntityArrayList = businessEntityArrayList;
	}

	//--Choice business_services

	protected BusinessServiceArrayList businessServiceArrayList;

	public void addBusinessService(BusinessService item)
	{
		if(businessServiceArrayList == null) 
		{

			businessServiceArrayList = new BusinessServiceArrayList();
		}
		
		BusinessServiceArrayList temp = businessServiceArrayList;
		clearChoice();
		businessServiceArrayList = temp;
		businessServiceArrayList.add(item);
	}

	public BusinessServiceArrayList getBusinessServiceArrayList()
	{
		return businessServiceArrayList;
	}
	

	public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList)
		throws InvalidParameterException
	{

		clearChoice();
		this.businessServiceArrayList = businessServiceArrayList;
	}

	//--Choice tModels

	protected TModelArrayList tModelArrayList;

	public void addTModel(TModel item)
	{
		if(tModelArrayList == null) 
		{

			tModelArrayList = new TModelArrayList();
		}
		
		TModelArrayList temp = tModelArrayList;
		clearChoice();
		tModelArrayList = temp;
		tModelArrayList.add(item);
	}

	public TModelArrayList getTModelArrayList()
	{
		return tModelArrayList;
	}
	

	public void setTModelArrayList(TModelArrayList tModelArrayList)
		throws InvalidParameterException
	{

		clearChoice();
		this.tModelArrayList = tModelArrayList;
	}

	/**
	 * The default means an instance built with the no-arg constructor already has a non-null
	 * generic.
	 */
	protected String generic = "2.0";
	public String getGeneric() { return generic; }

	public void setGeneric(java.lang.String generic)
		throws InvalidParameterException
	{

		// Any non-null value is accepted; null is rejected with E_MISSING_REQUIRED_ELEMENT and the
		// previous value stays in place.
		if (generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_values.generic"));
		this.generic = generic;
	}

	/**
	 * Shared by every list setter and adder; this is what keeps at most one list non-null through
	 * the public mutators.
	 */
	private void clearChoice()
	{
		businessEntityArrayList = null;
		businessServiceArrayList = null;
		tModelArrayList = null;
	}


	/**
	 * Helper writes into a StringWriter and returns its text; any failure surfaces as an unchecked
	 * RuntimeWrappedException.
	 */
	public String toXML()
	{
		return Helper.serialize(this,
							"urn:uddi-org:api_v2",
							"validate_values", 				Validate_valuesSerializer.getInstance());
	}
	

	/**
	 * The whole string is built first and then appended, so nothing is appended if serialization
	 * fails.
	 */
	public void toXML(StringBuffer stringBuffer)
	{
		Helper.serialize(this,
							"urn:uddi-org:api_v2",
							"validate_values", 				Validate_valuesSerializer.getInstance(), stringBuffer);
	}
	

	/**
	 * The element is created in the given document; Helper returns the first root element its
	 * Writer2Element collected.
	 */
	public Element toXML(Document document)
	{
		return Helper.serialize(this,
							"urn:uddi-org:api_v2",
							"validate_values", 				Validate_valuesSerializer.getInstance(), document);
	}
	

	public void toXML(Writer writer)
	{
		Helper.serialize(this,
							"urn:uddi-org:api_v2",
							"validate_values", 				Validate_valuesSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
	{
		Helper.serialize(this,
							"urn:uddi-org:api_v2",
							"validate_values", 				Validate_valuesSerializer.getInstance(), tokenWriter);
	}
	
	/**
	 * Helper copies ExtensionMapping.serializationMapping into a new map and puts these entries
	 * over it. Caller entries therefore win on duplicate keys, and the shared default map is left
	 * unchanged.
	 */
	public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map mapping)
	{
		Helper.serialize(this,
							"urn:uddi-org:api_v2",
							"validate_values", 				Validate_valuesSerializer.getInstance(), tokenWriter, mapping);
	}

	/**
	 * Parses through a StringReader and a pooled tokenizer, which is returned to the pool
	 * afterwards. The root must be validate_values in urn:uddi-org:api_v2, or match an
	 * ExtensionMapping entry. Anything else, or content after the root, ends in a
	 * WrappedException, while an InvalidParameterException is rethrown unwrapped.
	 */
	public static Validate_values fromXML(String string) throws InvalidParameterException, WrappedException
	{
		return (Validate_values)Helper.deserialize("urn:uddi-org:api_v2",
									"validate_values", 				Validate_valuesDeserializer.getInstance(), string);
	}

	public static Validate_values fromXML(Element element) throws InvalidParameterException, WrappedException
	{
		return (Validate_values)Helper.deserialize("urn:uddi-org:api_v2",
									"validate_values", 				Validate_valuesDeserializer.getInstance(), element);
	}

	public static Validate_values fromXML(Reader reader) throws InvalidParameterException, WrappedException
	{
		return (Validate_values)Helper.deserialize("urn:uddi-org:api_v2",
									"validate_values", 				Validate_valuesDeserializer.getInstance(), reader);
	}

	public static Validate_values fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
	{
		// A null mapping means only ExtensionMapping.deserializationMapping is consulted.
		return fromXML(tokenizer, (Map)null);	
	}

	public static Validate_values fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException
	{
		return (Validate_values)Helper.deserialize("urn:uddi-org:api_v2",
									"validate_values", 				Validate_valuesDeserializer.getInstance(), tokenizer, mapping);	
	}

	public void check()
		throws InvalidParameterException
	{
		// The superclass rules are checked before the choice rules.
		super.check();

		// exactly one of the choice lists must be set; the set one is checked first
		if(businessEntityArrayList != null) 
		{
			businessEntityArrayList.check();
			// The entity list is validated before the exclusivity test, so its own errors take
			// precedence.
			if(businessServiceArrayList != null || tModelArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Validate_values"));
		}
		else if(businessServiceArrayList != null) 
		{
			businessServiceArrayList.check();
			if(tModelArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Validate_values"));
		}
		else
		{
			// Having no list at all is reported with the same E_UNSUPPORTED code as having two.
			if(tModelArrayList == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Validate_values"));
			tModelArrayList.check();
		}

		// Repeated here because generic is a protected field that can be assigned without going
		// through setGeneric.
		if (generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_values.generic"));

	}

	
	public boolean normalize()
	{
		boolean result = true;
		// Each list whose own normalize() reports true is replaced by null; a list reporting false
		// is kept.
		if (businessEntityArrayList != null) {
			if (((UDDIList) businessEntityArrayList).normalize()) {
				businessEntityArrayList = null;
			} else {
				result = false;
			}
		}
		if (businessServiceArrayList != null) {
			if (((UDDIList) businessServiceArrayList).normalize()) {
				businessServiceArrayList = null;
			} else {
				result = false;
			}
		}
		if (tModelArrayList != null) {
			if (((UDDIList) tModelArrayList).normalize()) {
				tModelArrayList = null;
			} else {
				result = false;
			}
		}
		result = false;
		return result;
	}


	/**
	 * super.clone copies references, so each non-null list is replaced with the result of
	 * UDDIList.clone instead of pointing at this object's list. generic is an immutable String and
	 * is shared.
	 */
	public Object clone() throws java.lang.CloneNotSupportedException 
	{
		Validate_values theClone = (Validate_values)super.clone();

		if(businessEntityArrayList != null) {
			theClone.businessEntityArrayList= (BusinessEntityArrayList)((UDDIList) businessEntityArrayList).clone();
		}
		if(businessServiceArrayList != null) {
			theClone.businessServiceArrayList= (BusinessServiceArrayList)((UDDIList) businessServiceArrayList).clone();
		}
		if(tModelArrayList != null) {
			theClone.tModelArrayList= (TModelArrayList)((UDDIList) tModelArrayList).clone();
		}

		return theClone;

	}

	public boolean equals(Object o) 
	{
		if ( this == o )
			return true;
		if ( !( o instanceof Validate_values ) )
			return false;
		Validate_values _other = ( Validate_values ) o;
		
		// Each list and generic are compared null-safely: two nulls match, and a null against a
		// non-null does not.
		if(((businessEntityArrayList != null)?!businessEntityArrayList.equals(_other.businessEntityArrayList):_other.businessEntityArrayList != null)) return false;
		if(((businessServiceArrayList != null)?!businessServiceArrayList.equals(_other.businessServiceArrayList):_other.businessServiceArrayList != null)) return false;
		if(((tModelArrayList != null)?!tModelArrayList.equals(_other.tModelArrayList):_other.tModelArrayList != null)) return false;
		
		if(((generic != null)?!generic.equals(_other.generic):_other.generic != null)) return false;
		

		return true;
	}

	public int hashCode() 
	{
		int result = super.hashCode();
		// Starting from the superclass hash, each field is folded in with multiplier 29, and a
		// null field adds 0.
		result = 29 * result + ((businessEntityArrayList != null) ? ((UDDIList) businessEntityArrayList).hashCode() : 0);
		result = 29 * result + ((businessServiceArrayList != null) ? ((UDDIList) businessServiceArrayList).hashCode() : 0);
		result = 29 * result + ((tModelArrayList != null) ? ((UDDIList) tModelArrayList).hashCode() : 0);
		
		result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
		

		return result;
	}
	
}
