/*
 * Describes one tModel use: a required tModelKey plus optional descriptions and instance details.
 * It follows the same XML conversion, checking, normalizing, copying and equality scheme as
 * TModelInstanceDetails. setTModelKey guards the key: both keyed constructors go through it, and
 * it trims, length-limits and validates the value as a uuid: key before storing it. Optional parts
 * are created lazily or set as given and may be null.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.TModelInstanceInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelInstanceInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public
class TModelInstanceInfo
 extends UDDIObject
 implements Cloneable, Serializable
{
	// fields
	protected DescriptionArrayList descriptionArrayList;
	protected InstanceDetails instanceDetails;

	//constructors
	public
	TModelInstanceInfo()
	{
	}

	/**
	 * Constructor called with all required fields as arguments.
	 * @throws InvalidParameterException if some of the values are invalid.
	 */
	public
	TModelInstanceInfo(String tModelKey)
	 throws InvalidParameterException
	{
		// The key is validated and normalized by setTModelKey, so an invalid key makes
		// construction fail.
		setTModelKey(tModelKey);
	}

	/**
	 * Constructor called with all (required and optional) fields as arguments.
	 * @throws InvalidParameterException if some of the values are invalid.
	 */
	public
	TModelInstanceInfo(
		String tModelKey,
		DescriptionArrayList descriptionArrayList,
		InstanceDetails instanceDetails)
	 throws InvalidParameterException
	{
		// The key is set first, so a bad key throws before the optional parts are stored.
		setTModelKey(tModelKey);
		setDescriptionArrayList(descriptionArrayList);
		setInstanceDetails(instanceDetails);
	}

	// aux methods
	public
	void
	addDescription(Description item)
	{
		// The description list is created on first add; the getter returns null until then.
		if (this.descriptionArrayList==null)
			this.descriptionArrayList=new DescriptionArrayList();
		this.descriptionArrayList.add(item);
	}

	public
	DescriptionArrayList
	getDescriptionArrayList()
	{
		return descriptionArrayList;
	}

	public
	void
	setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
	 throws InvalidParameterException
	{
		this.descriptionArrayList = descriptionArrayList;
	}

	public
	InstanceDetails
	getInstanceDetails()
	{
		return instanceDetails;
	}

	public
	void
	setInstanceDetails(InstanceDetails instanceDetails)
	{
		this.instanceDetails = instanceDetails;
	}

	// required attributes
	protected String tModelKey="";

	public
	String getTModelKey()
	{
		return this.tModelKey;
	}

	public
	void setTModelKey(String tModelKey)
	 throws InvalidParameterException
	{
		// Null is refused outright, while an empty or all-blank string is accepted and stored as
		// an empty key without further checks.
		if (tModelKey==null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
		if (tModelKey!=null)
		{
			// Surrounding whitespace is removed before any length or format test, so "  uuid:...
			// " is judged by its trimmed form.
			tModelKey=tModelKey.trim();
			if (tModelKey.length()!=0)
			{
				// The limit is measured on the trimmed key including its uuid: prefix; a truncated
				// key must still pass every check below, so truncation alone never makes a key
				// acceptable.
				if (tModelKey.length()>Constants.L_TMODEL_KEY[0])
				{
					// over-long keys are rejected for versions -1 and 0, truncated for all others
					switch (UDDIVersion.getCurrentVersion())
					{
						case -1 :
						case 0 :
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", tModelKey}));
						default:
							tModelKey=tModelKey.substring(0, Constants.L_TMODEL_KEY[0]);
						break;
					}
				}

				// The lowercase copy is taken after any truncation and used for the prefix test,
				// so "UUID:" passes; the original case is kept unless the server flag below
				// applies.
				String tmptModelKey=tModelKey.toLowerCase();
				// UUID_KEY
				if (!tmptModelKey.startsWith("uuid:"))
				{
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
						ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", tModelKey}));
				}
				// Drops the five-character uuid: prefix; the remainder must be exactly
				// Constants.L_UUID[0] characters long.
				char [] ch=tModelKey.substring(5).toCharArray();
				if (ch.length!=Constants.L_UUID[0])
				{
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
							ResourceBundle.getString("EXC_InvalidUUIDLength"));
				}
				// Positions 8, 13, 18 and 23 of the remainder must be hyphens and every other
				// position a hex digit in either case; for a remainder starting 0123abcd-, index 8
				// is that first hyphen.
				for (int i=0; i<ch.length; i++)
				{
					switch (i)
					{
						case 8:
						case 13:
						case 18:
						case 23:
							if (ch[i]!='-')
								throw new InvalidParameterException(
									InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
							break;
						default:
							if (!((ch[i]>='0' && ch[i]<='9') || (ch[i]>='a' && ch[i]<='f') || (ch[i]>='A' && ch[i]<='F')))
								throw new InvalidParameterException(
									InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
					}
				}
				// With SERVER_FLAG equal to 1 the lowercased key is stored, so uuid:ABC... becomes
				// uuid:abc...; otherwise the trimmed key keeps the caller's case.
				if (Constants.SERVER_FLAG==1)
				{
					tModelKey=tmptModelKey;
				}
			}
			else
			{
				tModelKey="";
			}
		}
		this.tModelKey=tModelKey;
	}


    // serialization/deserialization methods
    public String toXML()
    {
        // The XML methods mirror those of TModelInstanceDetails, using the element name
        // tModelInstanceInfo in the urn:uddi-org:api namespace.
        return Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer sb)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), sb);
    }

    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), document);
    }

    public void toXML(Writer w)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter tw)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), tw);
    }

    public void toXML(TokenWriter tw, Map namespaces)
    {
        Helper.serialize(this, "urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), tw, namespaces);
    }

    // deserialization methods
    public static TModelInstanceInfo fromXML(String s) throws InvalidParameterException, WrappedException
    {
        // The object Helper returns is cast to this type.
        return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), s);
    }

    public static TModelInstanceInfo fromXML(Element e) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), e);
    }

    public static TModelInstanceInfo fromXML(Reader r) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), r);
    }

    public static TModelInstanceInfo fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), tk);
    }

    public static TModelInstanceInfo fromXML(Tokenizer tk, Map namespaces) throws InvalidParameterException, WrappedException
    {
        return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), tk, namespaces);
    }


    // equality & copying methods

	public
	void
	check()
	 throws InvalidParameterException
	{
		super.check();
		// Each optional part is checked only when present.
		if (descriptionArrayList!=null)
			descriptionArrayList.check();
		if (instanceDetails!=null)
			instanceDetails.check();
		// The setter never stores null, but the protected field can be assigned directly, so a
		// null key is still reported here.
		if (tModelKey==null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
	}

	public
	boolean
	normalize()
	{
		boolean empty=true;
		if (descriptionArrayList!=null)
		{
			// Each optional part that normalizes to empty is replaced by null.
			if (((UDDIList)descriptionArrayList).normalize())
				descriptionArrayList=null;
			else
				empty=false;
		}
		if (instanceDetails!=null)
		{
			if (instanceDetails.normalize())
				instanceDetails=null;
			else
				empty=false;
		}
		// empty is forced to false whatever happened above, so normalize always returns false and
		// a parent never discards this entry, even with both optional parts removed.
		empty=false;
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
		TModelInstanceInfo theClone = (TModelInstanceInfo)super.clone();
		// Both optional parts are replaced with their own clones so the copy does not share them
		// with this object.
		if (this.descriptionArrayList != null)
			theClone.descriptionArrayList = (DescriptionArrayList)((UDDIList)descriptionArrayList).clone();
		if (this.instanceDetails != null)
			theClone.instanceDetails = (InstanceDetails)this.instanceDetails.clone();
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
		if (!(anError instanceof TModelInstanceInfo))
			return false;
		TModelInstanceInfo other=(TModelInstanceInfo)anError;

		// All three fields take part, each compared null-safely; two entries with the same key but
		// different descriptions are unequal.
		if ((descriptionArrayList!=null) ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList!=null)
			return false;
		if ((instanceDetails!=null) ? !instanceDetails.equals(other.instanceDetails) : other.instanceDetails!=null)
			return false;
		if ((tModelKey!=null) ? !tModelKey.equals(other.tModelKey) : other.tModelKey!=null)
			return false;
		return true;
	}

	/**
    * @return objects hash code
    **/
	public int hashCode() {
		int result = super.hashCode();
		// Folds the three field hashes into the super hash with multiplier 29, counting 0 for each
		// null field.
		result = 29 * result + (descriptionArrayList!=null ? ((UDDIList)descriptionArrayList).hashCode() : 0);
		result = 29 * result + (instanceDetails!=null ? instanceDetails.hashCode() : 0);
		result = 29 * result + (tModelKey!=null ? tModelKey.hashCode() : 0);
		return result;
	}
}
