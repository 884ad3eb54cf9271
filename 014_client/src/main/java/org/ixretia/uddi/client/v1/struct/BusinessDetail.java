/*
 * Holds a business detail result: an optional list of business entities, an optional truncated
 * part, and two required strings. One is generic, which starts as "1.0"; the other is operator,
 * which starts null. The constructors pass values through the setters, so generic and operator are
 * checked for null on entry, and operator is also trimmed and limited in length. check repeats the
 * null tests on the fields and goes down into the list and the truncated part. XML work goes
 * through Helper under the "businessDetail" element in the "urn:uddi-org:api" namespace, and
 * equals and hashCode use all four fields in the same order.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;

/**
 * Holds a list of BusinessEntities together with the generic, operator and truncated attributes.
 * <p>
 * @see org.ixretia.uddi.client.v1.struct.BusinessEntity
 */

public class BusinessDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * Keeps generic at "1.0" and leaves operator null, so check fails until an operator is set.
     */
    public BusinessDetail() {}

    /**
     * Constructs from param values in defined order.
     * @exception InvalidParameterException one of set methods throws this exception
     */
    public BusinessDetail(String _generic,  
                          String _operator) throws InvalidParameterException {
        // Setters run in order, so a null generic throws before operator is looked at.
        setGeneric(_generic);
        setOperator(_operator);
    }

    /**
     * The list and truncated part may be null; only a null generic or operator is rejected.
     */
    public BusinessDetail(String _generic,  
                          String _operator,  
                          BusinessEntityArrayList _businessEntityArrayList,  
                          Truncated _truncated) throws InvalidParameterException {
        setGeneric(_generic);
        setOperator(_operator);
        setBusinessEntityArrayList(_businessEntityArrayList);
        setTruncated(_truncated);
    }

    /**
     * As opposed to setter this one really adds one item at a time.
     */
    public void addBusinessEntity(BusinessEntity _businessEntity)    {
        // Creating the list here lets callers add entities without calling the setter first.
        if (this.businessEntityArrayList == null) {
            this.businessEntityArrayList = new BusinessEntityArrayList();
        }
        this.businessEntityArrayList.add(_businessEntity);
    }

    /**
     * Stored and returned by reference, so callers holding the list share it with this object.
     */
    protected BusinessEntityArrayList businessEntityArrayList;

    /**
     * Getter
     */
    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return this.businessEntityArrayList;
    }

    /**
     * Setter
     */
    public void setBusinessEntityArrayList(BusinessEntityArrayList _businessEntityArrayList) throws InvalidParameterException {

        this.businessEntityArrayList = _businessEntityArrayList;

    }

    /**
     * The default lasts only until setGeneric runs, which every constructor with arguments does.
     */
    protected String generic = "1.0";

    /**
     * Getter
     */
    public String getGeneric() {
        return this.generic;
    }

    /**
     * Setter, rejects null
     */
    public void setGeneric(String _generic) throws InvalidParameterException {

        if(_generic == null) {
            // The error code marks a missing required element; the message text is looked up by
            // key with the field name as its argument.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessDetail.generic"));
        }

        this.generic = _generic;

    }

    protected String operator;

    /**
     * Getter
     */
    public String getOperator() {
        return this.operator;
    }

    /**
     * Setter, rejects null and trims; an overlong value is cut on the server and rejected elsewhere
     */
    public void setOperator(String _operator) throws InvalidParameterException {

        if(_operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessDetail.operator"));
        }

        if(_operator != null) {
            // Trimming comes before the length test, so surrounding spaces never count toward the
            // limit: "  ab  " is stored as "ab".
            _operator = _operator.trim();
        }
        // The limit is the first element of Constants.L_OPERATOR. Example with a limit of 5: a
        // trimmed 7-character value is cut to its first 5 characters when SERVER_FLAG is 1;
        // otherwise it throws E_NAME_TOO_LONG with 7 and 5 in the message.
        if (_operator != null && _operator.length() > Constants.L_OPERATOR[0] ) {
            if (Constants.SERVER_FLAG == 1) {
                _operator = _operator.substring(0,Constants.L_OPERATOR[0]);
            } else {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",new Object[]{String.valueOf(_operator.length()), String.valueOf(Constants.L_OPERATOR[0])}));
            }
        }


        // Reached only after every test above passes, so a throw leaves the old operator in place.
        this.operator = _operator;

    }

    /**
     * Optional; check and normalize skip it when it is null.
     */
    protected Truncated truncated;

    /**
     * Getter
     */
    public Truncated getTruncated() {
        return this.truncated;
    }

    /**
     * Setter
     */
    public void setTruncated(Truncated _truncated){

        // Stores any value, null included, with no checks.
        this.truncated = _truncated;

    }



    public String toXML() {
        // Each toXML overload passes the same namespace and element name and differs only in where
        // the XML goes: a String, a StringBuffer, a DOM Element, a Writer or a TokenWriter.
        return Helper.serialize(this, "urn:uddi-org:api", "businessDetail", BusinessDetailSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetail", BusinessDetailSerializer.getInstance(), buffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "businessDetail", BusinessDetailSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetail", BusinessDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetail", BusinessDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetail", BusinessDetailSerializer.getInstance(), writer, namespaces);
    }

    public static BusinessDetail fromXML(String input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        // Each fromXML overload reads the same element from a different source and casts what
        // Helper returns; the declared exceptions come from that call.
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api", "businessDetail", BusinessDetailDeserializer.getInstance(), input);
    }

    public static BusinessDetail fromXML(org.w3c.dom.Element input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api", "businessDetail", BusinessDetailDeserializer.getInstance(), input);
    }

    public static BusinessDetail fromXML(Reader input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api", "businessDetail", BusinessDetailDeserializer.getInstance(), input);
    }

    public static BusinessDetail fromXML(Tokenizer input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api", "businessDetail", BusinessDetailDeserializer.getInstance(), input);
    }

    public static BusinessDetail fromXML(Tokenizer input, Map namespaces) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api", "businessDetail", BusinessDetailDeserializer.getInstance(), input, namespaces);
    }
    /**
     * <p>
     * Checks that the structure is valid.
     * @exception InvalidParameterException if a check fails
     */

    public void check() throws InvalidParameterException {
        // Checks run in order: parent, list, generic, operator, truncated. The first failure stops
        // the rest.
        super.check();
        if(this.businessEntityArrayList != null) {

            this.businessEntityArrayList.check();

        }
        // The tests are repeated here because the no-arg constructor leaves operator null and the
        // protected fields can be set without the setters.
        if(this.generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessDetail.generic"));
        }

        if(this.operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessDetail.operator"));
        }

        if(this.truncated != null) {
            this.truncated.check();
        }
    }

    /**
     * Drops parts that normalize to empty. Returns true when nothing is left;
     * the required generic and operator make this always false.
     **/

    public boolean normalize() {
        boolean is_empty = true;
        if(this.businessEntityArrayList != null) {
            // A list that normalizes to empty is dropped and set to null.
            if(this.businessEntityArrayList.normalize()) {
                this.businessEntityArrayList = null;
            } else {
                is_empty = false;
            }
        }
        // Both required strings count as content, so the result is false from here on, even when
        // the list and truncated part were dropped. Example: an empty list becomes null, yet false
        // is returned.
        is_empty = false;
        is_empty = false;
        if(this.truncated != null) {
            // The truncated part is dropped the same way, but it cannot change the result after
            // the step above.
            if(this.truncated.normalize()) {
                this.truncated = null;
            } else {
                is_empty = false;
            }
        }
        return is_empty;
    }


    public Object clone() throws CloneNotSupportedException {
        // The strings can stay shared because they are immutable; the two object fields are
        // swapped below for their own clones.
        BusinessDetail cloned = (BusinessDetail) super.clone();
        if (this.businessEntityArrayList != null) {
            cloned.businessEntityArrayList = (BusinessEntityArrayList) this.businessEntityArrayList.clone();
        }
        if (this.truncated != null) {
            cloned.truncated = (Truncated) this.truncated.clone();
        }
        return cloned;
    }


    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BusinessDetail)) return false;
        BusinessDetail that = (BusinessDetail) obj;
        // Each field is compared null-safely: two nulls match, a null never matches a non-null
        // value, and otherwise the field's equals decides.
        if ((this.businessEntityArrayList != null) ? !this.businessEntityArrayList.equals(that.businessEntityArrayList) : (that.businessEntityArrayList != null)) return false;
        if ((this.generic != null) ? !this.generic.equals(that.generic) : (that.generic != null)) return false;
        if ((this.operator != null) ? !this.operator.equals(that.operator) : (that.operator != null)) return false;
        if ((this.truncated != null) ? !this.truncated.equals(that.truncated) : (that.truncated != null)) return false;

        return true;
    }


    public int hashCode() {
        // Fields are folded in one after another as 29 times the running value plus the field's
        // hash, with 0 for a null field.
        int result = super.hashCode();
        result = 29 * result + ((this.businessEntityArrayList != null) ? this.businessEntityArrayList.hashCode() : 0);
        result = 29 * result + ((this.generic != null) ? this.generic.hashCode() : 0);
        result = 29 * result + ((this.operator != null) ? this.operator.hashCode() : 0);
        result = 29 * result + ((this.truncated != null) ? this.truncated.hashCode() : 0);

        return result;
    }


}
