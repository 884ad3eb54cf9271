package org.ixretia.uddi.approval.v3.struct;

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
import org.ixretia.uddi.approval.v3.serialization.FindRequestDeserializer;
import org.ixretia.uddi.approval.v3.serialization.FindRequestSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base searchable structure definition.
 *
 */
public class FindRequest extends UDDIObject implements Cloneable, Serializable {

   
    /* <requestorName> */
    protected String requestorName;


    /* requestorName accessors */


    public String getRequestorName() {
        return requestorName;
    }

    /**
     * A null name is accepted and clears the field; a non-null name must hold 1 to 255 characters.
     * When it does not, the field keeps its old value.
     */
    public void setRequestorName(String requestorName) throws InvalidParameterException {
        if (requestorName != null) {
            if (requestorName.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
            }

            // The bound is inclusive: a 255-character name is stored, a 256-character name is
            // rejected with E_NAME_TOO_LONG.
            if (requestorName.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
            }

        }

        this.requestorName = requestorName;
    }

    /*  end of requestorName accessors */

    /* <findQualifierArrayList> */
    protected FindQualifierArrayList findQualifierArrayList;


    /* findQualifierArrayList accessors */


    public void addFindQualifier(FindQualifier item) {
        // The list is created on the first add, so a request that never gets a qualifier keeps a
        // null list and check and normalize skip it.
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new FindQualifierArrayList();
        }

        findQualifierArrayList.add(item);
    }


    public FindQualifierArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * No validation happens here; a null list is stored as is, and the list's contents are
     * validated only later by check.
     */
    public void setFindQualifierArrayList(FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
        this.findQualifierArrayList = findQualifierArrayList;
    }

    /*  end of findQualifierArrayList accessors */

    /* <authInfo> */
    protected String authInfo;


    /* authInfo accessors */


    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /*  end of authInfo accessors */

    /* <maxRows> */
    protected Integer maxRows;


    /* maxRows accessors */


    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    /*  end of maxRows accessors */

    /* <listHead> */
    protected Integer listHead;


    /* listHead accessors */


    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    /*  end of listHead accessors */


    /**
     * Default constructor.  Creates new empty <code>findRequest</code> object.
     */
    public FindRequest() {
    }

    /**
     * Create new <code>findRequest</code> object with the specified parameter.
     *
     * @param requestorName Name of the requestor.  Should contain 1 to 255 characters.
     * @param listHead Determines the starting position of a list of items that are returned.
     * @param maxRows Determines the ideal size of the listing to be returned.
     * @param authInfo The optional element is used to pass the authorization token.
     * @param findQualifierArrayList Modifies the behavior of the find message and the result returned.
     */
    public FindRequest(String requestorName, FindQualifierArrayList findQualifierArrayList, String authInfo, Integer maxRows, Integer listHead) throws InvalidParameterException {
        // Setters run in this order, so an out-of-range requestorName throws before the other
        // fields are set.
        setRequestorName(requestorName);
        setFindQualifierArrayList(findQualifierArrayList);
        setAuthInfo(authInfo);
        setMaxRows(maxRows);
        setListHead(listHead);
    }


    /**
     * Returns this <code>findRequest</code> object as a string of XML.
     *
     * @return String of XML which represents this object.
     */
    public String toXML() {
        // Every toXML and fromXML overload uses the same namespace and element name. Changing one
        // without the others breaks round-tripping.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance());
    }


    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance(), stringBuffer);
    }


    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance(), doc);
    }


    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance(), writer);
    }


    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance(), tw);
    }


    public void toXML(TokenWriter tw, Map dynKeyMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance(), tw, dynKeyMap);
    }


    /**
     * Creates a <code>findRequest</code> object by parsing a string of XML.
     *
     * @param XML XML snippet which represents <code>findRequest</code> object.
     * @return Created <code>findRequest</code> object.
     * @exception InvalidParameterException If invalid parameter is found by parser.
     * @exception WrappedException         If problem during parsing occures.
     */
    public static FindRequest fromXML(String XML) throws InvalidParameterException, WrappedException {
        return (FindRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestDeserializer.getInstance(), XML);
    }


    public static FindRequest fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (FindRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestDeserializer.getInstance(), element);
    }


    public static FindRequest fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (FindRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestDeserializer.getInstance(), reader);
    }


    public static FindRequest fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException {
        return (FindRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestDeserializer.getInstance(), tk);
    }


    public static FindRequest fromXML(Tokenizer tk, Map dynKeyMap) throws InvalidParameterException, WrappedException {
        return (FindRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestDeserializer.getInstance(), tk, dynKeyMap);
    }


    /**
     * Tests if data is valid in terms of UDDI specification.
     *
     * @exception InvalidParameterException If invalid parameter found.
     */
    public void check() throws InvalidParameterException {
        // Only the inherited checks and the qualifier list are validated here; requestorName was
        // range-checked when it was set and may be null.
        super.check();
        if (this.findQualifierArrayList != null) {
            this.findQualifierArrayList.check();
        }

    }


    /**
     * Normalizes child structures; an empty find qualifier list is cleared.
     *
     * @return <code>false</code>
     */
    public boolean normalize() {
        // The first assignment is overwritten at once, so normalize always returns false on every
        // path.
        boolean canBeSent = true;
        canBeSent = false;

        /* <findQualifierArrayList> */
        if (this.findQualifierArrayList != null) {
            // When the list reports true from its own normalize, the whole list is dropped, so
            // serialization omits it.
            if (((UDDIList)this.findQualifierArrayList).normalize()) {
                this.findQualifierArrayList = null;
            } else {
                canBeSent = false;
            }
        }

        return canBeSent;
    }


    /**
     * Overriden Object's method.
     */
    public Object clone() throws CloneNotSupportedException {
        // The superclass clone copies field references; the list is cloned again below so the copy
        // and the original do not share one list. The String fields stay shared.
        FindRequest clone = (FindRequest)super.clone();

        /* findQualifierArrayList */
        if (this.findQualifierArrayList != null) {
            clone.findQualifierArrayList = (FindQualifierArrayList)((UDDIList)this.findQualifierArrayList).clone();
        }


        /* maxRows */
        if (this.maxRows != null) {
            // A fresh Integer with the same value; equals still holds between original and copy
            // because Integer compares by value.
            clone.maxRows = new Integer(this.maxRows.intValue());
        }


        /* listHead */
        if (this.listHead != null) {
            clone.listHead = new Integer(this.listHead.intValue());
        }



        return clone;
    }


    /**
     * Overriden Object's method.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FindRequest)) {
            return false;
        }

        FindRequest lhs = (FindRequest)o;

        // Each field compares equal when both sides are null or equal by equals. Keep this in step
        // with hashCode, which hashes the same five fields.
        if ((this.requestorName != null) ? !this.requestorName.equals(lhs.requestorName) : lhs.requestorName != null) {
            return false;
        }

        if ((this.findQualifierArrayList != null) ? !this.findQualifierArrayList.equals(lhs.findQualifierArrayList) : lhs.findQualifierArrayList != null) {
            return false;
        }

        if ((this.authInfo != null) ? !this.authInfo.equals(lhs.authInfo) : lhs.authInfo != null) {
            return false;
        }

        if ((this.maxRows != null) ? !this.maxRows.equals(lhs.maxRows) : lhs.maxRows != null) {
            return false;
        }

        if ((this.listHead != null) ? !this.listHead.equals(lhs.listHead) : lhs.listHead != null) {
            return false;
        }


        return true;
    }


    /**
     * Returns object's hash value.  Uses characteristic attributes for hash value computation.
     *
     * @return A hash value of this object.
     */
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29, using 0 for
        // null. For example, with a base of 1 and only requestorName set with hash 5, the result
        // so far is 29*1+5 = 34.
        int result = super.hashCode();
        result = 29 * result + ((this.requestorName != null) ? this.requestorName.hashCode() : 0);
        result = 29 * result + ((this.findQualifierArrayList != null) ? ((UDDIList)this.findQualifierArrayList).hashCode() : 0);
        result = 29 * result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
        result = 29 * result + ((this.maxRows != null) ? this.maxRows.hashCode() : 0);
        result = 29 * result + ((this.listHead != null) ? this.listHead.hashCode() : 0);

        return result;
    }

}
