/*
 * Holds a save_tModel request: a required authentication string, a required generic value
 * defaulting to "1.0", and two optional lists, one of tModels and one of upload-register strings.
 * Values enter through the constructors, setters, add methods or fromXML, and leave through the
 * toXML overloads. Each toXML and fromXML call hands the work to Helper with the save_tModel
 * element name in the urn:uddi-org:api namespace. check() tests the required fields before use,
 * normalize() drops lists that report themselves empty, and clone, equals and hashCode cover all
 * four fields.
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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Save_tModelDeserializer;
import org.ixretia.uddi.client.v1.serialization.Save_tModelSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The save_tModel request: tModels to be saved, together with the authentication token.
 */
public class Save_tModel extends UDDIObject implements Cloneable, Serializable {

    protected String authInfo;

    /**
     * Leaves authInfo null, so check() rejects the object until setAuthInfo is called; generic
     * keeps its "1.0" default.
     */
    public Save_tModel()  {
    }

    /**
     * Goes through the setters, so a null argument or an over-long authInfo throws here just as a
     * later setter call would.
     */
    public Save_tModel(String authInfo, String generic) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setGeneric(generic);
    }

    /**
     * The two lists are stored as given, with no null or content check, so either may be null;
     * normalize() later nulls out a list that reports itself empty.
     */
    public Save_tModel(String authInfo, String generic,TModelArrayList tModelArrayList, StringArrayList uploadRegisterArrayList) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setGeneric(generic);
        setTModelArrayList(tModelArrayList);
        setUploadRegisterArrayList(uploadRegisterArrayList);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Rejects null with E_MISSING_REQUIRED_ELEMENT, then trims, then enforces the length limit
     * held in Constants.L_AUTH_INFO[0].
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        if (authInfo == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.authInfo"));
        if (authInfo != null) {
            // Trimming happens before the length test, so leading and trailing whitespace never
            // counts toward the limit.
            authInfo = authInfo.trim();
            // A trimmed value of limit+3 characters has one of two outcomes. When
            // Constants.SERVER_FLAG is not 1 it throws E_NAME_TOO_LONG, with the actual length and
            // the limit as message arguments. When the flag is 1 it is cut to its first limit
            // characters.
            if (authInfo.length() > Constants.L_AUTH_INFO[0]) {
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[0]) }));
                } else {
                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
                }
            }
        }
        this.authInfo=authInfo;
    }

    protected TModelArrayList tModelArrayList;

    /**
     * Creates the list on first use, so a fresh object has a null list until a tModel is added or
     * a list is set.
     */
    public void addTModel(TModel item) {
        if (tModelArrayList == null) {
            tModelArrayList = new org.ixretia.uddi.client.v1.struct.TModelArrayList();
        }
        tModelArrayList.add(item);
    }

    public TModelArrayList getTModelArrayList() {
        return tModelArrayList;
    }

    /**
     * Accepts null, which removes all tModels; the list's contents are not checked here.
     */
    public void setTModelArrayList(TModelArrayList tModelArrayList) throws InvalidParameterException {
        this.tModelArrayList=tModelArrayList;
    }

    protected StringArrayList uploadRegisterArrayList;

    /**
     * Uses the same lazy creation as addTModel, applied to the upload-register strings.
     */
    public void addUploadRegister(String item) {
        if (uploadRegisterArrayList == null) {
            uploadRegisterArrayList = new org.ixretia.uddi.client.base.StringArrayList();
        }
        uploadRegisterArrayList.add(item);
    }

    public StringArrayList getUploadRegisterArrayList() {
        return uploadRegisterArrayList;
    }

    public void setUploadRegisterArrayList(StringArrayList uploadRegisterArrayList) throws InvalidParameterException {
        this.uploadRegisterArrayList=uploadRegisterArrayList;
    }

    /**
     * Default value of the generic attribute; setGeneric refuses null but applies no other check.
     */
    protected String generic="1.0";

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) throws InvalidParameterException {
        if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.generic"));
        this.generic=generic;
    }

    /**
     * Each toXML overload passes the same namespace, element name and serializer singleton to
     * Helper. They differ only in the output target: a returned string, an appended buffer, a DOM
     * element built in the given document, a Writer, or a TokenWriter with or without options.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "save_tModel", Save_tModelSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api", "save_tModel", Save_tModelSerializer.getInstance(), sb);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "save_tModel", Save_tModelSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_tModel", Save_tModelSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "save_tModel", Save_tModelSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api", "save_tModel", Save_tModelSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * Each fromXML overload reads the save_tModel element in the urn:uddi-org:api namespace from
     * its source through the deserializer singleton and casts Helper's result to Save_tModel.
     */
    public static Save_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Save_tModel)Helper.deserialize("urn:uddi-org:api", "save_tModel", Save_tModelDeserializer.getInstance(), xml);
    }

    public static Save_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_tModel)Helper.deserialize("urn:uddi-org:api", "save_tModel", Save_tModelDeserializer.getInstance(), element);
    }

    public static Save_tModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Save_tModel)Helper.deserialize("urn:uddi-org:api", "save_tModel", Save_tModelDeserializer.getInstance(), reader);
    }

    public static Save_tModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Save_tModel)Helper.deserialize("urn:uddi-org:api", "save_tModel", Save_tModelDeserializer.getInstance(), tokenizer);
    }

    public static Save_tModel fromXML(Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {
        return (Save_tModel)Helper.deserialize("urn:uddi-org:api", "save_tModel", Save_tModelDeserializer.getInstance(), tokenizer, options);
    }

    /**
     * Runs the inherited check first, then tests authInfo, the tModel list and generic in that
     * order, so the first failing field decides which exception is thrown; the upload-register
     * list is not examined here.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (authInfo == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.authInfo"));
        // A null list is allowed; a present list validates its own elements.
        if (tModelArrayList != null) tModelArrayList.check();
        if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.generic"));
    }

    /**
     * Each list whose own normalize() returns true is replaced with null, so empty lists are not
     * kept; the result is false whatever the lists contain.
     */
    public boolean normalize() {
        boolean emptyObject = true;
        if (tModelArrayList != null) {
            if (((UDDIList)tModelArrayList).normalize()) tModelArrayList = null; else emptyObject = false;
        }
        if (uploadRegisterArrayList != null) {
            if (uploadRegisterArrayList.normalize()) uploadRegisterArrayList = null; else emptyObject = false;
        }
        // required fields (authInfo, generic) keep the object from ever being empty
        return false;
    }

    /**
     * super.clone() copies the field references; the two lists are then replaced with their own
     * clone() results so the copy does not hold the original's list objects, while the immutable
     * strings are shared as they are.
     */
    public Object clone() throws CloneNotSupportedException {
        Save_tModel theClone=(Save_tModel)super.clone();
        if (tModelArrayList != null) theClone.tModelArrayList = (TModelArrayList)((UDDIList)tModelArrayList).clone();
        if (uploadRegisterArrayList != null) theClone.uploadRegisterArrayList = (StringArrayList)uploadRegisterArrayList.clone();
        return theClone;
    }

    /**
     * Compares all four fields with null-safe equality; two objects with equal authInfo, lists and
     * generic are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Save_tModel)) return false;
        Save_tModel that = (Save_tModel) o;
        if (authInfo != null ? !authInfo.equals(that.authInfo) : that.authInfo != null) return false;
        if (tModelArrayList != null ? !tModelArrayList.equals(that.tModelArrayList) : that.tModelArrayList != null) return false;
        if (uploadRegisterArrayList != null ? !uploadRegisterArrayList.equals(that.uploadRegisterArrayList) : that.uploadRegisterArrayList != null) return false;
        if (generic != null ? !generic.equals(that.generic) : that.generic != null) return false;
        return true;
    }

    /**
     * Starts from super.hashCode() and folds in each field as result = 29 * result + fieldHash,
     * with a null field adding 0; for a starting value h and a null authInfo, the first step gives
     * 29*h.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (tModelArrayList != null ? ((UDDIList)tModelArrayList).hashCode() : 0);
        result = 29 * result + (uploadRegisterArrayList != null ? uploadRegisterArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        return result;
    }


}
