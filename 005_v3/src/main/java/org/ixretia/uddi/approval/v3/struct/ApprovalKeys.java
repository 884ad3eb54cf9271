package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.ApprovalKeysDeserializer;
import org.ixretia.uddi.approval.v3.serialization.ApprovalKeysSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds two sets of keys, one requested for saving and one requested for deletion; either set may
 * be null when not requested.
 */
public class ApprovalKeys extends UDDIObject implements Cloneable, Serializable
{
    protected Keys keys4Saving;
    protected Keys keys4Deletion;


    /**
     * Creates an empty structure; both key sets stay null until set or filled by the deserializer.
     */
    public ApprovalKeys()
    {
    }

    /**
     * Either argument may be null, meaning no keys of that kind; the values are stored as given,
     * not copied.
     */
    public ApprovalKeys(Keys keys4Saving, Keys keys4Deletion)
            throws InvalidParameterException
    {
        this.setKeys4Saving(keys4Saving);
        this.setKeys4Deletion(keys4Deletion);
    }

    /**
     * Returns keys4Saving in the class instance.
     * @return keys4Saving in the class instance.
     * @see #setKeys4Saving
     */
    public Keys getKeys4Saving()
    {
        return keys4Saving;
    }

    /**
     * Sets keys4Saving in the class instance to new value.
     * @param keys4Saving new value.
     * @see #getKeys4Saving
     */
    public void setKeys4Saving(Keys keys4Saving)
    {
        this.keys4Saving = keys4Saving;
    }

    /**
     * Returns keys4Deletion in the class instance.
     * @return keys4Deletion in the class instance.
     * @see #setKeys4Deletion
     */
    public Keys getKeys4Deletion()
    {
        return keys4Deletion;
    }

    /**
     * Sets keys4Deletion in the class instance to new value.
     * @param keys4Deletion new value.
     * @see #getKeys4Deletion
     */
    public void setKeys4Deletion(Keys keys4Deletion)
    {
        this.keys4Deletion = keys4Deletion;
    }

    /**
     * Returns XML representation of the ApprovalKeys structure.
     * @return ApprovalKeys as XML.
     */
    public String toXML()
    {
        // Every serialize and deserialize call in this class uses the same namespace and the local
        // name approvalKeys, so output from toXML parses back through fromXML.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance());
    }

    /**
     * Serializes entity in XML to the argument <code>buf</code>.
     * @param buf target buffer.
     */
    public void toXML(StringBuffer buf)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance(), buf);
    }

    /**
     * Serializes entity in DOM tree.
     * @param doc target DOM document factory.
     * @return DOM representation of this class instance.
     */
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance(), doc);
    }

    /**
     * Serializes entity in XML to the stream <code>writer</code>.
     * @param writer target writer to write XML to.
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance(), writer);
    }

    /**
     * Serializes entity to the token-based writer.
     * @param writer target token-based writer to generate tokens to.
     */
    public void toXML(TokenWriter writer)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance(), writer);
    }

    /**
     * Same as toXML(TokenWriter), but passes nsmap through to the serializer along with the
     * writer.
     */
    public void toXML(TokenWriter writer, Map nsmap)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance(), writer, nsmap);
    }

    /**
     * Parses XML into ApprovalKeys structure.
     * @param xml XML as string.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalKeys fromXML(String xml) throws InvalidParameterException, WrappedException
    {
        // The result is cast to this class, so the deserializer must yield an ApprovalKeys for the
        // approvalKeys element.
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), xml);
    }

    /**
     * Parses XML <code>element</code>. Element content must be of type <em>ApprovalKeys</em>.
     * @param element DOM element
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalKeys fromXML(Element element) throws InvalidParameterException, WrappedException
    {
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), element);
    }

    /**
     * Parses XML from character stream <code>reader</code>.
     * @param reader character reader.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalKeys fromXML(Reader reader) throws InvalidParameterException, WrappedException
    {
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), reader);
    }

    /**
     * Parses XML from the tokenizer.
     * @param tk XML tokenizer.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalKeys fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException
    {
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), tk);
    }

    /**
     * Same as fromXML(Tokenizer), but passes ctx through to the deserializer along with the
     * tokenizer.
     */
    public static ApprovalKeys fromXML(Tokenizer tk, Map ctx) throws InvalidParameterException, WrappedException
    {
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), tk, ctx);
    }

    /**
     * Checks ApprovalKeys instance.
     * @throws InvalidParameterException if object doesn't pass the test.
     */
    public void check() throws InvalidParameterException
    {
        // Runs the inherited checks before checking each key set; a null set is skipped rather
        // than rejected.
        super.check();
        if (this.keys4Saving != null)
        {
            this.keys4Saving.check();
        }
        if (this.keys4Deletion != null)
        {
            this.keys4Deletion.check();
        }
    }

    /**
     * Replaces empty sub-objects with null values in this instance.
     * @return true if this instance holds no data after normalization, false otherwise.
     */
    public boolean normalize()
    {
        // Starts as empty; any key set that still holds data after normalizing clears this flag.
        boolean obsolete = true;
        if (this.keys4Saving != null)
        {
            // A key set whose own normalize reports it empty is replaced with null.
            if (!this.keys4Saving.normalize())
            {
                obsolete = false;
            }
            else
            {
                this.keys4Saving = null;
            }
        }

        if (this.keys4Deletion != null)
        {
            if (!this.keys4Deletion.normalize())
            {
                obsolete = false;
            }
            else
            {
                this.keys4Deletion = null;
            }
        }
        // Returns true only when both key sets end up null.
        return obsolete;
    }

    /**
     * Creates a deep copy of object. Doesn't call {@link #normalize()}.
     * @return the object's clone.
     * @throws CloneNotSupportedException if clone is not supported.
     * @see java.lang.Object#clone
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Each non-null key set is cloned separately, so changes to the copy's sets do not reach
        // this instance.
        ApprovalKeys cloned = (ApprovalKeys) super.clone();

        if (this.keys4Saving != null)
        {
            cloned.keys4Saving = (Keys) this.keys4Saving.clone();
        }

        if (this.keys4Deletion != null)
        {
            cloned.keys4Deletion = (Keys) this.keys4Deletion.clone();
        }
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
        // Equality depends only on the two key sets, treating null as equal only to null.
        if (this == o) {
            return true;
        } else if (!(o instanceof ApprovalKeys)) {
            return false;
        }

        final ApprovalKeys approvalKeys = (ApprovalKeys) o;
        if (this.keys4Saving != null ? !this.keys4Saving.equals(approvalKeys.keys4Saving) : approvalKeys.keys4Saving != null) {
            return false;
        }
        if (this.keys4Deletion != null ? !this.keys4Deletion.equals(approvalKeys.keys4Deletion) : approvalKeys.keys4Deletion != null) {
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
        // Uses 29 as the multiplier and 0 for a null set. For example, an inherited hash h with
        // sets hashing to a and b gives 29 * (29 * h + a) + b.
        int retResult = super.hashCode();

        retResult = 29 * retResult + (this.keys4Saving != null ? this.keys4Saving.hashCode() : 0);
        retResult = 29 * retResult + (this.keys4Deletion != null ? this.keys4Deletion.hashCode() : 0);

        return retResult;
    }

}
