package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.HostingRedirectorDeserializer;
import org.ixretia.uddi.client.v3.serialization.HostingRedirectorSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/***
 * &lt;xsd:complexType name="hostingRedirector"&gt;
 *    &lt;xsd:attribute name="bindingKey" type="uddi:bindingKey" use="required"/&gt;
 * &lt;/xsd:complexType&gt;
 */
public class HostingRedirector extends UDDIObject
    implements Cloneable, Serializable
{
    /**
     * The key of the &lt;bindingTemplate&gt; to redirect to.
     */
    protected String bindingKey;

    /**
     * Leaves bindingKey null; check() fails until setBindingKey is called with a non-null key.
     */
    public HostingRedirector()
    {
    }

    /**
     * Initializes an object with given values.
     *
     * @param bindingKey  key of the &lt;bindingTemplate&gt; to redirect to.
     * @throws InvalidParameterException The request (or any parameter) was {@code null} or invalid
     */
    public HostingRedirector(String bindingKey)
        throws InvalidParameterException
    {
        this.setBindingKey(bindingKey);
    }

    /**
     * Gets key of the &lt;bindingTemplate&gt; to redirect to.
     */
    public String getBindingKey()
    {
        return bindingKey;
    }

    /**
     * Sets key of the &lt;bindingTemplate&gt; to redirect to.
     *
     * @param bindingKey  key of the &lt;bindingTemplate&gt; to redirect to.
     * @throws InvalidParameterException The request (or any parameter) was invalid
     */
    public void setBindingKey(String bindingKey)
        throws InvalidParameterException
    {
        // Null is rejected at once, so after this setter or the one-argument constructor
        // bindingKey is never null. Only the no-argument constructor leaves it null.
        if (bindingKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "HostingRedirector.bindingKey"));
        if (bindingKey != null)
        {
            // The key is stored in its collapsed form, and the 255-character limit is applied
            // after collapsing, so the limit counts the stored value.
            bindingKey = StringHelper.whitespaceCollapse(bindingKey);
            if (bindingKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        this.bindingKey = bindingKey;
    }

    /**
     * Returns the XML UDDI representation of this object as a string.
     */
    public String toXML()
    {
        // The namespace and element name must match those used by fromXML so that a serialized
        // redirector can be read back.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorSerializer.getInstance());
    }
    
    /**
     * Returns the XML UDDI representation of this object to the given string
     * buffer.
     *
     * @param buffer  String buffer to write to.
     */
    public void toXML(StringBuffer buffer)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorSerializer.getInstance(), buffer);
    }
    
    /**
     * Serializes this UDDIObject to the given DOM document.
     *
     * @param document  The UDDIObject is added to this document.
     * @return          The newly created element.
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorSerializer.getInstance(), document);
    }

    /**
     * Serializes (prints) this UDDIObject into a writer.
     *
     * @param writer  The UDDIObject is written to this writer.
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorSerializer.getInstance(), writer);
    }

    /**
     * Serializes this UDDI object to an XML token writer
     *
     * @param tw  THe token writer, where this UDDI object is written to
     */
    public void toXML(TokenWriter tw)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorSerializer.getInstance(), tw);
    }

    /**
     * Serializes this UDDI object to an XML token writer
     *
     * @param tw  THe token writer, where this UDDI object is written to
     */
    public void toXML(TokenWriter tw, Map nsMapping)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorSerializer.getInstance(), tw, nsMapping);
    }

    /**
     * Returns the &lt;hostingRedirector&gt; object represented by the given string.
     *
     * @param content  String that represents the &lt;hostingRedirector&gt; object.
     * @throws InvalidParameterException  InvalidParameterException 
     * @throws WrappedException  WrappedException 
     */
    public static HostingRedirector fromXML(String content)
        throws InvalidParameterException,
            WrappedException
    {
        return (HostingRedirector) Helper.deserialize("urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), content);
    }
    
    /**
     * Returns the &lt;hostingRedirector&gt; object represented by the given DOM element.
     *
     * @param content  DOM representation of the &lt;hostingRedirector&gt; object.
     * @throws InvalidParameterException  InvalidParameterException 
     * @throws WrappedException  WrappedException 
     */
    public static HostingRedirector fromXML(Element content)
        throws InvalidParameterException,
            WrappedException
    {
        return (HostingRedirector) Helper.deserialize("urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), content);
    }
    
    /**
     * Returns the &lt;hostingRedirector&gt; object represented by the given reader.
     *
     * @param content  Reader of the &lt;hostingRedirector&gt; object.
     * @throws InvalidParameterException  InvalidParameterException 
     * @throws WrappedException  WrappedException 
     */
    public static HostingRedirector fromXML(Reader content)
        throws InvalidParameterException,
            WrappedException
    {
        return (HostingRedirector) Helper.deserialize("urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), content);
    }
    
    /**
     * Returns the &lt;hostingRedirector&gt; object represented by the given XML
     * token reader.
     *
     * @param reader  XML token reader of the &lt;hostingRedirector&gt; object.
     * @throws InvalidParameterException  InvalidParameterException 
     * @throws WrappedException  WrappedException 
     */
    public static HostingRedirector fromXML(Tokenizer reader)
        throws InvalidParameterException,
            WrappedException
    {
        return (HostingRedirector) Helper.deserialize("urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), reader);
    }
    
    /**
     * Returns the &lt;hostingRedirector&gt; object represented by the given XML
     * token reader.
     *
     * @param reader  XML token reader of the &lt;hostingRedirector&gt; object.
     * @throws InvalidParameterException  InvalidParameterException 
     * @throws WrappedException  WrappedException 
     */
    public static HostingRedirector fromXML(Tokenizer reader, Map nsMapping)
        throws InvalidParameterException,
            WrappedException
    {
        return (HostingRedirector) Helper.deserialize("urn:uddi-org:api_v3", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), reader, nsMapping);
    }
        
    /**
     * Checks all members to be valid.
     */
    public void check()
        throws InvalidParameterException
    {
        // Base class checks run before the bindingKey requirement.
        super.check();
        // This catches an object built with the no-argument constructor, whose required bindingKey
        // is still null because setBindingKey was never called.
        if(!(this.bindingKey != null))
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "HostingRedirector.bindingKey"));
    }

    /**
     * Normalizes this object.
     * 
     * @return {@code false} if some member is not {@code null},
     * otherwise {@code true}.
     */
    public boolean normalize()
    {
        boolean ret = true;
        // normalize() returns true only while bindingKey is null. The key is never cleared here,
        // so any object with a key reports that it has content.
        if(this.bindingKey != null)
            ret = false;
        return ret;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // The only field is a String, which is immutable, so the shallow copy made by
        // super.clone() already gives an independent object.
        HostingRedirector __clone = (HostingRedirector) super.clone();
        return __clone;
    }

   public boolean equals(Object o)
   {
      if (this == o) return true;
      // instanceof lets an instance of a subclass compare equal when the keys match.
      if (!(o instanceof HostingRedirector)) return false;

      final HostingRedirector compareTo = (HostingRedirector) o;

      // Keys are compared exactly. Because setBindingKey stores the collapsed form, keys that
      // differ only in whitespace collapsing compare equal once both have been set through it.
      if (this.bindingKey != null ? !this.bindingKey.equals(compareTo.bindingKey) : compareTo.bindingKey != null) return false;

      return true;
   }

   public int hashCode()
   {
      int hash = super.hashCode();
      // With super hash h and key hash k, the result is 29*h + k; a null key adds 0.
      hash = 29 * hash + (this.bindingKey != null ? this.bindingKey.hashCode() : 0);
      return hash;
   }
}
