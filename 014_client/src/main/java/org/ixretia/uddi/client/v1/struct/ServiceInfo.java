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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds one service summary: a required name, a required service key and an optional business key.
 * Values stored through the setters are trimmed, and non-empty keys have the UUID layout. The
 * default constructor leaves name null until setName runs, and both keys start as the empty
 * string.
 */
public class ServiceInfo extends UDDIObject implements Cloneable, Serializable {
  
  //----------------------------------------------------------
  //        Instance attributes
  //----------------------------------------------------------
  
  // Required. Name of the service.
  protected String name;
  
  // Required. UUID key identifying the service represented by this ServiceInfo structure.
  protected String serviceKey="";
  
  // Optional. UUID key of the business that owns the service.
  protected String businessKey="";
  
  
  //----------------------------------------------------------
  //        constructors
  //----------------------------------------------------------
  
  /**
   * Creates a new <code>ServiceInfo</code> instance.
   */
  public ServiceInfo() {
  }
  
  
  /**
   * Creates a new <code>ServiceInfo</code> instance initialized by
   * required attributes
   *
   **/
    
  public ServiceInfo(String name, String serviceKey) throws InvalidParameterException {
    // If either setter throws, no instance is returned.
    setName(name);
    setServiceKey(serviceKey);
  }

  /**
   * Creates a new <code>ServiceInfo</code> instance initialized by
   * required attributes and the business key
   *
   **/
    
  public ServiceInfo(String name, String serviceKey, String businessKey) throws InvalidParameterException {
    // Same as the two-argument form; a null businessKey is accepted here and stored as null.
    setName(name);
    setServiceKey(serviceKey);
    setBusinessKey(businessKey);
  }

        
  //----------------------------------------------------------
  //        name(bounded) accessor methods
  //----------------------------------------------------------
  
  /**
   * Returns the name.
   * 
   * @return the name.
   */
  public String getName() {
      return name;
  }

  /**
   * Sets the name.
   *
   * @param name The name to set
   * 
   * On the server a too long name is truncated, otherwise it is rejected.
   */
  public void setName(String name) throws InvalidParameterException {
    // Null is reported as a missing required element; a name that is empty after trimming is
    // reported as E_UNSUPPORTED below.
    if(name==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.name"));
    if (name != null) {
      // trim
      name = name.trim();
      // Trimming comes first, so a whitespace-only name counts as empty and surrounding blanks
      // don't count toward the length limit.
      if(name.length()==0) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,ResourceBundle.getString("EXC_IsNull_P1", "Name.name"));
      // An over-long name is cut to L_NAME[0] characters when SERVER_FLAG is 1, and rejected with
      // E_NAME_TOO_LONG otherwise. The message carries both the actual and the allowed length.
      if (name!=null && name.length()>org.ixretia.uddi.client.Constants.L_NAME[0]) 
      {
        if (org.ixretia.uddi.client.Constants.SERVER_FLAG==1) name = name.substring(0,org.ixretia.uddi.client.Constants.L_NAME[0]); 
        else 
        {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(name.length()),String.valueOf(org.ixretia.uddi.client.Constants.L_NAME[0])}));
        }        
      }    
    }

    this.name = name;
  }


  // -------------------------------------------------------
  //     serviceKey (required,fixed) accessor methods
  // -------------------------------------------------------
  
  /**
   * Returns the serviceKey.
   * 
   * @return the serviceKey.
   */
  public String getServiceKey() {
      return serviceKey;
  }

  /**
   * Sets the serviceKey.
   *
   * @param serviceKey The serviceKey to set
   * The key must be a UUID; on the server it is converted to lowercase.
   */

  public void setServiceKey(String serviceKey) throws InvalidParameterException {
    // Null is refused; unlike businessKey, this key is required.
    if(serviceKey==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
    if (serviceKey != null) {
      serviceKey = serviceKey.trim();
      // A blank key is accepted and stored as the empty string, skipping all UUID checks.
      if (serviceKey.length()==0) this.serviceKey = "";
      else {
          // Versions -1 and 0 reject a key longer than L_BASE_KEY[0]; any other version truncates
          // it to that length. Truncation runs before the UUID checks, so a cut key must still
          // match the layout.
          switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
              case -1 :			 
              case 0 :
                  {
                      if (serviceKey.length()>org.ixretia.uddi.client.Constants.L_BASE_KEY[0]) {
                          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[]{"BaseKey", serviceKey }));
                      }
                  }
                  break;
              default :
              {
                  if (serviceKey.length()>org.ixretia.uddi.client.Constants.L_BASE_KEY[0]) 
                    serviceKey = serviceKey.substring(0,org.ixretia.uddi.client.Constants.L_BASE_KEY[0]);
              }
          }
          char ch[] = serviceKey.toCharArray();
          // The length must equal L_UUID[0] exactly. Indexes 8, 13, 18 and 23 must be dashes and
          // every other character a hex digit of either case, e.g. a key starting
          // 01234567-89ab-cdef-0123-.
          if(ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,ResourceBundle.getString("EXC_InvalidUUIDLength"));
          for(int i=0; i<ch.length; i++){
              switch(i){
                  case 8:
                  case 13:
                  case 18:
                  case 23:
                      if (ch[i]!='-')
                          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,serviceKey);
                      break;
                  default:
                      if (!((ch[i]<='9' && ch[i]>='0') || (ch[i]<='f' && ch[i]>='a') || (ch[i]<='F' && ch[i]>='A')))
                          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,serviceKey);
              }
          }


          // to lower case
          if (org.ixretia.uddi.client.Constants.SERVER_FLAG==1) serviceKey = serviceKey.toLowerCase();
          
      }

    }
    // Lowercasing happens only on the server and only after validation. On a client the key keeps
    // its case, so equals() treats keys differing only in case as different.
    this.serviceKey = serviceKey;
  }

  // -------------------------------------------------------
  //     businessKey (optional,fixed) accessor methods
  // -------------------------------------------------------
  
  /**
   * Returns the businessKey.
   * 
   * @return the businessKey.
   */
  public String getBusinessKey() {
      return businessKey;
  }

  /**
   * Sets the businessKey.
   *
   * @param businessKey The businessKey to set
   * The key must be a UUID; on the server it is converted to lowercase.
   */

  public void setBusinessKey(String businessKey) throws InvalidParameterException {
    // Null is allowed here and stored as is, replacing the empty-string default.
    if (businessKey != null) {
      businessKey = businessKey.trim();
      if (businessKey.length()==0) {
          this.businessKey = "";
      }
      else {
          // Same length and UUID rules as setServiceKey: versions -1 and 0 reject over-long keys,
          // other versions truncate before the layout check.
          switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
              case -1 :
              case 0 :
                  {
                      if (businessKey.length()>org.ixretia.uddi.client.Constants.L_BASE_KEY[0]) {
                          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[]{"BaseKey", businessKey }));
                      }
                  }
                  break;
              default :
              {
                  if (businessKey.length()>org.ixretia.uddi.client.Constants.L_BASE_KEY[0]) 
                    businessKey = businessKey.substring(0,org.ixretia.uddi.client.Constants.L_BASE_KEY[0]);
              }
          }
          char ch[] = businessKey.toCharArray();
          if(ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,ResourceBundle.getString("EXC_InvalidUUIDLength"));
          for(int i=0; i<ch.length; i++){
              switch(i){
                  case 8:
                  case 13:
                  case 18:
                  case 23:
                      if (ch[i]!='-')
                          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                      break;
                  default:
                      if (!((ch[i]<='9' && ch[i]>='0') || (ch[i]<='f' && ch[i]>='a') || (ch[i]<='F' && ch[i]>='A')))
                          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
              }
          }

          // to lower case
          if (org.ixretia.uddi.client.Constants.SERVER_FLAG==1) businessKey = businessKey.toLowerCase();  
      }  
    }

    // Holds null, "" or a validated key; on the server the key is also lowercased.
    this.businessKey = businessKey;
  }

  /**
   * Every toXML form writes element serviceInfo in namespace urn:uddi-org:api, and fromXML reads
   * that same name, so both sides must change together.
   */
  public String toXML() {
    return Helper.serialize(this,"urn:uddi-org:api","serviceInfo",ServiceInfoSerializer.getInstance()); 
  }

  public void toXML(StringBuffer buffer) {
     Helper.serialize(this,"urn:uddi-org:api","serviceInfo",ServiceInfoSerializer.getInstance(),  buffer); 
  }

  public Element toXML(Document document) {
     return Helper.serialize(this,"urn:uddi-org:api","serviceInfo",ServiceInfoSerializer.getInstance(),  document);  
  }

  public void toXML(Writer writer) {
    Helper.serialize(this,"urn:uddi-org:api","serviceInfo",ServiceInfoSerializer.getInstance(),writer); 
  }
  
  public void toXML(TokenWriter writer) {
    Helper.serialize(this,"urn:uddi-org:api","serviceInfo",ServiceInfoSerializer.getInstance(), writer); 
  }
    
  public void toXML(TokenWriter writer, Map context) {
    Helper.serialize(this,"urn:uddi-org:api","serviceInfo",ServiceInfoSerializer.getInstance(), writer, context); 
  }
    
  
    /**
     * A parse failure surfaces as InvalidParameterException or WrappedException.
     */
    public static ServiceInfo fromXML (String serviceInfo) throws InvalidParameterException, WrappedException{
       return (ServiceInfo)Helper.deserialize("urn:uddi-org:api","serviceInfo",ServiceInfoDeserializer.getInstance(),serviceInfo);
    }
  
  
    public static ServiceInfo fromXML (Element element) throws InvalidParameterException, WrappedException{
        return (ServiceInfo)Helper.deserialize("urn:uddi-org:api","serviceInfo",ServiceInfoDeserializer.getInstance(),element);
    }
  
    public static ServiceInfo fromXML (Reader reader) throws InvalidParameterException, WrappedException{
      return (ServiceInfo)Helper.deserialize("urn:uddi-org:api","serviceInfo",ServiceInfoDeserializer.getInstance(),reader);
    }
  
    public static ServiceInfo fromXML (Tokenizer tokenizer) throws InvalidParameterException, WrappedException{
        return (ServiceInfo)Helper.deserialize("urn:uddi-org:api","serviceInfo",ServiceInfoDeserializer.getInstance(),tokenizer);
    }  
    
    public static ServiceInfo fromXML (Tokenizer tokenizer, Map context) throws InvalidParameterException, WrappedException{
        return (ServiceInfo)Helper.deserialize("urn:uddi-org:api","serviceInfo", ServiceInfoDeserializer.getInstance(), tokenizer,  context);
    }  
  /**
   * Checks for any problems with the bean instance.
   * 
   * @exception InvalidParameterException if a required attribute is missing
   */

  public void check() throws InvalidParameterException {
    super.check();

    // name is null after the default constructor until setName runs. serviceKey starts as "" and
    // its setter refuses null, so the second check fires only if the protected field was assigned
    // directly.
    if(name==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.name"));

    if(serviceKey==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
  }

  /**
   * Normalizes the bean.
   * 
   * @return <b>true</b> if the bean is empty and should be removed
   */

  public boolean normalize() {
    // Every field counts as content, so this always returns false and a ServiceInfo is never
    // dropped as empty.
    boolean result = true;
    // name
    result = false;
    // serviceKey
    result = false;
    // businessKey
    result = false;

    return result;
  }


    public Object clone() 
    throws CloneNotSupportedException {

        // All fields are Strings, so nothing beyond super.clone() is copied here.
        ServiceInfo theClone = (ServiceInfo)super.clone();
        return theClone;
    }

    // -------------------------------------------------------
    //     equals
    // -------------------------------------------------------
    /**
     * Indicates whether some other object is "equal to" this one.
     * @param o the reference object with which to compare.
     * @return  <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ServiceInfo))
            return false;
        // Fields are compared with exact, case-sensitive String equality; two nulls match.
        ServiceInfo other = (ServiceInfo)o;
        // name
        if ( (name==null ? other.name!=null : !name.equals(other.name)) )
            return false;
        // serviceKey
        if ( (serviceKey==null ? other.serviceKey!=null : !serviceKey.equals(other.serviceKey)) )
            return false;
        // businessKey
        if ( (businessKey==null ? other.businessKey!=null : !businessKey.equals(other.businessKey)) )
            return false;
        return true;
    }

    /**
     * Returns a hash code value for the object.  This method is supported for the benefit of hashtables such as those provided by <code>java.util.Hashtable</code>.
     * @return a hash code value for this object.
     */
    public int hashCode() { 
        // Starts from super.hashCode() and folds in each field as 29*result + hash, using 0 for
        // null. For example, with all three fields null the result is 29*29*29*super.hashCode().
        int result = super.hashCode();
        // name
        result = 29*result + (name==null ? 0 : name.hashCode());
        // serviceKey
        result = 29*result + (serviceKey==null ? 0 : serviceKey.hashCode());
        // businessKey
        result = 29*result + (businessKey==null ? 0 : businessKey.hashCode());
        return result;
    }

}
