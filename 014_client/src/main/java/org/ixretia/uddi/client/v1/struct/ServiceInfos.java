package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ServiceInfosDeserializer;
import org.ixretia.uddi.client.v1.serialization.ServiceInfosSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds an optional ServiceInfoArrayList; a null list means no entries. normalize() sets the list
 * back to null when the list reports itself empty.
 */
public class ServiceInfos extends UDDIObject implements Cloneable, Serializable {

  //----------------------------------------------------------
  //        Instance attributes
  //----------------------------------------------------------

  protected ServiceInfoArrayList serviceInfoArrayList;


  //----------------------------------------------------------
  //        constructors
  //----------------------------------------------------------
  
  /**
   * Creates a new <code>ServiceInfos</code> empty instance.
   */
  public ServiceInfos() {
  }

  /**
   * Creates a new <code>ServiceInfos</code> instance.
   */
  public ServiceInfos(ServiceInfoArrayList item)  throws InvalidParameterException {
    // Null is accepted; the setter does no validation.
    setServiceInfoArrayList(item);
  }
  

  public void  addServiceInfo(ServiceInfo item) {
    // The list is created on first add, so callers need not initialise it.
    if (serviceInfoArrayList==null) serviceInfoArrayList = new ServiceInfoArrayList();
    serviceInfoArrayList.add(item);
  }


  /**
   * Returns the list of service infos.
   * @return  list of service infos.
   */
  public ServiceInfoArrayList getServiceInfoArrayList() {
    // Returns the held list itself, possibly null; changes made to it affect this bean.
    return serviceInfoArrayList;
  }


  /**
   * Sets the list of service infos.
   * @param serviceInfoArrayList list of service infos.
   */

  public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException {
    // Null is accepted and clears the list; the given list is stored as is.
    this.serviceInfoArrayList = serviceInfoArrayList;
  }



    public String toXML() {
        return Helper.serialize(this,"urn:uddi-org:api","serviceInfos",ServiceInfosSerializer.getInstance()); 
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,"urn:uddi-org:api","serviceInfos",ServiceInfosSerializer.getInstance(),  buffer); 
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,"urn:uddi-org:api","serviceInfos",ServiceInfosSerializer.getInstance(), document);  
    }

    public void toXML(Writer writer)  {
        Helper.serialize(this,"urn:uddi-org:api","serviceInfos",ServiceInfosSerializer.getInstance(),writer); 
    }
    
    public void toXML(TokenWriter writer)  {
        Helper.serialize(this,"urn:uddi-org:api","serviceInfos",ServiceInfosSerializer.getInstance() ,writer); 
    }
        
    public void toXML(TokenWriter writer, Map context)  {
        Helper.serialize(this,"urn:uddi-org:api","serviceInfos",ServiceInfosSerializer.getInstance(), writer, context); 
    }
        
    
    
    public static ServiceInfos fromXML (String serviceInfos) throws InvalidParameterException,WrappedException{
        return (ServiceInfos)Helper.deserialize("urn:uddi-org:api","serviceInfos",ServiceInfosDeserializer.getInstance(),serviceInfos);
    }
    
    
    public static ServiceInfos fromXML (Element serviceInfos) throws InvalidParameterException,WrappedException{
        return (ServiceInfos)Helper.deserialize("urn:uddi-org:api","serviceInfos",ServiceInfosDeserializer.getInstance(),serviceInfos);
    }
    
    
    public static ServiceInfos fromXML (Reader serviceInfos) throws InvalidParameterException, WrappedException{
        return (ServiceInfos)Helper.deserialize("urn:uddi-org:api","serviceInfos",ServiceInfosDeserializer.getInstance(),serviceInfos);
    }

    
    public static ServiceInfos fromXML(Tokenizer tokenizer)  throws InvalidParameterException,
                                                                            WrappedException{
        return (ServiceInfos)Helper.deserialize("urn:uddi-org:api","serviceInfos",ServiceInfosDeserializer.getInstance(), tokenizer);
    }
    
    
    public static ServiceInfos fromXML(Tokenizer tokenizer,Map context)  throws InvalidParameterException,
                                                                                 WrappedException{
        return (ServiceInfos)Helper.deserialize("urn:uddi-org:api","serviceInfos",ServiceInfosDeserializer.getInstance(), tokenizer, context);
    }
    
      

    /**
     * Checks for any problems with the bean instance.
     * 
     * @exception InvalidParameterException if a problem is found
     */
    public void check() throws InvalidParameterException {
        super.check();
        // An absent list is valid; only a present one is checked.
        if (serviceInfoArrayList!=null) {
            serviceInfoArrayList.check();
        }
    }
  

    /**
     * Normalizes the bean; an empty list is dropped.
     * 
     * @return <b>true</b> if the bean is empty and should be removed
     */
    public boolean normalize() {
        boolean result = true;
        // A null list leaves result true. A list whose normalize() returns true is dropped and
        // also leaves result true. Only a list that reports content makes the bean non-empty.
        if (serviceInfoArrayList!=null) {
          if (serviceInfoArrayList.normalize()) serviceInfoArrayList=null;
          else result = false;
        }  
        return result;
    }

    /**
     * Creates and returns a copy of this object. The list of service infos is cloned as well.
     * @return a clone of this instance. 
     */
    public Object clone() 
      throws CloneNotSupportedException {

        ServiceInfos theClone = (ServiceInfos)super.clone();
        // serviceInfoArrayList
        if (serviceInfoArrayList!=null) theClone.serviceInfoArrayList = (ServiceInfoArrayList)serviceInfoArrayList.clone();
        return theClone;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * @param o the reference object with which to compare.
     * @return  <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ServiceInfos))
            return false;
        // Lists are compared with ServiceInfoArrayList.equals; two null lists match.
        ServiceInfos other = (ServiceInfos)o;
        // serviceInfoArrayList
        if ( (serviceInfoArrayList==null ? other.serviceInfoArrayList!=null : !serviceInfoArrayList.equals(other.serviceInfoArrayList)) )
            return false;
        return true;
    }

    /**
     * Returns a hash code value for the object.  This method is supported for the benefit of hashtables such as those provided by <code>java.util.Hashtable</code>.
     * @return a hash code value for this object.
     */
    public int hashCode() { 
        // Starts from super.hashCode() and folds in the list as 29*result + hash, using 0 when it
        // is null.
        int result = super.hashCode();
        // serviceInfoArrayList
        result = 29*result + (serviceInfoArrayList==null ? 0 : serviceInfoArrayList.hashCode());
        return result;
    }

}
