/*
 * Holds a keyed reference plus an optional list of find-qualifier strings, each stored as returned
 * by StringHelper.whitespaceCollapse and between 1 and 255 characters long. The constructor, the
 * setter and addFindQualifier all apply that collapse and length check. check() validates the base
 * fields and rejects a non-null but empty list, and normalize() drops the list when it reports
 * itself redundant. Every toXML and fromXML overload passes the object to Helper with the same
 * namespace, the element name qualifiedKeyedReference, and a single serializer or deserializer
 * instance. clone, equals and hashCode extend the base behaviour with the qualifier list.
 */
package org.ixretia.uddi.client.v3.ext.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.ext.serialization.QualifiedKeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.QualifiedKeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* KeyedReference extended with a list of find qualifiers.
*/
public class QualifiedKeyedReference extends KeyedReference implements java.lang.Cloneable, Serializable {
	
	/**
	* find qualifiers associated with this keyed reference
	*/
	protected StringArrayList findQualifierArrayList;
	
	/**
	* Default constructor
	*/
	public QualifiedKeyedReference() {
		super();
	}
	
	/**
	* Parameterized constructor.
	* @param findQualifierArrayList  find qualifiers associated with this keyed reference
	*/
	public QualifiedKeyedReference(StringArrayList findQualifierArrayList) throws
		InvalidParameterException {
		super();
		// Routing through the setter gives a list passed here the same collapse and length checks,
		// so an invalid entry makes construction throw.
		setFindQualifierArrayList(findQualifierArrayList);
	}
	
	/*---------------------------------------------------------------------------
	Property methods
	---------------------------------------------------------------------------*/
	/**
	* Add new value to the list of <code>String</code> elements in <i>findQualifierArrayList</i> struct.
	* @param item String item to be added.
	*/
	public void addFindQualifier(java.lang.String item) throws
		InvalidParameterException {
		if(item == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
		// Length limits are applied to the value returned by whitespaceCollapse, and that value,
		// not the argument, is what gets stored.
		item = StringHelper.whitespaceCollapse(item);
		// Accepted lengths are 1 to 255 inclusive: a length of 0 fails here and 256 fails on the
		// next check.
		if(item.length() < 1)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
		if(item.length() > 255)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
		// The list is created on the first add, so a new object keeps a null list until a
		// qualifier is added.
		if (findQualifierArrayList == null)
			findQualifierArrayList = new StringArrayList();
		findQualifierArrayList.add(item);
	}
	
	/**
	* Accessor method for property <i>findQualifierArrayList</i>
	* @return Value of property <b>findQualifierArrayList</b>.
	*/
	public StringArrayList getFindQualifierArrayList() {
		return this.findQualifierArrayList;
	}
	
	/**
	* Setter method for property<i>findQualifierArrayList</i>
	* @param findQualifierArrayList  New value of property <b>findQualifierArrayList</b>.
	*/
	public void setFindQualifierArrayList(StringArrayList
		findQualifierArrayList) throws InvalidParameterException {
		// check parameter restrictions
		if(findQualifierArrayList != null) {
			// Each entry is collapsed, measured and stored in that form in a new list, as
			// addFindQualifier does.
			StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
			// Entries are copied into this new list and the field is assigned only after every
			// entry passes. An exception part-way therefore leaves the previous list in place, and
			// the caller's list object is never stored.
			StringArrayList normalized = new StringArrayList();
			while(iterator.hasNext()){
				java.lang.String findQualifier = iterator.next();
				findQualifier = StringHelper.whitespaceCollapse(findQualifier);
				if(findQualifier.length() < 1)
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
				if(findQualifier.length() > 255)
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
				normalized.add(findQualifier);
			}
			this.findQualifierArrayList = normalized;
		} else {
			// A null argument clears the qualifiers; check() accepts a null list but rejects an
			// empty one.
			this.findQualifierArrayList = findQualifierArrayList;
		}
	}
	
	/*--------------------------------------------------------------------------
	Serialization methods
	--------------------------------------------------------------------------*/
	
	public String toXML(){
		// All toXML overloads use the same namespace and element name as the fromXML methods, so a
		// change to either value must be made on both sides.
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceSerializer.getInstance());
	}
	
	public void toXML(StringBuffer dest){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceSerializer.getInstance(), dest);
	}
	
	public Element toXML(Document dest){
		
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceSerializer.getInstance(), dest);
	}
	
	public void toXML(Writer dest){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceSerializer.getInstance(), dest);
	}
	
	public void toXML(TokenWriter dest){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceSerializer.getInstance(), dest);
	}
	
	public void toXML(TokenWriter dest, Map namespace2Prefix){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceSerializer.getInstance(), dest, namespace2Prefix);
	}
	
	/**
	 * The result is cast to QualifiedKeyedReference, so a deserializer result of another type
	 * raises ClassCastException; otherwise callers may downcast the declared KeyedReference
	 * return.
	 */
	public static KeyedReference fromXML(java.lang.String src) throws InvalidParameterException, WrappedException{
		
		return (QualifiedKeyedReference)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference",
		QualifiedKeyedReferenceDeserializer.getInstance(),src);
	}
	
	public static KeyedReference fromXML(Element src) throws InvalidParameterException, WrappedException{
		
		return (QualifiedKeyedReference)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceDeserializer.getInstance(), src);
	}
	
	public static KeyedReference fromXML(Reader src) throws InvalidParameterException, WrappedException{
		
		return (QualifiedKeyedReference)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceDeserializer.getInstance(), src);
	}
	
	public static KeyedReference fromXML(Tokenizer src) throws InvalidParameterException, WrappedException{
		
		return (QualifiedKeyedReference)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceDeserializer.getInstance(), src);
	}
	
	public static KeyedReference fromXML(Tokenizer src, Map namespace2Prefix) throws InvalidParameterException, WrappedException{
		
		return (QualifiedKeyedReference)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", 
		QualifiedKeyedReferenceDeserializer.getInstance(), src, namespace2Prefix);
	}
	
	/*--------------------------------------------------------------------------
	Other methods
	--------------------------------------------------------------------------*/
	public void check() throws InvalidParameterException {
		// Base fields are validated first, so their errors are reported before the list check
		// runs.
		super.check();
		// A null list passes, but a list with zero entries is reported as a missing element.
		// Entries are not re-checked here; only the setter and addFindQualifier validate them.
		if(findQualifierArrayList != null && findQualifierArrayList.size()<1)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","QualifiedKeyedReference.findQualifierArrayList"));
	
	}
	

	public boolean normalize() {
		boolean canBeNull = true;
		// eliminating redundant sub structures
		if(findQualifierArrayList != null) {
			// When the list's own normalize reports it redundant, the field is set to null;
			// otherwise the object as a whole cannot be treated as null.
			if(findQualifierArrayList.normalize())
				findQualifierArrayList = null;
			else
				canBeNull = false;
		}
		
		// super.normalize() is the left operand of && so it runs even when the list was kept. The
		// result is true only if the list was absent or dropped and the base also reports itself
		// redundant.
		canBeNull = super.normalize() && canBeNull;
		return canBeNull;
	}
	
	public Object clone() throws CloneNotSupportedException {
		QualifiedKeyedReference theClone = (QualifiedKeyedReference) super.clone();
		// The list is cloned so the copy holds its own list object, and adding to one leaves the
		// other unchanged; a null list stays null in the copy.
		if (findQualifierArrayList != null)
			theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
		
		return theClone;
	}
	
	public boolean equals(Object other) {
		if (this == other)
			return true;
		
		// Any subclass instance passes this test, while a plain KeyedReference never equals one.
		if (!(other instanceof QualifiedKeyedReference))
			return false;
		
		if (!super.equals(other))
			return false;
		
		QualifiedKeyedReference another = (QualifiedKeyedReference) other;
		// The comparison is null-safe: two null lists are equal, and a null list never equals a
		// non-null one, even an empty one.
		if ((findQualifierArrayList != null) ?
			!findQualifierArrayList.equals(another.findQualifierArrayList)
			: another.findQualifierArrayList != null)
			return false;
		
		return true;
	}
	
	public int hashCode() {
		int result;
		result = super.hashCode();
		
		// The list hash is folded in so that equal objects hash equally. For example, a base hash
		// of 7 with a null list gives 29 * 7 + 0 = 203.
		result = 29 * result + ((findQualifierArrayList != null) ? findQualifierArrayList.hashCode() : 0);
		return result;
	}
	
}
