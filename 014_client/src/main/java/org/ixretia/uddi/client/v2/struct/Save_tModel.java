package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.v2.serialization.Save_tModelDeserializer;
import org.ixretia.uddi.client.v2.serialization.Save_tModelSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI <i> save_tModel </i> data structure.
 */
public class Save_tModel extends UDDIObject implements Cloneable, Serializable {
	/**
	 * <code> authInfo </code> attribute.
	 */
	protected String authInfo;


    /**
     * <code> tModel </code> element ArrayList.
     */
    protected TModelArrayList tModelArrayList;

    /**
     * Gets <code> tModel </code> structures. Optional.
	 */
	 public TModelArrayList getTModelArrayList() {
        // Returns the list held by this object, so adding to or removing from it changes this
        // request. Null means no tModel has been set or added.
        return tModelArrayList;
    }

    /**
     * Sets <code> tModel </code> structures. Optional.
     * @param tModelArrayList .
     *	<code> tModel </code>structures.
	 * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
    public void setTModelArrayList(TModelArrayList tModelArrayList) throws InvalidParameterException {
        // No validation is done here. Null is accepted and clears the list, and the given list is
        // kept as the same reference, so later changes by the caller show up here.
        this.tModelArrayList = tModelArrayList;
    }

   	/**
     * Adds <code> tModel </code> structure.
     * @param item Tmodel structure to be added.
     */
    public void addTModel (TModel item){
        // The list is created on the first add, so null keeps meaning that no tModel was ever
        // added.
        if (tModelArrayList==null)
            tModelArrayList = new TModelArrayList();
        tModelArrayList.add(item);
    }

    /**
     * <code> uploadRegister </code> element ArrayList.
     */
    protected StringArrayList uploadRegisterArrayList;

	/**
     * Gets <code> uploadRegister </code> structures. Optional.
     */
	 public StringArrayList getUploadRegisterArrayList() {
        return uploadRegisterArrayList;
    }

    /**
     * Sets <code> uploadRegister </code> structures. Optional.
     * @param uploadRegisterArrayList .
     * <code> uploadRegister </code>structures.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
    public void setUploadRegisterArrayList(StringArrayList uploadRegisterArrayList) throws InvalidParameterException {
        this.uploadRegisterArrayList = uploadRegisterArrayList;
    }

	/**
	 * Adds <code> uploadRegister </code> structure.
     * @param item UploadRegister structure to be added.
	 */
	public void addUploadRegister (String item){
        // Created on the first add in the same way as the tModel list. Null stays the marker for
        // no uploadRegister entries.
        if (uploadRegisterArrayList==null)
            uploadRegisterArrayList = new StringArrayList();
        uploadRegisterArrayList.add(item);
    }

    /**
     * <code> generic </code> attribute.
     */
    protected String generic = "2.0";

    /**
     * Constructs <i> save_tModel </i>.
     */
    public Save_tModel() {

    }

    /**
     * Constructs <i> save_tModel </i>.
     * @param authInfo <code> authInfo </code> attribute.
     * @param generic <code> generic </code> attribute.
     * @exception InvalidParameterException Thrown if a parameter is not valid.
     */
    public Save_tModel(String authInfo, String generic) throws InvalidParameterException {
        // Goes through the setters so the null and length rules for authInfo and generic apply.
        // Passing null for either throws before the object can be used.
        this.setAuthInfo(authInfo);
        this.setGeneric(generic);
    }

	/**
     * Constructs <i> save_tModel </i>.
     * @param authInfo <code> authInfo </code> attribute.
     * @param generic <code> generic </code> attribute.
	 * @param tModelArrayList <code> tModel </code> structures to be saved.
     * @param uploadRegisterArrayList <code> uploadRegister </code> structures.
     * @exception InvalidParameterException Thrown if a parameter is not valid.
     */
    public Save_tModel(String authInfo, String generic, TModelArrayList tModelArrayList,
                          StringArrayList uploadRegisterArrayList) throws InvalidParameterException {
        // authInfo is set first, so an invalid authInfo throws before any other field is assigned.
        // Both lists may be null.
        this.setAuthInfo(authInfo);
        this.setGeneric(generic);
        this.setTModelArrayList(tModelArrayList);
        this.setUploadRegisterArrayList(uploadRegisterArrayList);
    }

    /**
     * Gets <code> authInfo </code> attribute. Required.
     * @return  <code> authInfo </code> attribute.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets <code> authInfo </code> attribute. Required.
     * @param authInfo  <code> authInfo </code> attribute.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        // authInfo is required, so null is rejected here at once rather than left for check().
        if (authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.authInfo"));
        if (authInfo != null) {
            // Surrounding whitespace is dropped before the length test, so it neither counts
            // toward the limit nor gets stored; "  abc " is kept as "abc".
            authInfo = authInfo.trim();
            // The maximum length is the second entry of Constants.L_AUTH_INFO. A value exactly
            // that long passes.
            if (authInfo.length()>Constants.L_AUTH_INFO[1]){
                // on the server an over-long value is truncated, elsewhere it is rejected
                int server_flag = Constants.SERVER_FLAG;
                // Truncation keeps the leading characters. With a limit of 10, a 12-character
                // value keeps its first 10.
                if (server_flag == 1)
                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
                else
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",new Object[]{String.valueOf(authInfo.length()),String.valueOf(Constants.L_AUTH_INFO[1])}));
            }
        }
		// The stored value may differ from the argument because of trimming and truncation, so
		// getAuthInfo() need not return what was passed in.
		this.authInfo = authInfo;
    }


    /**
     * Gets <code> generic </code> attribute. Required.
     * @return  <code> generic </code> attribute.
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Sets <code> generic </code> attribute. Required.
     * @param generic  <code> generic </code> attribute.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Unlike authInfo, generic is neither trimmed nor length-checked, so any non-null string
        // is kept as given.
        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.generic"));
		this.generic = generic;
    }

    /**
     * Outputs XML representation of <i> save_tModel </i>.
     * @return XML representation of <i> save_tModel </i>.
     */
    public String toXML() {
        // Every toXML variant writes the element save_tModel in the namespace urn:uddi-org:api_v2.
        // fromXML reads the same pair, so the two must be changed together.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance());
    }

    /**
     * Outputs XML representation of <i> save_tModel </i>.
     * @param stringBuffer Output XML is appended to the <code> stringBuffer </code> .
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), stringBuffer);
    }

    /**
     * Appends XML representation of <i> save_tModel </i> to <code> element </code> .
     * @param document The reference to a DOM <code> Document </code> interface.
     * @return An new <i> save_tModel </i> element owned by the <code> Document </code> .
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), document);
    }

    /**
     * Outputs XML representation of <i> save_tModel </i>.
     * @param writer The reference to a <code> Writer </code> interface.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), writer);
    }

    /**
     * Outputs XML representation of <i> save_tModel </i>.
     * @param tokenWriter The reference to the <code> TokenWriter </code> .
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), tokenWriter);
    }

    /**
     * Outputs XML representation of <i> save_tModel </i>.
     * @param tokenWriter The reference to the <code> TokenWriter </code> .
     * @param options The reference to the map of <code> TokenWriter </code> options.
     */
    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * Instantiates <i> save_tModel </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param xml XML representation of <i> save_tModel </i>.
     * @return A new instance of <i> save_tModel </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static Save_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The input must carry the save_tModel element in the urn:uddi-org:api_v2 namespace, the
        // same pair toXML writes.
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelDeserializer.getInstance(), xml);
    }

    /**
     * Instantiates <i> save_tModel </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param element The DOM <code> Element </code> representation of <i> save_tModel </i>.
     * @return A new instance of <i> save_tModel </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static Save_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelDeserializer.getInstance(), element);
    }

    /**
     * Instantiates <i> save_tModel </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param reader The reference to a <code> Reader </code> interface.
     * @return A new instance of <i> save_tModel </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static Save_tModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelDeserializer.getInstance(), reader);
    }

    /**
     * Instantiates <i> save_tModel </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param tokenizer The reference to a <code> tokenizer </code> interface.
     * @return A new instance of <i> save_tModel </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static Save_tModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelDeserializer.getInstance(), tokenizer);
    }

    /**
     * Instantiates <i> save_tModel </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param options The reference to the map of <code> TokenWriter </code> options.
     * @param tokenizer The reference to the <code> Tokenizer </code> .
     * @return A new instance of <i> save_tModel </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static Save_tModel fromXML(Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelDeserializer.getInstance(), tokenizer, options);
    }

    /**
     * Validates the whole request, running the inherited checks first. The no-argument constructor
     * leaves authInfo null, so this is where a missing authInfo is reported. The first rule that
     * fails throws, so a missing authInfo is reported before any fault in the tModels.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if(authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.authInfo"));
		if (tModelArrayList != null)
        	tModelArrayList.check();
		if(generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.generic"));
    }



	/**
	 * A list whose own normalize() reports true is replaced by null.
	 */
	public boolean normalize() {
		boolean result = true;
		result = false;
		if(tModelArrayList != null) {
			if(((UDDIList)tModelArrayList).normalize())
				tModelArrayList = null;
			else
				result = false;
		}
		if(uploadRegisterArrayList != null) {
			if(uploadRegisterArrayList.normalize())
				uploadRegisterArrayList = null;
			else
				result = false;
		}
		result = false;
		return result;
	}
    /**
     * super.clone() copies field references only. The lists are cloned so that adding to the copy
     * does not change the original. The strings can be shared because they are immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Save_tModel theClone = (Save_tModel) super.clone();
		if(tModelArrayList != null) {
			theClone.tModelArrayList = (TModelArrayList)((UDDIList)tModelArrayList).clone();
		}
		if(uploadRegisterArrayList != null) {
			theClone.uploadRegisterArrayList = (StringArrayList)uploadRegisterArrayList.clone();
		}
		return theClone;
    }


    /**
     * Fields are compared by value. Two null fields count as equal; a null and a non-null field
     * count as different.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Save_tModel)) return false;

		Save_tModel other = (Save_tModel) o;
        return
		!(authInfo!=null ?!authInfo.equals(other.authInfo) :other.authInfo!=null) &&
		!(tModelArrayList!=null ?!tModelArrayList.equals(other.tModelArrayList) :other.tModelArrayList!=null) &&
		!(uploadRegisterArrayList!=null ?!uploadRegisterArrayList.equals(other.uploadRegisterArrayList) :other.uploadRegisterArrayList!=null) &&
		!(generic!=null ?!generic.equals(other.generic) :other.generic!=null);
}

    /**
     * Folds in the same four fields as equals(), multiplying the running value by 29 before adding
     * each one. A null field adds 0.
     */
    public int hashCode() {
		int result= super.hashCode();
		result = 29*result + (authInfo!=null ? authInfo.hashCode() : 0);
		result = 29*result + (tModelArrayList!=null ? ((UDDIList)tModelArrayList).hashCode() :0);
		result = 29*result + (uploadRegisterArrayList!=null ? uploadRegisterArrayList.hashCode() :0);
		result = 29*result + (generic!=null ? generic.hashCode() : 0);
		return result;
	}
}
