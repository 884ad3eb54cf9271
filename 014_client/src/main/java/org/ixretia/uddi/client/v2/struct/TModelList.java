/*
 * Holds a UDDI v2 tModelList: an optional list of tModel info entries, the required generic and
 * operator strings, and an optional truncated flag. The setters for generic and operator validate
 * values as they arrive, while check() revalidates the whole tree, including the nested list and
 * the flag. Every XML conversion goes through Helper with the fixed namespace urn:uddi-org:api_v2,
 * the element name tModelList, and the paired serializer or deserializer singleton. normalize()
 * prunes empty nested parts, and clone(), equals() and hashCode() all cover the same four fields.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelListDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelListSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelList extends UDDIObject implements Cloneable, Serializable {

    // begin of fields declaration
    protected TModelInfoArrayList tModelInfoArrayList;

    // default constructor
    public TModelList() {  // public TModelList()
    }


    /**
     * Leaves the info list and the truncated flag null, and passes both strings through their
     * validating setters, so a null, or an over-long operator outside server mode, throws
     * InvalidParameterException before construction finishes.
     */
    public TModelList(String generic,
                      String operator)
            throws InvalidParameterException {
        setGeneric(generic);
        setOperator(operator);
    }

    /**
     * The strings are set first, so a rejected generic or operator aborts construction before the
     * list and flag are stored; the list is kept by reference and may be null.
     */
    public TModelList(String generic,
                      String operator,
                      TModelInfoArrayList tModelInfoArrayList,
                      Truncated truncated)
            throws InvalidParameterException {
        setGeneric(generic);
        setOperator(operator);
        setTModelInfoArrayList(tModelInfoArrayList);
        setTruncated(truncated);
    }


    /**
     * Creates the backing list on first use, so entries can be added to an instance built with the
     * no-argument constructor; items are appended in call order and no duplicate check is done
     * here.
     */
    public void addTModelInfo(TModelInfo item) {
        if (this.tModelInfoArrayList==null)
            this.tModelInfoArrayList=new TModelInfoArrayList();
        this.tModelInfoArrayList.add(item);
    }



    public TModelInfoArrayList getTModelInfoArrayList() {  // TModelInfoArrayList
        return this.tModelInfoArrayList;
    }


    /**
     * Stores the reference as given, including null, without validating it; the entries are only
     * verified when check() walks the list.
     */
    public void setTModelInfoArrayList(TModelInfoArrayList aTModelInfoArrayList)
            throws InvalidParameterException {  // TModelInfoArrayList
        this.tModelInfoArrayList = aTModelInfoArrayList;
    }

    /**
     * Field initializers run before any constructor body, so a no-argument instance reports "2.0",
     * while the other constructors replace it through setGeneric.
     */
    protected String generic = "2.0";

    /**
     * Null until set, which check() rejects; setOperator stores the value trimmed and no longer
     * than Constants.L_OPERATOR[1] characters.
     */
    protected String operator;

    /**
     * Optional; null is allowed and is skipped by check(), normalize(), clone() and hashCode().
     */
    protected Truncated truncated;


    public String getGeneric() {  // String
        return generic;
    }

    public void setGeneric(String generic)
            throws InvalidParameterException {  // String
        // Only null is rejected, with E_MISSING_REQUIRED_ELEMENT; any other string is stored as
        // is, with no trimming and no length limit.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModelList.generic"));
        }
        this.generic = generic;
    }

    public String getOperator() {  // String
        return operator;
    }

    public void setOperator(String operator)
            throws InvalidParameterException {  // String
        if (operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModelList.operator"));
        }
        if (operator != null) {
            // The value is trimmed before the length test, so leading and trailing spaces never
            // count toward the limit, and the trimmed text is what gets stored.
            operator = operator.trim();
            if (operator.length() > Constants.L_OPERATOR[1]) {
                // When SERVER_FLAG is 1, an over-long name is cut to exactly L_OPERATOR[1]
                // characters and accepted. Any other flag value rejects it with E_NAME_TOO_LONG,
                // quoting the trimmed length and the limit.
                if (Constants.SERVER_FLAG == 1) {
                    operator = operator.substring(0, Constants.L_OPERATOR[1]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2",
                            new Object[]{String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[1])}));
                }
            }
        }
        this.operator = operator;
    }

    public Truncated getTruncated() {  // Truncated
        return truncated;
    }

    public void setTruncated(Truncated truncated) {  // Truncated
        this.truncated = truncated;
    }



    /**
     * Each toXML overload hands this object to Helper.serialize with the same namespace, element
     * name and serializer. They differ only in the target: a returned string, an appended
     * StringBuffer, a new Element for the given Document, a Writer, or a TokenWriter with or
     * without a namespace map.
     */
    public String toXML() {  // String toXML
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {  // void toXML StringBuffer
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {  // Element toXML Document
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), document);
    }


    public void toXML(Writer writer) {  // void toXML Writer

        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {  // void toXML TokenWriter
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map namespaces) {  // void toXML TokenWriter Map
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), writer, namespaces);
    }



    /**
     * The fromXML variants mirror toXML: Helper.deserialize reads the source against the same
     * namespace and element name, and the result is cast to TModelList; problems surface as the
     * declared InvalidParameterException or WrappedException.
     */
    public static TModelList fromXML(String xml)
            throws InvalidParameterException,
            WrappedException {  // TModelList fromXML String
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListDeserializer.getInstance(), xml);
    }

    public static TModelList fromXML(Element xml)
            throws InvalidParameterException,
            WrappedException {  // TModelList fromXML Element
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListDeserializer.getInstance(), xml);
    }


    public static TModelList fromXML(Reader xml)
            throws InvalidParameterException,
            WrappedException {  // TModelList fromXML Reader
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListDeserializer.getInstance(), xml);

    }

    public static TModelList fromXML(Tokenizer tokenizer)
            throws InvalidParameterException,
            WrappedException {  // TModelList fromXML Tokenizer
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListDeserializer.getInstance(), tokenizer);
    }

    public static TModelList fromXML(Tokenizer tokenizer, Map namespaces)
            throws InvalidParameterException,
            WrappedException {  // TModelList fromXML Tokenizer Map
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListDeserializer.getInstance(), tokenizer, namespaces);
    }


    public void check()
            throws InvalidParameterException {  // void check
        // Runs the parent check first, then the nested list, then the required strings, then the
        // flag, so the first failing part decides which InvalidParameterException the caller sees.
        super.check();
        if (tModelInfoArrayList!= null) {
            tModelInfoArrayList.check();
        }
        // These checks repeat the setters' guards because the protected fields can be changed
        // directly, and the no-argument constructor leaves operator null.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModelList.generic"));
        }
        if (operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModelList.operator"));
        }
        if (truncated != null)
            truncated.check();
    }

    /** normalizes the structure by iterating to its components and by removing the arrays with zero-length
   * @return true if the structure is empty and can be removed
   */
    public boolean normalize() {
    	boolean empty = true;
            if (this.tModelInfoArrayList != null)
	        {
	      	    // A nested list that reports itself empty is replaced with null; a non-empty one
	      	    // marks this structure as in use.
	      	    if (this.tModelInfoArrayList.normalize())
	      	            this.tModelInfoArrayList = null;
	      		else
	      		    empty = false;
	        }
	    
            // the required generic and operator fields keep the structure non-empty
            empty = false;
            // Empty is forced to false here and nothing later sets it back to true, so normalize
            // always returns false; the list and flag are still pruned as a side effect.
            empty = false;

            if (this.truncated != null)
        	{
                // The flag is pruned the same way: it is set to null when its own normalize
                // reports it empty.
                if (this.truncated.normalize())
                        this.truncated = null;
      	        else
                       empty = false;
                }
     	return empty;
    } // normalize

    public Object clone()
            throws CloneNotSupportedException {
        // super.clone copies the fields shallowly; the list and flag are then cloned so changes to
        // the copy's list do not reach the original, while the immutable strings are shared.
        TModelList theClone = ((TModelList) super.clone());
        if (this.tModelInfoArrayList != null)
            theClone.tModelInfoArrayList = (TModelInfoArrayList) this.tModelInfoArrayList.clone();
        if (this.truncated != null)
            theClone.truncated = (Truncated) this.truncated.clone();
        return theClone;
    }

    public boolean equals(Object x) {
        if (this == x) return true;
        if (!(x instanceof TModelList)) return false;
        TModelList t = (TModelList) x;
        // Compares all four fields null-safely: a pair matches when both are null or when equals
        // holds. Because instanceof is used, an instance of a subclass with the same fields also
        // compares equal.
        if (this.tModelInfoArrayList != null
                ? !this.tModelInfoArrayList.equals(t.tModelInfoArrayList)
                : t.tModelInfoArrayList != null)
            return false;
        if (this.generic != null
                ? !this.generic.equals(t.generic)
                : t.generic != null)
            return false;
        if (this.operator != null
                ? !this.operator.equals(t.operator)
                : t.operator != null)
            return false;
        if (this.truncated != null
                ? !this.truncated.equals(t.truncated)
                : t.truncated != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Starts from the parent's hash and folds in each field with multiplier 29, using 0 for
        // null; with a parent hash of 1 and all fields null the result is 29^4 = 707281, and
        // larger values wrap on int overflow.
        int _hashCode_ = super.hashCode();
        _hashCode_ = 29 * _hashCode_ + (this.tModelInfoArrayList != null ? this.tModelInfoArrayList.hashCode() : 0);
        _hashCode_ = 29 * _hashCode_ + (this.generic != null ? this.generic.hashCode() : 0);
        _hashCode_ = 29 * _hashCode_ + (this.operator != null ? this.operator.hashCode() : 0);
        _hashCode_ = 29 * _hashCode_ + (this.truncated != null ? this.truncated.hashCode() : 0);
        return _hashCode_;
    }
}
