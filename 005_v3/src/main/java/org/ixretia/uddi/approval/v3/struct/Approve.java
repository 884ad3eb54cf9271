package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.ApproveDeserializer;
import org.ixretia.uddi.approval.v3.serialization.ApproveSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request body for an approve operation; it carries authInfo in addition to whatever RequestBody
 * holds.
 */
public class Approve extends RequestBody implements Cloneable, Serializable
{
    protected String authInfo;


    /**
     * Creates an instance with a null authInfo.
     */
    public Approve()
    {
    }

    /**
     * The value is stored as given; null is accepted here.
     */
    public Approve(String authInfo)
            throws InvalidParameterException
    {
        this.setAuthInfo(authInfo);
    }

    /**
     * Returns authInfo in the class instance.
     * @return authInfo in the class instance.
     * @see #setAuthInfo
     */
    public String getAuthInfo()
    {
        return authInfo;
    }

    /**
     * Sets authInfo in the class instance to new value.
     * @param authInfo new value.
     * @see #getAuthInfo
     */
    public void setAuthInfo(String authInfo)
    {
        this.authInfo = authInfo;
    }

    /**
     * Returns XML representation of the Approve structure.
     * @return Approve as XML.
     */
    public String toXML()
    {
        // Every serialize and deserialize call in this class uses the same namespace and the local
        // name approve, so output from toXML parses back through fromXML.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approve", ApproveSerializer.getInstance());
    }

    /**
     * Serializes entity in XML to the argument <code>buf</code>.
     * @param buf target buffer.
     */
    public void toXML(StringBuffer buf)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approve", ApproveSerializer.getInstance(), buf);
    }

    /**
     * Serializes entity in DOM tree.
     * @param doc target DOM document factory.
     * @return DOM representation of this class instance.
     */
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approve", ApproveSerializer.getInstance(), doc);
    }

    /**
     * Serializes entity in XML to the stream <code>writer</code>.
     * @param writer target writer to write XML to.
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approve", ApproveSerializer.getInstance(), writer);
    }

    /**
     * Serializes entity to the token-based writer.
     * @param writer target token-based writer to generate tokens to.
     */
    public void toXML(TokenWriter writer)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approve", ApproveSerializer.getInstance(), writer);
    }

    /**
     * Same as toXML(TokenWriter), but passes nsmap through to the serializer along with the
     * writer.
     */
    public void toXML(TokenWriter writer, Map nsmap)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approve", ApproveSerializer.getInstance(), writer, nsmap);
    }

    /**
     * Parses XML into Approve structure.
     * @param xml XML as string.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RequestBody fromXML(String xml) throws InvalidParameterException, WrappedException
    {
        // The declared return type is RequestBody, but the cast means the deserializer must
        // produce an Approve.
        return (Approve) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approve", ApproveDeserializer.getInstance(), xml);
    }

    /**
     * Parses XML <code>element</code>. Element content must be of type <em>Approve</em>.
     * @param element DOM element
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RequestBody fromXML(Element element) throws InvalidParameterException, WrappedException
    {
        return (Approve) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approve", ApproveDeserializer.getInstance(), element);
    }

    /**
     * Parses XML from character stream <code>reader</code>.
     * @param reader character reader.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RequestBody fromXML(Reader reader) throws InvalidParameterException, WrappedException
    {
        return (Approve) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approve", ApproveDeserializer.getInstance(), reader);
    }

    /**
     * Parses XML from the tokenizer.
     * @param tk XML tokenizer.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RequestBody fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException
    {
        return (Approve) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approve", ApproveDeserializer.getInstance(), tk);
    }

    /**
     * Same as fromXML(Tokenizer), but passes ctx through to the deserializer along with the
     * tokenizer.
     */
    public static RequestBody fromXML(Tokenizer tk, Map ctx) throws InvalidParameterException, WrappedException
    {
        return (Approve) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approve", ApproveDeserializer.getInstance(), tk, ctx);
    }

    /**
     * Checks Approve instance.
     * @throws InvalidParameterException if object doesn't pass the test.
     */
    public void check() throws InvalidParameterException
    {
        // authInfo is not checked here; only the inherited checks apply.
        super.check();
    }

    /**
     * Normalizes this instance; the authInfo field always keeps it from being considered empty.
     * @return true if this instance holds no data after normalization, false otherwise.
     */
    public boolean normalize()
    {
        // The flag ends up false, so this method always returns false, though super.normalize
        // still runs for its effects on inherited state.
        boolean obsolete = true;
        obsolete = false;
        return super.normalize() && obsolete;
    }

    /**
     * Creates a deep copy of object. Doesn't call {@link #normalize()}.
     * @return the object's clone.
     * @throws CloneNotSupportedException if clone is not supported.
     * @see java.lang.Object#clone
     */
    public Object clone() throws CloneNotSupportedException
    {
        // No deeper copy is needed for authInfo, since a String cannot be changed after it is
        // made.
        Approve cloned = (Approve) super.clone();
        return cloned;
    }


    /**
     * Compares this instance with another object. Doesn't call {@link #normalize()}.
     * @param o the object to compare with.
     * @return true if this instance equals to o, false otherwise.
     * @see java.lang.Object#equals
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        } else if (!(o instanceof Approve)) {
            return false;
        }
        // The inherited fields must match before authInfo is compared.
        if (!super.equals(o)) {
            return false;
        }

        final Approve approve = (Approve) o;
        // A null authInfo equals only a null authInfo.
        if (this.authInfo != null ? !this.authInfo.equals(approve.authInfo) : approve.authInfo != null) {
            return false;
        }
 
        return true;
    }

    /**
     * Hash code.
     *
     * @return Hash code.
     */
    public int hashCode()
    {
        int retResult = super.hashCode();

        // Adds authInfo to the inherited hash, using 0 for null, matching what equals compares.
        retResult = 29 * retResult + (this.authInfo != null ? this.authInfo.hashCode() : 0);

        return retResult;
    }

}
