/*
 * Holds a get_authToken request, made of a version string, a user ID and a credential, and
 * converts it to and from XML in the "urn:uddi-org:api" namespace. The setters refuse null for
 * every field. check() applies the same three null rules again after super.check(), which matters
 * for objects built with the no-argument constructor or filled in through the protected fields.
 * Each toXML and fromXML overload passes its work to Helper with the get_authToken serializer or
 * deserializer singleton and differs only in where the XML goes or comes from. Because every field
 * is an immutable string, clone can rely on a shallow copy and normalize has nothing to drop.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Get_authTokenDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_authTokenSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_authToken
    extends UDDIObject
    implements Cloneable, Serializable
{
    /**
     * Leaves userID and cred null, so check() fails until both setters have been called; generic
     * already holds its default.
     */
    public Get_authToken()
    {
    }

    /**
     * Constructs object with given parameters.
     */
    public Get_authToken(String generic,
                         String userID,
                         String cred
    )
        throws InvalidParameterException
    {
        // The setters run in this order, and the first null argument stops construction with
        // E_MISSING_REQUIRED_ELEMENT naming that field.
        setGeneric(generic);
        setUserID(userID);
        setCred(cred);
    }

    /**
     * Defaults to "1.0"; setGeneric can replace it, but never with null.
     */
    protected String generic = "1.0";


    protected String userID;
    protected String cred;

    public String getGeneric()
    {
        return generic;
    }

    public void setGeneric(String generic)
        throws InvalidParameterException
    {
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.generic"));
        }
        this.generic = generic;
    }


    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
        throws InvalidParameterException
    {
        // Only null is refused. There is no trimming and no length limit, so empty or padded
        // strings are stored exactly as given.
        if (userID == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.userID"));
        }
        this.userID = userID;
    }

    public String getCred()
    {
        return cred;
    }

    public void setCred(String cred)
        throws InvalidParameterException
    {
        // Follows the same rule as setUserID: the credential is stored as given, and it takes part
        // in equals and hashCode.
        if (cred == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.cred"));
        }
        this.cred = cred;
    }

    /**
     * Returns XML representation of this object.
     */
    public String toXML()
    {
        // The namespace and the element name "get_authToken" are repeated in every toXML and
        // fromXML overload, so they must change together.
        return Helper.serialize(this, "urn:uddi-org:api", "get_authToken", Get_authTokenSerializer.getInstance());
    }

    /**
     * Serialize this object and appends resulting XML to given StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer)
    {
        Helper.serialize(this, "urn:uddi-org:api", "get_authToken", Get_authTokenSerializer.getInstance(),
                         stringBuffer);
    }

    /**
     * Serialize this object and appends resulting XML to given Document.
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api", "get_authToken", Get_authTokenSerializer.getInstance(),
                                document);
    }

    /**
     * Serialize this object and writes resulting XML to given Writer.
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:api", "get_authToken", Get_authTokenSerializer.getInstance(),
                         writer);
    }

    /**
     * Serialize this object and writes resulting XML to given TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:api", "get_authToken", Get_authTokenSerializer.getInstance(),
                         tokenWriter);
    }

    /**
     * Serialize this object and writes resulting XML to given TokenWriter
     * using specified prefix to URI mapping and default namespace.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping)
    {
        Helper.serialize(this, "urn:uddi-org:api", "get_authToken", Get_authTokenSerializer.getInstance(),
                         tokenWriter, mapping);
    }

    /**
     * Deserializes XML read from String into a new object.
     */
    public static Get_authToken fromXML(String string)
        throws InvalidParameterException, WrappedException
    {
        // The cast assumes the deserializer returns a Get_authToken; any other object would raise
        // ClassCastException here.
        return (Get_authToken)Helper.deserialize("urn:uddi-org:api", "get_authToken",
                                                 Get_authTokenDeserializer.getInstance(),
                                                 string);
    }

    /**
     * Deserializes XML from given Element into a new object.
     */
    public static Get_authToken fromXML(Element element)
        throws InvalidParameterException, WrappedException
    {
        return (Get_authToken)Helper.deserialize("urn:uddi-org:api", "get_authToken",
                                                 Get_authTokenDeserializer.getInstance(),
                                                 element);
    }

    /**
     * Deserializes XML read using Reader into a new object.
     */
    public static Get_authToken fromXML(Reader reader)
        throws InvalidParameterException, WrappedException
    {
        return (Get_authToken)Helper.deserialize("urn:uddi-org:api", "get_authToken",
                                                 Get_authTokenDeserializer.getInstance(),
                                                 reader);
    }

    /**
     * Deserializes XML from given Tokenizer into a new object.
     */
    public static Get_authToken fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException
    {
        return (Get_authToken)Helper.deserialize("urn:uddi-org:api", "get_authToken",
                                                 Get_authTokenDeserializer.getInstance(),
                                                 tokenizer);
    }

    /**
     * Deserializes XML from given Tokenizer using specified prefix to URI mapping and default namespace into
     * a new object.
     */
    public static Get_authToken fromXML(Tokenizer tokenizer, Map mapping)
        throws InvalidParameterException, WrappedException
    {
        return (Get_authToken)Helper.deserialize("urn:uddi-org:api", "get_authToken",
                                                 Get_authTokenDeserializer.getInstance(),
                                                 tokenizer, mapping);
    }


    /**
      * Checks input argument.
      */
    public void check()
         throws InvalidParameterException
    {
        // The parent's rules run first. The fields are then tested in the order generic, userID,
        // cred, and only the first null one is reported.
        super.check();


        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.generic"));
        }

        if (userID == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.userID"));
        }
        if (cred == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.cred"));
        }

    }

    /**
     * Normalizes nested objects; this object has none.
     * @return  always false
     */
    public boolean normalize()
    {
        // There are no nested objects to normalize, so nothing changes and the result never
        // reports this object as empty.
        boolean result = true;
        result = false;

        result = false;
        result = false;
        return result;
    }


    /**
     * Clones this request.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // The shallow copy from super.clone() is enough because generic, userID and cred are
        // immutable strings, so sharing them cannot let one copy change the other.
        final Get_authToken theClone = (Get_authToken)super.clone();


        return theClone;
    }


    /**
     * Returns true if this object represents the same request as given.
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Because the test is instanceof, an instance of a subclass can compare equal when its
        // three fields match.
        if (!(o instanceof Get_authToken)) {
            return false;
        }

        final Get_authToken other = (Get_authToken)o;

        // Two nulls count as equal and a single null does not; otherwise String.equals decides, so
        // the comparison is case-sensitive and counts whitespace.
        if (generic != null ? !generic.equals(other.generic) : other.generic != null) {
            return false;
        }
        if (userID != null ? !userID.equals(other.userID) : other.userID != null) {
            return false;
        }
        if (cred != null ? !cred.equals(other.cred) : other.cred != null) {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // Combines the parent's hash with the three fields that equals compares, multiplying by 29
        // before each addition and adding 0 for null. With a parent hash of 0 and all three fields
        // null, the result stays 0.
        int result = super.hashCode();
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        result = 29 * result + (userID != null ? userID.hashCode() : 0);
        result = 29 * result + (cred != null ? cred.hashCode() : 0);
        return result;
    }
}
