/*
 * Holds the authentication token of an administration request and converts it to and from XML. All
 * reading and writing is handed to Helper, together with this type's own serializer or
 * deserializer singleton. Every toXML overload passes the same namespace and element name and
 * differs only in the output target. Every static fromXML overload differs only in the input
 * source, and each casts Helper's result back to this type. Equality depends on the token alone,
 * while hashCode combines the superclass hash with the token's hash.
 */
package org.ixretia.uddi.admin.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.admin.serialization.ResetDiscoveryURLsDeserializer;
import org.ixretia.uddi.admin.serialization.ResetDiscoveryURLsSerializer;
import org.ixretia.uddi.admin.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Represents <code>resetDiscoveryURLs</code> message from the administration
 *  utilities API.
 *
 */
public class ResetDiscoveryURLs extends UDDIObject implements Serializable {

    /**
     * Authentication token. It may be null, and equals treats a null token as equal only to
     * another null.
     */
    protected String authInfo;

    /**
     * Creates an uninitialized ResetDiscoveryURLs.
     *
     */
    public ResetDiscoveryURLs()
    {
    }
    /**
     * Creates a ResetDiscoveryURLs from parameters.
     *
     * @param authInfo authentication token
     */
    public ResetDiscoveryURLs(String authInfo)
        throws InvalidParameterException
    {
        // The setter stores the value unchecked, so a null token is accepted here.
        setAuthInfo(authInfo);
    }

    public String getAuthInfo()
    {
        return authInfo;
    }

    public void setAuthInfo(String value)
    {
        authInfo = value;
    }


    //---- serialization methods -------------------------------------
    public String toXML()
    {

        // Builds the whole message as a string in memory. A failure surfaces as a
        // RuntimeWrappedException, not a checked exception.
        return Helper.serialize(this,"http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsSerializer.getInstance());
    }

    public void toXML(StringBuffer s)
    {

        // Appends the same text that toXML() would return to the caller's buffer.
        Helper.serialize(this,"http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsSerializer.getInstance(), s);
    }

    public Element toXML(Document p)
    {

        // Builds the element inside the given document and returns the first root element
        // produced.
        return Helper.serialize(this,"http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsSerializer.getInstance(),p);
    }

    public void toXML(Writer s)
    {

        // Streams the XML to the writer without first building a string.
        Helper.serialize(this,"http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsSerializer.getInstance(),s);
    }

    public void toXML(TokenWriter w)
    {
        
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0","resetDiscoveryURLs", ResetDiscoveryURLsSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w, Map extensionMapping)
    {
        
        // Entries in extensionMapping override default serialization entries that have the same
        // key. Passing null uses the defaults alone.
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0","resetDiscoveryURLs", ResetDiscoveryURLsSerializer.getInstance(), w, extensionMapping);
    }


    public static ResetDiscoveryURLs fromXML(String s)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {

        // Helper rethrows InvalidParameterException unwrapped and reports any other failure as
        // WrappedException. This includes a root element that is not resetDiscoveryURLs in this
        // namespace.
        return (ResetDiscoveryURLs) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsDeserializer.getInstance(), s);
    }

    public static ResetDiscoveryURLs fromXML(Element e)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {

        return (ResetDiscoveryURLs) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsDeserializer.getInstance(), e);
    }

    public static ResetDiscoveryURLs fromXML(Reader r)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {

        return (ResetDiscoveryURLs) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsDeserializer.getInstance(), r);
    }

    public static ResetDiscoveryURLs fromXML(Tokenizer t)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {

        // After reading, Helper rejects the input unless the tokenizer has reached its end state.
        return (ResetDiscoveryURLs) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsDeserializer.getInstance(), t);
    }

    public static ResetDiscoveryURLs fromXML(Tokenizer t, Map extensionMapping)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException
    {
        // When an entry is keyed by this request's name plus the root element's name, that entry's
        // deserializer is used instead of the default one.
        return (ResetDiscoveryURLs) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", ResetDiscoveryURLsDeserializer.getInstance(), t, extensionMapping);
    }



    /**
     * Checks constraints of members containing in this object
     *
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void check()
        throws InvalidParameterException
    {
        // This type adds no constraints of its own, so only the inherited checks run and a null
        // token passes here.
        super.check();
    }

    /**
     * Normalizes the object. There are no members to normalize.
     *
     * @return true if object was normalized, false otherwise
     */
    public boolean normalize()
    {
        // There is nothing to normalize, so the result is always false.
        boolean result = true;
        result = false;
        return result;
    }

    /**
     * Tests equality of both object, including members. Note: descendants of object are expected
     * to be equal
     *
     * @return true if equal, false otherwise
     */
     public boolean equals(Object o) {
         if(this == o) return true;
         if((o == null) || (!(o instanceof ResetDiscoveryURLs))) return false;
         final ResetDiscoveryURLs ra = (ResetDiscoveryURLs)o;

         // Null-safe comparison: two null tokens are equal, but a null and a non-null token are
         // not.
         if((authInfo != null ? !authInfo.equals(ra.authInfo) : ra.authInfo != null)) return false;
         return true;
     }

     public int hashCode() {
         int result;
         result = super.hashCode();
         // Multiplies by 29 to mix the superclass hash with the token's hash. A null token adds 0.
         result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
         return result;
     }
}
