package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 *         InstanceDetails are used to provide 
 *         details (overviewDocs, descriptions and
 *         instance parameters) for the instance of a
 *         tModel referenced from a bindingTemplate.
 *       
 */
 
public
class InstanceDetails extends UDDIObject implements Cloneable, java.io.Serializable {
    protected DescriptionArrayList      descriptionArrayList;
    protected OverviewDocArrayList      overviewDocArrayList;
    /**
     * Free-text parameters, either null or 1 to 8192 characters as enforced by setInstanceParms.
     */
    protected String                    instanceParms;

    /**
     * Constructs new object.
     *
     */
    public InstanceDetails() {
    }
    
    /**
     * Constructs new object.
     *
     * @param overviewDocArrayList   OverviewDocArrayList
     * @exception InvalidParameterException
     */
    public InstanceDetails(OverviewDocArrayList overviewDocArrayList) throws InvalidParameterException {
        setOverviewDocArrayList(overviewDocArrayList);
    }
    
    /**
     * Constructs new object.
     *
     * @param overviewDocArrayList   OverviewDocArrayList
     * @param descriptionArrayList   DescriptionArrayList
     * @param instanceParms          xs:string, maxLength = 8192, min = 1
     * @exception InvalidParameterException
     */
    public InstanceDetails(OverviewDocArrayList overviewDocArrayList, DescriptionArrayList descriptionArrayList, String instanceParms) throws InvalidParameterException {
        // The setters run in this order, so a null overview list fails before the other arguments
        // are looked at. Descriptions and instanceParms may each be null.
        setOverviewDocArrayList(overviewDocArrayList);
        setDescriptionArrayList(descriptionArrayList);
        setInstanceParms(instanceParms);
    }
    
    /**
     * Constructs new object.
     *
     * @param instanceParms          xs:string, maxLength = 8192, min = 1
     * @exception InvalidParameterException
     */
    public InstanceDetails(String instanceParms) throws InvalidParameterException {
        // Only length is checked, and null is accepted. A null here leaves neither overview docs
        // nor parameters, which check rejects.
        setInstanceParms(instanceParms);
    }
    
    /**
     * Constructs new object.
     *
     * @param instanceParms          xs:string, maxLength = 8192, min = 1
     * @param descriptionArrayList   DescriptionArrayList
     * @exception InvalidParameterException
     */
    public InstanceDetails(String instanceParms, DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        setInstanceParms(instanceParms);
        setDescriptionArrayList(descriptionArrayList);
    }
    

    //* ADDER  ***************************************************************************************

    /**
     * This method adds a new Description to <code>descriptionArrayList</code> list.
     *
     * If <code>descriptionArrayList</code> list does not exist, it will be created. 
     *
     * @param  item Description to add
     * @see    org.ixretia.uddi.client.v3.struct.DescriptionArrayList
     */
    public void addDescription(org.ixretia.uddi.client.v3.struct.Description item) {
        if (descriptionArrayList==null) {
            descriptionArrayList = new DescriptionArrayList(); 
        }
        descriptionArrayList.add(item);
    }
    
    /**
     * This method adds a new OverviewDoc to <code>overviewDocArrayList</code> list.
     *
     * If <code>overviewDocArrayList</code> list does not exist, it will be created. 
     *
     * @param  item OverviewDoc to add
     * @see    org.ixretia.uddi.client.v3.struct.OverviewDocArrayList
     */
    public void addOverviewDoc(org.ixretia.uddi.client.v3.struct.OverviewDoc item) {
        if (overviewDocArrayList==null) {
            overviewDocArrayList = new OverviewDocArrayList(); 
        }
        // The list is held in temp and put back after clearChoice. Whatever clearChoice resets for
        // the overviewDocArrayList branch, the list being added to survives.
        OverviewDocArrayList temp = overviewDocArrayList;
        clearChoice("overviewDocArrayList");
        overviewDocArrayList = temp;
        overviewDocArrayList.add(item);
    }
    

    //* GETTER  **************************************************************************************

    /** 
     * descriptionArrayList element 
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }


    /** 
     * overviewDocArrayList element 
     */
    public OverviewDocArrayList getOverviewDocArrayList() {
        return overviewDocArrayList;
    }


    /** 
     * instanceParms element 
     */
    public String getInstanceParms() {
        return instanceParms;
    }


    //* SETTER  **************************************************************************************

    /**
     * Sets descriptionArrayList element 
     *
     * @param descriptionArrayList   DescriptionArrayList
     * @exception InvalidParameterException
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        // There is no check here. Null clears the descriptions, and an empty list is kept until
        // normalize.
        this.descriptionArrayList = descriptionArrayList;
    }


    /**
     * Sets overviewDocArrayList element 
     *
     * @param overviewDocArrayList   OverviewDocArrayList
     * @exception InvalidParameterException
     */
    public void setOverviewDocArrayList(OverviewDocArrayList overviewDocArrayList) throws InvalidParameterException {
        // Null is refused, so this setter cannot remove overview docs. normalize can still set the
        // field to null.
        if (overviewDocArrayList==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","overviewDocArrayList"));
        clearChoice("overviewDocArrayList");
        this.overviewDocArrayList = overviewDocArrayList;
    }


    /**
     * Sets instanceParms element 
     *
     * @param instanceParms          xs:string, maxLength = 8192, min = 1
     * @exception InvalidParameterException
     */
    public void setInstanceParms(String instanceParms) throws InvalidParameterException {
        // Null is allowed and means no parameters. Otherwise the length must be 1 to 8192 chars:
        // "" fails with E_NAME_TOO_SHORT, and 8193 chars fails with E_NAME_TOO_LONG.
        if (instanceParms!=null) {
            if (instanceParms.length()<1)       throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1",new Object[]{"1"}));
            if (instanceParms.length()>8192)     throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[]{"8192"}));
        }
        this.instanceParms = instanceParms;
    }


    //* CHOICE HANDLING *************************************************************************

    private void clearChoice(String elementName) {
        // Both branches are empty, so calling this changes no field. In particular, setting
        // overview docs keeps an earlier instanceParms.
        if (elementName.equals("overviewDocArrayList")) {
        } else if (elementName.equals("instanceParms")) {
        }
    }


    //* XML SERIALIZATION ******************************************************************************

    /**
     * Generates XML representation of this object.
     * 
     * @return XML representation of this object.
     */
    public String toXML() {
        // All forms use the UDDI v3 namespace and element name "instanceDetails", matching the
        // pair fromXML passes.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance());
    }
    
    /**
     * Generates XML representation of this object.
     * 
     * @param sb Generated XML representation is appended to sb.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), sb);
    }
    
    /**
     * Generates XML representation of this object.
     * 
     * @param doc parent Document of generated XML representation.
     * @return element with new generated XML representation.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), doc);
    }
    
    /**
     * Generates XML representation of this object.
     * 
     * @param writer target Writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), writer);
    }
    
    /**
    * Generates XML representation of this object.
    *
    */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), tokenWriter);
    }
    
    /**
    * Generates XML representation of this object.
    *
    */
    public void toXML(TokenWriter tokenWriter, java.util.Map prefixMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), tokenWriter, prefixMap);
    }
    
    /**
     * Creates InstanceDetails instance based on XML representation
     *
     * @param xml XML to parse
     * @return    InstanceDetails instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static InstanceDetails fromXML(final String xml) throws InvalidParameterException, WrappedException {
        return (InstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), xml);
    }

    /**
     * Creates InstanceDetails instance based on XML representation
     *
     * @param elem XML to parse
     * @return     InstanceDetails instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static InstanceDetails fromXML(final Element elem) throws InvalidParameterException, WrappedException {
        return (InstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), elem);
    }
    
    /**
     * Creates InstanceDetails instance based on XML representation
     *
     * @param reader XML Reader
     * @return     InstanceDetails instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static InstanceDetails fromXML(final Reader reader) throws InvalidParameterException, WrappedException {
        return (InstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), reader);
    }

    /**
     * Creates InstanceDetails instance based on XML representation
     *
     * @param tokenizer Tokenizer
     * @return    InstanceDetails instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static InstanceDetails fromXML(final Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (InstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), tokenizer);
    }
    
    /**
     * Creates InstanceDetails instance based on XML representation
     *
     * @param tokenizer Tokenizer
     * @param prefixMap Map of prefixes
     * @return    InstanceDetails instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static InstanceDetails fromXML(final Tokenizer tokenizer, final java.util.Map prefixMap) throws InvalidParameterException, WrappedException {
        return (InstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), tokenizer, prefixMap);
    }
    
    
    //* CHECK    *************************************************************************************

    /**
     * Performs validation.
     *
     * @exception InvalidParameterException if something was invalid
     */    
    public void check() throws InvalidParameterException {
        // Base validation runs first. Descriptions are validated whenever present, independent of
        // the overview/parameters choice.
        super.check();
        if (descriptionArrayList!=null) descriptionArrayList.check();
        // The object is valid when overview docs are present or instanceParms is present, and both
        // may be present. With neither, check fails with E_UNSUPPORTED.
        if (overviewDocArrayList!=null) {
            overviewDocArrayList.check();
            if (instanceParms!=null) {
            }
        } else {
            if (instanceParms==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1","InstanceDetails"));
            if (overviewDocArrayList!=null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1","InstanceDetails"));
        }
    }


    //* NORMALIZE  *************************************************************************************

    /**
     * Normalizes this object. It removes empty lists if list.size()==0 and so on.
     *
     * @return true if this object is empty, otherwise false
     */
    public boolean normalize() {
        // The result is true only when both lists are absent or normalize to empty and
        // instanceParms is null.
        boolean ret = true;
        if (descriptionArrayList!=null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                ret = false;
            }
        }
        if (overviewDocArrayList!=null) {
            if (overviewDocArrayList.normalize()) {
                // An emptied overview list becomes null. An object holding only empty overview
                // docs and no parameters will then fail check.
                overviewDocArrayList = null;
            } else {
                ret = false;
            }
        }
        // Parameters are never removed here; a non-null value alone keeps the object non-empty.
        if (instanceParms!=null) {
            ret = false;
        }
        if (instanceParms!=null) {
            ret = false;
        }
        return ret;
    }


    //* CLONE/EQUALS/HASHCODE ***********************************************************

    /**
     * Creates a copy of this object.
     *
     * @return A copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // instanceParms is shared with the clone and needs no copy, because Java strings are
        // immutable.
        InstanceDetails theClone = (InstanceDetails)super.clone();
        if (descriptionArrayList!=null) theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
        if (overviewDocArrayList!=null) theClone.overviewDocArrayList = (OverviewDocArrayList)overviewDocArrayList.clone();
        return theClone;
    }

    /**
     * Compares the specified object with this object for equality.  Returns
     * true if all fields are equal, otherwise false.
     */
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (!(obj instanceof InstanceDetails)) return false;

        final InstanceDetails other = (InstanceDetails)obj;
        // Compared field by field. For each field, null equals only null.
        if ((descriptionArrayList!=null)?!descriptionArrayList.equals(other.descriptionArrayList):other.descriptionArrayList !=null) return false;
        if ((overviewDocArrayList!=null)?!overviewDocArrayList.equals(other.overviewDocArrayList):other.overviewDocArrayList !=null) return false;
        if ((instanceParms!=null)?!instanceParms.equals(other.instanceParms):other.instanceParms !=null) return false;
        return true;
    }

    /**
     * Generates hash code value for this element.
     */
    public int hashCode() {
        // Fields are mixed with factor 29 in the order descriptions, overview docs, parameters; a
        // null field contributes 0.
        int result = super.hashCode();
        result = 29 * result + ((descriptionArrayList!=null)?descriptionArrayList.hashCode():0);
        result = 29 * result + ((overviewDocArrayList!=null)?overviewDocArrayList.hashCode():0);
        result = 29 * result + ((instanceParms!=null)?instanceParms.hashCode():0);
        return result;
    }
}
