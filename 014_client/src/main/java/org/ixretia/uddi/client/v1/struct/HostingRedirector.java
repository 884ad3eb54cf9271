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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.HostingRedirectorDeserializer;
import org.ixretia.uddi.client.v1.serialization.HostingRedirectorSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the bindingKey of a hostingRedirector element in the UDDI/1.0 API.
 */
public class HostingRedirector extends UDDIObject implements Cloneable, Serializable {

    // Constructors
    public HostingRedirector() {}

    public HostingRedirector(String bindingKey) throws InvalidParameterException {
        setBindingKey(bindingKey);
    }

    /** Default is empty string */
    protected String bindingKey =  "";

    public String getBindingKey() {
        return bindingKey;
    }

    /**
     * Rejects null. The key is trimmed, and a blank key is stored as "" without any format check.
     */
    public void setBindingKey(String bindingKey) throws InvalidParameterException {
        if (bindingKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","HostingRedirector.bindingKey"));;
        if (bindingKey != null) {
            bindingKey=bindingKey.trim();
            if (bindingKey.length()!=0) {
                // On versions -1 and 0 an over-long key is rejected. On other versions it is cut
                // to L_BASE_KEY[0] characters before the UUID check.
                if (bindingKey.length() > Constants.L_BASE_KEY[0]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 0:
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[] {"BaseKey",bindingKey}));
                    default:
                        bindingKey = bindingKey.substring(0,Constants.L_BASE_KEY[0]);
                        break;
                    }
                }
                // Unlike tModel keys, binding keys carry no "uuid:" prefix. The whole trimmed
                // value must be L_UUID[0] characters long.
                char[] ch = bindingKey.toCharArray();
                if (ch.length!=Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                // Hyphens must be at offsets 8, 13, 18 and 23, with hex digits of either case
                // everywhere else.
                for (int i=0;i<ch.length;i++) {
                    switch(i) {
                    case 8:
                    case 13:
                    case 18:
                    case 23:
                        if (ch[i]!='-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
                        break;
                    default:
                        if (!(((ch[i]>='0')&&(ch[i]<='9'))||
                        ((ch[i]>='a')&&(ch[i]<='f'))||
                        ((ch[i]>='A')&&(ch[i]<='F')))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
                    }
                }
                // Only the server lowercases the key. A client stores it as given.
                if (Constants.SERVER_FLAG == 1) bindingKey = bindingKey.toLowerCase();
            } else bindingKey = "";
        }
        this.bindingKey = bindingKey;
    }

    /**
    * Returns UDDI/1.0 XML serialization.
    * @return UDDI/1.0 XML serialization.
    */
    public String toXML() {
        // All serializer and deserializer calls use the element name "hostingRedirector" in
        // namespace "urn:uddi-org:api".
        return Helper.serialize(this, "urn:uddi-org:api", "hostingRedirector", HostingRedirectorSerializer.getInstance());
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api", "hostingRedirector", HostingRedirectorSerializer.getInstance(),stringBuffer);
    }

    /**
    * Returns UDDI/1.0 XML serialization.
    * @return UDDI/1.0 XML serialization.
    */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "hostingRedirector", HostingRedirectorSerializer.getInstance(), document);
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "hostingRedirector", HostingRedirectorSerializer.getInstance(), writer);
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "hostingRedirector", HostingRedirectorSerializer.getInstance(), tokenWriter);
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api", "hostingRedirector", HostingRedirectorSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param string String containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static HostingRedirector fromXML(String string) throws InvalidParameterException, WrappedException {
        return (HostingRedirector)Helper.deserialize("urn:uddi-org:api", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), string);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param element Element containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static HostingRedirector fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (HostingRedirector)Helper.deserialize("urn:uddi-org:api", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), element);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param reader Reader containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static HostingRedirector fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (HostingRedirector)Helper.deserialize("urn:uddi-org:api", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), reader);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param tokenizer XML pull parser resource containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static HostingRedirector fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (HostingRedirector)Helper.deserialize("urn:uddi-org:api", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), tokenizer);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param tokenizer XML pull parser resource containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static HostingRedirector fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (HostingRedirector)Helper.deserialize("urn:uddi-org:api", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
    * Checks the class instance for invalid parameters.
    * @exception InvalidParameterException Is thrown if class instance contains invalid parameters.
    */
    public void check() throws InvalidParameterException {
        super.check();
        // Only null is rejected here. The empty-string default is accepted.
        if (bindingKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","HostingRedirector.bindingKey"));
    }

    /**
    * Normalize the class.
    * @return true, if class is normalized; false otherwise.
    */
    public boolean normalize() {
        // There is nothing to normalize, and false is always returned.
        boolean result = true;
        result = false;

        return result;
    }

    /**
    * Creates and returns a deep copy of the class instance.
    * @return deep copy of the class instance.
    */
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough, since the only field is an immutable String.
        HostingRedirector theClone = (HostingRedirector) super.clone();
        return theClone;
    }

    /**
    * Returns true if two class instances are equal.
    * @return true if two class instances are equal; false otherwise.
    */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HostingRedirector)) return false;

        final HostingRedirector hostingRedirector = (HostingRedirector) o;

        if ((bindingKey != null ? !bindingKey.equals(hostingRedirector.bindingKey) : hostingRedirector.bindingKey != null)) return false;

        return true;
    }

    /**
    * Returns the hash code value for this class instance.
    * @return the hash code.
    */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + ((bindingKey != null) ? bindingKey.hashCode() : 0);
        return result;
    }

}
