package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.ApprovalEntitiesDetailDeserializer;
import org.ixretia.uddi.approval.v3.serialization.ApprovalEntitiesDetailSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Java structure holding the entities details requested for saving and for deletion.
 */
public class ApprovalEntitiesDetail extends UDDIObject implements Cloneable, Serializable
{
    /**
     * Entities details requested for saving.
     */
    protected EntitiesDetail entitiesDetail4Saving;

    /**
     * Entities details requested for deletion.
     */
    protected EntitiesDetail entitiesDetail4Deletion;


    /**
     * Creates an empty structure; both parts stay null until set or filled by the deserializer.
     */
    public ApprovalEntitiesDetail()
    {
    }

    /**
     * Either argument may be null, meaning that part is absent; the values are stored as given,
     * not copied.
     */
    public ApprovalEntitiesDetail(EntitiesDetail entitiesDetail4Saving, EntitiesDetail entitiesDetail4Deletion)
            throws InvalidParameterException
    {
        this.setEntitiesDetail4Saving(entitiesDetail4Saving);
        this.setEntitiesDetail4Deletion(entitiesDetail4Deletion);
    }

    /**
     * Returns entitiesDetail4Saving in the class instance.
     * @return entitiesDetail4Saving in the class instance.
     * @see #setEntitiesDetail4Saving
     */
    public EntitiesDetail getEntitiesDetail4Saving()
    {
        return entitiesDetail4Saving;
    }

    /**
     * Sets entitiesDetail4Saving in the class instance to new value.
     * @param entitiesDetail4Saving new value.
     * @see #getEntitiesDetail4Saving
     */
    public void setEntitiesDetail4Saving(EntitiesDetail entitiesDetail4Saving)
    {
        this.entitiesDetail4Saving = entitiesDetail4Saving;
    }

    /**
     * Returns entitiesDetail4Deletion in the class instance.
     * @return entitiesDetail4Deletion in the class instance.
     * @see #setEntitiesDetail4Deletion
     */
    public EntitiesDetail getEntitiesDetail4Deletion()
    {
        return entitiesDetail4Deletion;
    }

    /**
     * Sets entitiesDetail4Deletion in the class instance to new value.
     * @param entitiesDetail4Deletion new value.
     * @see #getEntitiesDetail4Deletion
     */
    public void setEntitiesDetail4Deletion(EntitiesDetail entitiesDetail4Deletion)
    {
        this.entitiesDetail4Deletion = entitiesDetail4Deletion;
    }

    /**
     * Returns XML representation of the ApprovalEntitiesDetail structure.
     * @return ApprovalEntitiesDetail as XML.
     */
    public String toXML()
    {
        // Every serialize and deserialize call in this class uses the same namespace and the local
        // name approvalEntitiesDetail, so output from toXML parses back through fromXML.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance());
    }

    /**
     * Serializes entity in XML to the argument <code>buf</code>.
     * @param buf target buffer.
     */
    public void toXML(StringBuffer buf)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance(), buf);
    }

    /**
     * Serializes entity in DOM tree.
     * @param doc target DOM document factory.
     * @return DOM representation of this class instance.
     */
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance(), doc);
    }

    /**
     * Serializes entity in XML to the stream <code>writer</code>.
     * @param writer target writer to write XML to.
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance(), writer);
    }

    /**
     * Serializes entity to the token-based writer.
     * @param writer target token-based writer to generate tokens to.
     */
    public void toXML(TokenWriter writer)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance(), writer);
    }

    /**
     * Same as toXML(TokenWriter), but passes nsmap through to the serializer along with the
     * writer.
     */
    public void toXML(TokenWriter writer, Map nsmap)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance(), writer, nsmap);
    }

    /**
     * Parses XML into ApprovalEntitiesDetail structure.
     * @param xml XML as string.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalEntitiesDetail fromXML(String xml) throws InvalidParameterException, WrappedException
    {
        // The result is cast to this class, so the deserializer must yield an
        // ApprovalEntitiesDetail for the approvalEntitiesDetail element.
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), xml);
    }

    /**
     * Parses XML <code>element</code>. Element content must be of type <em>ApprovalEntitiesDetail</em>.
     * @param element DOM element
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalEntitiesDetail fromXML(Element element) throws InvalidParameterException, WrappedException
    {
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), element);
    }

    /**
     * Parses XML from character stream <code>reader</code>.
     * @param reader character reader.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalEntitiesDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException
    {
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), reader);
    }

    /**
     * Parses XML from the tokenizer.
     * @param tk XML tokenizer.
     * @return this class instance.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ApprovalEntitiesDetail fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException
    {
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), tk);
    }

    /**
     * Same as fromXML(Tokenizer), but passes ctx through to the deserializer along with the
     * tokenizer.
     */
    public static ApprovalEntitiesDetail fromXML(Tokenizer tk, Map ctx) throws InvalidParameterException, WrappedException
    {
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), tk, ctx);
    }

    /**
     * Checks ApprovalEntitiesDetail instance.
     * @throws InvalidParameterException if object doesn't pass the test.
     */
    public void check() throws InvalidParameterException
    {
        // Runs the inherited checks first, so a failure there is reported before either part is
        // examined.
        super.check();
        // A null part counts as absent and is not checked; only present parts must pass their own
        // check.
        if (this.entitiesDetail4Saving != null)
        {
            this.entitiesDetail4Saving.check();
        }
        if (this.entitiesDetail4Deletion != null)
        {
            this.entitiesDetail4Deletion.check();
        }
    }

    /**
     * Replaces empty sub-objects with null values in this instance.
     * @return true if this instance holds no data after normalization, false otherwise.
     */
    public boolean normalize()
    {
        // Starts as empty; any part that still holds data after normalizing clears this flag.
        boolean obsolete = true;
        if (this.entitiesDetail4Saving != null)
        {
            // A part whose own normalize reports it empty is dropped to null, so it is not kept as
            // an empty element.
            if (!this.entitiesDetail4Saving.normalize())
            {
                obsolete = false;
            }
            else
            {
                this.entitiesDetail4Saving = null;
            }
        }

        // Handled the same way as the saving part: kept if it holds data, otherwise set to null.
        if (this.entitiesDetail4Deletion != null)
        {
            if (!this.entitiesDetail4Deletion.normalize())
            {
                obsolete = false;
            }
            else
            {
                this.entitiesDetail4Deletion = null;
            }
        }
        // Returns true when both parts are null afterwards, whether they were null before or
        // became null here. For example, an empty saving part and a null deletion part give true
        // and leave both fields null.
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
        // super.clone copies the field references; each non-null part is then replaced by its own
        // clone, so the copy shares no part with this instance.
        ApprovalEntitiesDetail cloned = (ApprovalEntitiesDetail) super.clone();

        if (this.entitiesDetail4Saving != null)
        {
            cloned.entitiesDetail4Saving = (EntitiesDetail) this.entitiesDetail4Saving.clone();
        }

        if (this.entitiesDetail4Deletion != null)
        {
            cloned.entitiesDetail4Deletion = (EntitiesDetail) this.entitiesDetail4Deletion.clone();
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
        // Only the two parts are compared, and a null part equals only a null part. For example,
        // saving X with null deletion equals another instance with an equal saving X and null
        // deletion.
        if (this == o) {
            return true;
        } else if (!(o instanceof ApprovalEntitiesDetail)) {
            return false;
        }

        final ApprovalEntitiesDetail approvalEntitiesDetail = (ApprovalEntitiesDetail) o;
        if (this.entitiesDetail4Saving != null ? !this.entitiesDetail4Saving.equals(approvalEntitiesDetail.entitiesDetail4Saving) : approvalEntitiesDetail.entitiesDetail4Saving != null) {
            return false;
        }
        if (this.entitiesDetail4Deletion != null ? !this.entitiesDetail4Deletion.equals(approvalEntitiesDetail.entitiesDetail4Deletion) : approvalEntitiesDetail.entitiesDetail4Deletion != null) {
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
        // Combines the inherited hash with both parts, using 0 for a null part. For example, an
        // inherited hash h with both parts null gives 29 * (29 * h + 0) + 0 = 841 * h.
        int retResult = super.hashCode();

        retResult = 29 * retResult + (this.entitiesDetail4Saving != null ? this.entitiesDetail4Saving.hashCode() : 0);
        retResult = 29 * retResult + (this.entitiesDetail4Deletion != null ? this.entitiesDetail4Deletion.hashCode() : 0);

        return retResult;
    }

}
