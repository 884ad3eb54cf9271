/*
 * Holds an optional list of tModel instance entries and turns it into XML, or back, as the element
 * tModelInstanceDetails in the urn:uddi-org:api namespace. Every conversion hands the work to
 * Helper together with the shared serializer or deserializer instance. The list may stay null
 * until the constructor, the setter or the add method supplies one. check, normalize, clone,
 * equals and hashCode all accept that null state. normalize drops a list that reports itself
 * empty, so a caller can then discard this whole object.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.v1.serialization.TModelInstanceDetailsDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelInstanceDetailsSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public
class TModelInstanceDetails
extends UDDIObject
implements Cloneable, Serializable
{
	// fields
	protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

	//constructors
	public
	TModelInstanceDetails()
	{
	}
	
	/**
	 * Constructor called with all required fields as arguments.
	 * @throws InvalidParameterException if some of the values are invalid.
	 */
	public
	TModelInstanceDetails(
		TModelInstanceInfoArrayList tModelInstanceInfoArrayList)
	 throws InvalidParameterException
	{
		// Goes through the setter, which stores the list reference as given, null included, with
		// no copy.
		setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
	}


	// aux methods

	public
	void
	addTModelInstanceInfo(TModelInstanceInfo item)
	{
		// Creates the list on first use, so getTModelInstanceInfoArrayList returns null until
		// something is added or set.
		if (this.tModelInstanceInfoArrayList==null)
			this.tModelInstanceInfoArrayList=new TModelInstanceInfoArrayList();
		this.tModelInstanceInfoArrayList.add(item);
	}


	// set/get methods
	public
	TModelInstanceInfoArrayList
	getTModelInstanceInfoArrayList()
	{
		return tModelInstanceInfoArrayList;
	}

	public
	void
	setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList)
	 throws InvalidParameterException
	{
		// No validation happens despite the declared exception, and the caller's list object
		// itself is kept, so later changes to it show up here.
		this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
	}


    // serialization/deserialization methods
    public String toXML()
    {
        // Every toXML overload passes the same namespace and element name; they differ only in
        // where the output goes: a returned String, an appended StringBuffer, a DOM Element
        // created in the given Document, a Writer or a TokenWriter.
        return Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance());
    }

    public void toXML(StringBuffer sb)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), sb);
    }

    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), document);
    }

    public void toXML(Writer w)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter tw)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), tw);
    }

    public void toXML(TokenWriter tw, Map namespaces)
    {
        // The namespaces map is handed on to Helper together with the TokenWriter.
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), tw, namespaces);
    }

    // deserialization methods
    public static TModelInstanceDetails fromXML(String s) throws InvalidParameterException, WrappedException
    {
        // Helper returns a general object that is cast here; each fromXML overload reads from a
        // different source but expects the same tModelInstanceDetails element.
        return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), s);
    }

    public static TModelInstanceDetails fromXML(Element e) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), e);
    }

    public static TModelInstanceDetails fromXML(Reader r) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), r);
    }

    public static TModelInstanceDetails fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), tk);
    }

    public static TModelInstanceDetails fromXML(Tokenizer tk, Map namespaces) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), tk, namespaces);
    }


    // equality & copying methods
	public
	void
	check()
	 throws InvalidParameterException
	{
		super.check();
		// A missing list is valid; only a present list is checked in turn.
		if (tModelInstanceInfoArrayList!=null)
			tModelInstanceInfoArrayList.check();
	}

	public
	boolean
	normalize()
	{
		boolean empty=true;
		if (tModelInstanceInfoArrayList!=null)
		{
			// A list whose normalize returns true is replaced by null and empty stays true; any
			// other list sets empty to false, so the result is true exactly when no list survives.
			if (((UDDIList)tModelInstanceInfoArrayList).normalize())
				tModelInstanceInfoArrayList=null;
			else
				empty=false;
		}
		return empty;
	}

	/**
	 * @return a deep copy of this object
	 **/
	public
	Object
	clone()
	 throws CloneNotSupportedException
	{
		TModelInstanceDetails theClone = (TModelInstanceDetails)super.clone();
		if (tModelInstanceInfoArrayList != null)
			theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList)((UDDIList)tModelInstanceInfoArrayList).clone();
		return theClone;
	}

	/**
	 * @return <code>true</code> if anError is the same object or has the same values as this object
	 **/
	public
	boolean
	equals(Object anError)
	{
		if (this==anError)
			return true;
		if (!(anError instanceof TModelInstanceDetails))
			return false;
		TModelInstanceDetails other=(TModelInstanceDetails)anError;

		// Compares only the list, treating two null lists as equal.
		if ((tModelInstanceInfoArrayList!=null) ? !tModelInstanceInfoArrayList.equals(other.tModelInstanceInfoArrayList) : other.tModelInstanceInfoArrayList!=null)
			return false;

		return true;
	}

	/**
    * @return objects hash code
    **/
	public int hashCode() {
		int result = super.hashCode();
		// Multiplies the super hash by 29 and adds the list hash, or 0 for a null list.
		result = 29 * result + (tModelInstanceInfoArrayList!=null ? ((UDDIList)tModelInstanceInfoArrayList).hashCode() : 0);
		return result;
	}
}
