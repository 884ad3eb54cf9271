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
import org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailDeserializer;
import org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>get_bindingDetail</code> UDDI datatype implementation.  It
 * is UDDI Data Structure.
 *
 * @see org.ixretia.uddi.client.v3.struct.Get_bindingDetail
 */
public class Get_bindingDetail extends org.ixretia.uddi.client.v3.struct.Get_bindingDetail implements Cloneable, Serializable {

    /*<requestId>.*/
    protected String requestId;


    /* requestId accessors */


    public String getRequestId() {
        return requestId;
    }

    /**
     * Same rule as GetRequest: requestId must be non-null and at most 255 characters. An empty
     * string passes.
     */
    public void setRequestId(String requestId) throws InvalidParameterException {
        if (requestId == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_bindingDetail.requestId"));
        }

        if (requestId != null && requestId.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }

        this.requestId = requestId;
    }

    /*  end of requestId accessors */

    /**
     * Default constructor.  Creates new empty <code>get_bindingDetail</code> object.
     */
    public Get_bindingDetail() {

    }

    /**
     * Create new <code>get_bindingDetail</code> object with the specified parameter.
     *
     * @param requestId Request identification
     */
    public Get_bindingDetail(String requestId) throws InvalidParameterException {
        // Throws on a null or over-long id, so this constructor always yields an object with a
        // requestId set.
        setRequestId(requestId);
    }

    /**
     * Returns this <code>get_bindingDetail</code> object as a string of XML.
     *
     * @return String of XML which represents this object.
     */
    public String toXML() {
        // The element name and namespace must match the fromXML overloads below, or the output
        // will not parse back into this subclass.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailSerializer.getInstance(),stringBuffer);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailSerializer.getInstance(), tw);
    }

    public void toXML(TokenWriter tw,Map dynKeyMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailSerializer.getInstance(), tw, dynKeyMap);
    }

    /**
     * Creates a <code>get_bindingDetail</code> object by parsing a string of XML.
     *
     * @param XML XML snippet which represents <code>get_bindingDetail</code> object.
     * @return Created <code>get_bindingDetail</code> object.
     * @exception WrappedException If problem during parsing occures.
     */
    public static org.ixretia.uddi.client.v3.struct.Get_bindingDetail fromXML(String XML) throws InvalidParameterException, WrappedException {
        // The declared return type is the inherited client type; the cast fails with
        // ClassCastException if the deserializer returns any other class.
        return (Get_bindingDetail)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailDeserializer.getInstance(), XML);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_bindingDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_bindingDetail)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailDeserializer.getInstance(), element);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_bindingDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Get_bindingDetail)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailDeserializer.getInstance(), reader);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_bindingDetail fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException {
        return (Get_bindingDetail)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailDeserializer.getInstance(), tk);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_bindingDetail fromXML(Tokenizer tk,Map dynKeyMap) throws InvalidParameterException, WrappedException {
        return (Get_bindingDetail)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", Get_bindingDetailDeserializer.getInstance(), tk, dynKeyMap);
    }

    /**
     * Tests if data is valid in terms of UDDI specification.
     *
     * @exception InvalidParameterException If invalid parameter found.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // Only requestId is checked here; every inherited field is validated by the super.check
        // call above.
        if (this.requestId == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_bindingDetail.requestId"));
        }

    }

    /**
     * Normalizes data in this object, including the inherited structures.
     *
     * @return <code>false</code>
     */
    public boolean normalize() {
        // The first assignment is overwritten at once, and false && anything stays false, so the
        // result is always false.
        boolean canBeSent = true;
        canBeSent = false;
        // super.normalize is still called because && evaluates its left operand first, so the
        // inherited structures are normalized even though the result is discarded.
        canBeSent = super.normalize() && canBeSent;

        return canBeSent;
    }

    /**
     * Overriden Object's method.
     */
    public Object clone() throws CloneNotSupportedException {
        // The clone adds nothing for requestId: it is an immutable String, so the shared reference
        // from the superclass copy is enough.
        Get_bindingDetail clone = (Get_bindingDetail)super.clone();

        return clone;
    }

    /**
     * Overriden Object's method.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Get_bindingDetail)) {
            return false;
        }

        // The inherited fields must match before requestId is compared, so objects that differ
        // only in inherited data are unequal.
        if (!super.equals(o)) {
            return false;
        }

        Get_bindingDetail lhs = (Get_bindingDetail)o;

        if ((this.requestId != null) ? !this.requestId.equals(lhs.requestId) : lhs.requestId != null) {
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
        // Builds on the superclass hash, so it stays consistent with equals, which also compares
        // the inherited fields first.
        int result = super.hashCode();
        result = 29 * result + ((this.requestId != null) ? this.requestId.hashCode() : 0);

        return result;
    }

}
