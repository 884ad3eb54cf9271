package org.ixretia.uddi.admin.struct;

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
import org.ixretia.uddi.admin.serialization.DeleteTModelDeserializer;
import org.ixretia.uddi.admin.serialization.DeleteTModelSerializer;
import org.ixretia.uddi.admin.util.Helper;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request object for deleting tModels by key. The key list must hold at least one key before
 * check() passes; authInfo is optional and is not validated here.
 */
public class DeleteTModel extends UDDIObject implements Serializable {

    protected String authInfo;
    protected StringArrayList tModelKeyArrayList;

    public DeleteTModel() {
    }

    /**
     * Accepts the list only if it is non-null and every key is at most 255 characters; otherwise
     * InvalidParameterException is thrown and the list field stays null.
     */
    public DeleteTModel(StringArrayList tModelKeyArrayList
    ) throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
    }

   /**
    * The key list is validated before authInfo is set, so a rejected list leaves authInfo null as
    * well.
    */
   public DeleteTModel( StringArrayList tModelKeyArrayList,
                        String authInfo ) throws InvalidParameterException {
           setTModelKeyArrayList( tModelKeyArrayList );
        setAuthInfo(authInfo);
    }

    /**
     * Return the token that identifies a valid user and must be authorized to take the requested action on the targeted data, or null.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Set the token that identifies a valid user and must be authorized to take the requested action on the targeted data.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


    /**
     * Add new member of type String to the array list.
     *
     * @param item item to add to the array
     * @throws InvalidParameterException if any structural element does not meet the requirements of conformance:<ul>
     *  <li> The item is null (code E_MISSING_REQUIRED_ELEMENT). </li>
     *  <li> Key is longer than 255 characters.(code E_NAME_TOO_LONG). </li>
     * </ul>
     */
    public void addTModelKey(String item) throws InvalidParameterException {
        // A null item is rejected rather than stored, so the list never holds null entries added
        // through this method.
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        }


        // The limit counts UTF-16 chars, so a 255-char key passes and a 256-char key fails with
        // E_NAME_TOO_LONG.
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {String.valueOf(255)}));
        }



        // The list is created lazily, so an object built with the no-arg constructor can be filled
        // one key at a time.
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }

        tModelKeyArrayList.add(item);
    }


    /**
     * Return the object that represents a tModelKeyArrayList.
     */
    public StringArrayList getTModelKeyArrayList() {
        // Returns the stored list itself, so changes made through it skip the length checks in the
        // setters.
        return tModelKeyArrayList;
    }

    /**
     * Set the object that represents a tModelKeyArrayList.
     *
     * @throws InvalidParameterException if any structural element does not meet the requirements of conformance: <ul>
     *  <li>The array list is null (code E_MISSING_REQUIRED_ELEMENT). </li>
     *  <li>Key is longer than 255 characters (code E_NAME_TOO_LONG). </li>
     * </ul>
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
        // Null is refused here; clearing the list is done only by normalize().
        if (tModelKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
        }


        if (tModelKeyArrayList != null) {
            // Every entry is length-checked before the field is assigned, so a list with one
            // overlong key is rejected whole and the previous list stays in place.
            StringArrayListIterator tModelKeyArrayList_iterator = tModelKeyArrayList.stringArrayListIterator();
            while (tModelKeyArrayList_iterator.hasNext()) {
                String tModelKeyArrayList_item = tModelKeyArrayList_iterator.next();
                if (tModelKeyArrayList_item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {String.valueOf(255)}));
                }
            }

        }


        // The list passed in is stored as is; later changes the caller makes to it show up in this
        // object.
        this.tModelKeyArrayList = tModelKeyArrayList;
    }


    /**
     * Serialize to XML as root element.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelSerializer.getInstance());
    }


    /**
     * Serialize to XML as root element. The output is appended to the given StringBuffer.
     */
    public void toXML(StringBuffer output) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelSerializer.getInstance(), output);
    }


    /**
     * Serialize to XML as root element with the given Document as context.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelSerializer.getInstance(), document);
    }


    /**
     * Serialize to XML as root element with the given Writer as context.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelSerializer.getInstance(), writer);
    }


    /**
     * Serialize to XML as root element with the given TokenWriter as context.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelSerializer.getInstance(), writer);
    }


    /**
     * Serialize to XML as root element with the given TokenWriter as context and the given namespace map.
     */
    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelSerializer.getInstance(), writer, namespaces);
    }


    /**
     * Deserialize from string containing the well formed XML. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static DeleteTModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (DeleteTModel) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelDeserializer.getInstance(), xml);
    }


    /**
     * Deserialize from the given Element. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static DeleteTModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DeleteTModel) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelDeserializer.getInstance(), element);
    }


    /**
     * Deserialize from the given Reader. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static DeleteTModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (DeleteTModel) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelDeserializer.getInstance(), reader);
    }


    /**
     * Deserialize from the given Tokenizer. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static DeleteTModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DeleteTModel) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelDeserializer.getInstance(), tokenizer);
    }


    /**
     * Deserialize from the given Tokenizer with the given namespace map. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static DeleteTModel fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (DeleteTModel) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", DeleteTModelDeserializer.getInstance(), tokenizer, namespaces);
    }

    /**
     * Checks structural UDDI conformance.
     */
    public void check() throws InvalidParameterException {
        // An empty list fails the same way as a null one, so a request must name at least one
        // tModel key.
        super.check();

        if (!(tModelKeyArrayList != null && tModelKeyArrayList.size() >= 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteTModel.tModelKeyArrayList"));
        }
    }


    /**
     * Returns false in every case, because isEmpty is set to false on the very next line. If the
     * list normalizes to empty it is set to null, and a later check() will then fail.
     */
    public boolean normalize() {
        boolean isEmpty = true;
        isEmpty = false;


        if (tModelKeyArrayList != null) {
            if (tModelKeyArrayList.normalize()) {
                tModelKeyArrayList = null;
            } else {
                isEmpty = false;
            }
        }



        return isEmpty;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }


        if (!(obj instanceof DeleteTModel)) {
            return false;
        }

        DeleteTModel that = (DeleteTModel) obj;

            // Null fields compare equal only to null, which keeps equals symmetric for partly
            // filled objects.
            if (authInfo != null ? !authInfo.equals(that.authInfo) : that.authInfo != null) {
                return false;
            }


            if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(that.tModelKeyArrayList) : that.tModelKeyArrayList != null) {
                return false;
            }


        return true;
    }


    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29, in the same
        // fields equals compares, so equal objects hash alike.
        int result = super.hashCode(); // Root object

                result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
                result = 29 * result + ((tModelKeyArrayList != null) ? tModelKeyArrayList.hashCode() : 0);

        return result;
    }

}
