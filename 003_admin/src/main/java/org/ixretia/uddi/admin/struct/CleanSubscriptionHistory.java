package org.ixretia.uddi.admin.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.admin.serialization.CleanSubscriptionHistoryDeserializer;
import org.ixretia.uddi.admin.serialization.CleanSubscriptionHistorySerializer;
import org.ixretia.uddi.admin.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request object holding an authentication token and a cut-off date, with XML conversion to and
 * from the administrationUtils cleanSubscriptionHistory element.
 */
public class CleanSubscriptionHistory  extends UDDIObject   implements Serializable {
       protected String authInfo;
       protected Date olderThan;
    
    /**
     * Default empty constructor for CleanSubscriptionHistory objects
     */
    public CleanSubscriptionHistory() {
    }
    
    /**
     * Constructor that takes all required attributes.
     * @param      authInfo       value of mandatory authentication token
     * @param      olderThan      value of mandatory attribute olderThan
     * @exception  InvalidParameterException if any of the passed parameters are not valid
     */
    public CleanSubscriptionHistory(
          String authInfo, 
          Date olderThan
       ) throws InvalidParameterException {
       // Both values go through the setters, so this constructor stores them exactly as the
       // setters would, with no extra validation here.
       setAuthInfo(authInfo);
       setOlderThan(olderThan);
    }
    
    
    
    // authInfo
    /**
     * Return the Mandatory authentication token.
     * @return       Mandatory authentication token.
     */
    public String getAuthInfo() {
       return authInfo;
    }
    
    /**
     * Set the Mandatory authentication token.
     * @param     authInfo  the new value
     */
    public void setAuthInfo(String authInfo
          ) {
       this.authInfo = authInfo;
    }
    
    // olderThan
    /**
     * Return the required attribute olderThan.
     * @return       required attribute olderThan.
     */
    public Date getOlderThan() {
       return olderThan;
    }
    
    /**
     * Set the required attribute olderThan.
     * @param     olderThan  the new value
     */
    public void setOlderThan(Date olderThan) {
       // Stores the caller's Date reference itself, so later changes to that Date object are
       // visible through this object.
       this.olderThan = olderThan;
    }

    
    // SERIALIZATION DES/SER
    
    /**
     * Serialize into a string in XML format.
     * @return the string representation of the object in XML format.
     */
    public String toXML() {
      // Every toXML variant writes the same element name and namespace with the same serializer
      // instance, so they all give the same XML through different outputs.
      return Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistorySerializer.getInstance());
    }
    
    /**
     * Append the serialized object into a string buffer.
     * @param stringBuffer The string buffer that represents the serialized object.
     */
    public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistorySerializer.getInstance(), stringBuffer);
    }
    
    /**
     * Create a new DOM Element from the serialized object.
     * @param document The document that is used to create the Element.
     * @return The Element that represents the serialized object.
     */
    public Element toXML(Document document) {
      return Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistorySerializer.getInstance(), document);
    }
    
    /**
     * Serialize the object into a stream in XML format.
     * @param writer The writer that will write the XML data that represent the object in
     * XML format.
     */
    public void toXML(Writer writer) {
      Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistorySerializer.getInstance(), writer);
    }
     
    /**
     * Serialize the object into a stream in XML format.
     * @param tokenWriter The writer that will write the XML data that represent the
     * object in XML format.
     */
    public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistorySerializer.getInstance(), tokenWriter);
    }
    
    /**
     * Serialize the object into a stream in XML format.
     * @param tokenWriter The writer that will write the XML data that represent the
     * object in XML format.
     * @param mapping the map that stores namespace mappings.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
      Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistorySerializer.getInstance(), tokenWriter, mapping);
    }
     
    /**
     * Create a new CleanSubscriptionHistory object and initialize it from a string that contains
     * the XML serialized form of the object.
     * @param       xml The string that contains the serialzed object in XML format.
     * @exception   InvalidParameterException If the XML data that represents the object
     * is invalid.
     * @exception   WrappedException (may wrap TokenizerSerializer exceptions) If the XML
     * data that represents the object could not be parsed.
     */
    public static CleanSubscriptionHistory fromXML(String xml) throws InvalidParameterException, WrappedException {
              // Every fromXML variant reads with the same deserializer and element name; a
              // document whose root element differs fails with the declared exceptions.
              return (CleanSubscriptionHistory)Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistoryDeserializer.getInstance(), xml);
    }
              
    /**
     * Create a new CleanSubscriptionHistory object and initialize it from an Element that
     * contains the XML serialized form of the object.
     * @param element The DOM Element that contains the serialized object in XML format.
     * @exception InvalidParameterException If the XML data that represents the object
     * is invalid.
     * @exception WrappedException (may wrap TokenizerSerializer exceptions) If the XML
     * data that represents the object could not be parsed.
     */
    public static CleanSubscriptionHistory fromXML(Element element) throws InvalidParameterException, WrappedException {
              return (CleanSubscriptionHistory)Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistoryDeserializer.getInstance(), element);
    }
     
    /**
     * Create a new CleanSubscriptionHistory object and initialize it from a stream that
     * contains the XML serialized form of the object.
     * @param reader The reader that contains the serialized object in XML format.
     * @exception InvalidParameterException If the XML data that represents the object
     * is invalid.
     * @exception WrappedException (may wrap TokenizerSerializer exceptions) If the XML data
     * that represents the object could not be parsed.
     */
    public static CleanSubscriptionHistory fromXML(Reader reader) throws InvalidParameterException, WrappedException {
              return (CleanSubscriptionHistory)Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistoryDeserializer.getInstance(), reader);
    }   
    
    /**
     * Create a new CleanSubscriptionHistory object and initialize it from a stream that
     * contains the XML tokenized form of the object.
     * @param tokenizer The tokenizer that contains the serialized object in XML format.
     * @exception InvalidParameterException If the XML data that represents the object
     * is invalid.
     * @exception WrappedException (may wrap TokenizerSerializer exceptions) If the XML data
     * that represents the object could not be parsed.
     */
    public static CleanSubscriptionHistory fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
              return (CleanSubscriptionHistory)Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistoryDeserializer.getInstance(), tokenizer);
    }
    
    /**
     * Create a new CleanSubscriptionHistory object and initialize it from a stream that
     * contains the XML tokenized form of the object.
     * @param tokenizer The tokenizer that contains the serialized object in XML format.
     * @param mapping the map that stores namespace mappings.
     * @exception InvalidParameterException If the XML data that represents the object
     * is invalid.
     * @exception WrappedException (may wrap TokenizerSerializer exceptions) If the XML data
     * that represents the object could not be parsed.
     */
    public static CleanSubscriptionHistory fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
              return (CleanSubscriptionHistory)Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", CleanSubscriptionHistoryDeserializer.getInstance(), tokenizer, mapping);
    }
   
    
    
    
    /**
     * Check if the object is valid and raise an exception if not.
     * @exception InvalidParameterException raised if the object or any of its
     * components are not valid.
     */
    public void check() throws InvalidParameterException {
       // Only the base class checks run; neither authInfo nor olderThan is verified here.
       super.check();
       
    }
    
    /**
     * Normalize this object regarding to toLowerCase and toUpperCase conventions.
     * @return true if the object was changed or false if the object was not modified.
     */
    public boolean normalize() {
        // This object has no case-sensitive fields, so normalization changes nothing and always
        // returns false.
        boolean result = true;
        result = false;
        result = false;
        return result;
    }
    
    /**
     * Two instances are equal when authInfo and olderThan are both equal, with two nulls counting
     * as equal; the base class state is not compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CleanSubscriptionHistory)) {
            return false;
        }
        final CleanSubscriptionHistory other = (CleanSubscriptionHistory)o;
        if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) {
            return false;
        }
        if (olderThan != null ? !olderThan.equals(other.olderThan) : other.olderThan != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the base class hash and folds in each field with a multiplier of 29; a null
        // field adds 0.
        int result = super.hashCode();
        result = (29 * result) + (authInfo != null ? authInfo.hashCode() : 0);
        result = (29 * result) + (olderThan != null ? olderThan.hashCode() : 0);
        return result;
    }
}
