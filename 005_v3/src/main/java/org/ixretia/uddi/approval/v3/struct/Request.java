package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.approval.v3.serialization.RequestDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RequestSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request.java -
 * Request request
 */
public class Request  extends UDDIObject implements Cloneable, Serializable {
      
// requestId string
protected String requestId;

// requestorName string
protected String requestorName;

// time dateTime
protected Date time;

// approvalKeys elem
protected ApprovalKeys approvalKeys;

// message string
protected String message;



    /**
    * Constructs an instance of Request with default values.
    */
    public Request() {
        super();
    }


    /**
    * Constructs an instance of Request with specified values.
    * @param  requestId string
    * @param  requestorName string
    * @param  time dateTime
    * @param  approvalKeys elem
    */
    public Request(
        String requestId,
        String requestorName,
        Date time,
        ApprovalKeys approvalKeys)
        throws InvalidParameterException
     {
        // Calls the setters so that required-field and length rules apply at construction; any
        // failure aborts with InvalidParameterException and leaves no usable object.
        this.setRequestId(requestId);
        this.setRequestorName(requestorName);
        this.setTime(time);
        // message is left null by this constructor, which the optional field allows.
        this.setApprovalKeys(approvalKeys);
    }

    /**
    * Constructs an instance of Request with specified values.
    * @param  requestId string
    * @param  requestorName string
    * @param  time dateTime
    * @param  approvalKeys elem
    * @param  message string
    */
    public Request(
        String requestId,
        String requestorName,
        Date time,
        ApprovalKeys approvalKeys,
        String message)
        throws InvalidParameterException
     {
        this.setRequestId(requestId);
        this.setRequestorName(requestorName);
        this.setTime(time);
        this.setApprovalKeys(approvalKeys);
        this.setMessage(message);
    }

    /**
    * Gets the requestId.
    * @return requestId
    */
    public String getRequestId() {
        return requestId;
    }

    /**
    * Sets the request id.
    * @param  requestId request id
    */
    public void setRequestId(String requestId)  throws InvalidParameterException {
        // requestId is required: null is rejected here and again in check(), so instances built
        // with setters always hold one.
        if (requestId == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.requestId")); 
        }
        // This test is always true after the null check above; only the upper bound is enforced,
        // so an empty requestId is accepted.
        if (requestId != null) {
            // Up to 255 characters: length 255 passes and 256 throws E_NAME_TOO_LONG.
            if (requestId.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {new Integer(255).toString()}));
            }
        }
        this.requestId = requestId;
    }

    /**
    * Gets the requestorName.
    * @return requestorName
    */
    public String getRequestorName() {
        return requestorName;
    }

    /**
    * Sets the requestor name.
    * @param  requestorName requestor name
    */
    public void setRequestorName(String requestorName)  throws InvalidParameterException {
        // requestorName is required and must hold 1 to 255 characters; the empty string throws
        // E_NAME_TOO_SHORT.
        if (requestorName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.requestorName")); 
        }
        if (requestorName != null) {
            if (requestorName.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, 
                        ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {new Integer(1).toString()}));
            }
            if (requestorName.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {new Integer(255).toString()}));
            }
        }
        this.requestorName = requestorName;
    }

    /**
    * Gets the time.
    * @return time
    */
    public Date getTime() {
        return time;
    }

    /**
    * Sets the time stamp when request was created.
    * @param  time time stamp when request was created
    */
    public void setTime(Date time) throws InvalidParameterException  {
        // time is required; the Date reference is stored as given, so later changes through the
        // caller's Date also change this request.
        if (time == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.time")); 
        }
        this.time = time;
    }

    /**
    * Gets the approvalKeys.
    * @return approvalKeys
    */
    public ApprovalKeys getApprovalKeys() {
        return approvalKeys;
    }

    /**
    * Sets the approvalKeys.
    * @param  approvalKeys approvalKeys
    */
    public void setApprovalKeys(ApprovalKeys approvalKeys) throws InvalidParameterException  {
        // approvalKeys is required; the object is stored by reference, not copied.
        if (approvalKeys == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.approvalKeys")); 
        }
        this.approvalKeys = approvalKeys;
    }

    /**
    * Gets the message.
    * @return message
    */
    public String getMessage() {
        return message;
    }

    /**
    * Sets the immediate message.
    * @param  message the immediate message
    */
    public void setMessage(String message)  throws InvalidParameterException {
        // message is optional: null clears it, while a non-null value must hold 1 to 4000
        // characters, e.g. "" throws and 4001 characters throw E_NAME_TOO_LONG.
        if (message != null) {
            if (message.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, 
                        ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {new Integer(1).toString()}));
            }
            if (message.length() > 4000) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {new Integer(4000).toString()}));
            }
        }
        this.message = message;
    }



        /**
        * Returns XML representation of object as String
        * @return XML representation of object as String
        */
        public String toXML() {
            // Namespace and element name "request" must stay in step with fromXML so that
            // serialized requests read back as this type.
            return Helper.serialize(this,
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestSerializer.getInstance()
             );
        }



        /**
        * Writes XML representation of object to StringBuffer
        * @param sb The StringBuffer to store the XML representation of the object in
        */
        public void toXML(StringBuffer sb) {
                Helper.serialize(this,
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestSerializer.getInstance(),
                sb
             );
        }



        /**
        * Returns XML representation of object as Java XML DOM Node
        * @param doc The XML document which is going to be the parent of the serialized object
        * @return XML representation of object as XML DOM Node
        */
        public Element toXML(Document doc) {
            return Helper.serialize(this,
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestSerializer.getInstance(),
                doc
             );
        }



        /**
        * Writes XML representation of object to Writer
        * @param writer Writer to write the XML representation of the object in
        */
        public void toXML(Writer writer) {
            Helper.serialize(this,
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestSerializer.getInstance(),
                writer
             );
        }

                        

        /**
        * Writes XML representation of object to TokenWriter
        * @param tokenWriter TokenWriter receiving the tokens of the XML representation of the object
        */
        public void toXML(TokenWriter tokenWriter) {
            Helper.serialize(this,
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestSerializer.getInstance(),
                tokenWriter
             );
        }

                        

        /**
        * Writes XML representation of object to TokenWriter
        * @param tokenWriter TokenWriter receiving the tokens of the XML representation of the object
        * @param namespaces namespaces
        */
        public void toXML(TokenWriter tokenWriter, Map namespaces) {
            Helper.serialize(this,
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestSerializer.getInstance(),
                tokenWriter,
                namespaces
             );
        }

                        

        /**
        * Returns instance of Request constructed from XML representation in String 
        * @param source String with XML representation of the object
        * @return instance of Request constructed from from XML representation in String
        */
        public static Request fromXML(String source) throws InvalidParameterException, WrappedException {
            // Cast assumes the deserializer registered for "request" always returns a Request.
            return (Request) Helper.deserialize(
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestDeserializer.getInstance(),
                source
             );
        }
        

        /**
        * Returns instance of Request constructed from XML representation in XML Node 
        * @param source Node with XML representation of the object
        * @return instance of Request constructed from XML representation in XML Node
        */
        public static Request fromXML(Element source) throws InvalidParameterException, WrappedException {
            return (Request) Helper.deserialize(
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestDeserializer.getInstance(),
                source
             );
        }
        

        /**
        * Returns instance of Request constructed from XML representation in Reader 
        * @param source Reader with XML representation of the object
        * @return instance of Request constructed from XML representation in Reader
        */
        public static Request fromXML(Reader source) throws InvalidParameterException, WrappedException {
            return (Request) Helper.deserialize(
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestDeserializer.getInstance(),
                source
             );
        }
    

        /**
        * Returns instance of Request constructed from XML representation in Tokenizer 
        * @param source Tokenizer with XML representation of the object
        * @return instance of Request constructed from XML representation in Tokenizer
        */
        public static Request fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {
            return (Request) Helper.deserialize(
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestDeserializer.getInstance(),
                source
             );
        }
    

        /**
        * Returns instance of Request constructed from XML representation in Tokenizer 
        * @param source Tokenizer with XML representation of the object
        * @param namespaces namespaces
        * @return instance of Request constructed from XML representation in Tokenizer
        */
        public static Request fromXML(Tokenizer source, Map namespaces) throws InvalidParameterException, WrappedException {
            return (Request) Helper.deserialize(
                "http://ixretia.com/uddi/approval/5.0",
                "request",
                RequestDeserializer.getInstance(),
                source,
                namespaces
             );
        }
    

    
    /**
     * Validates an instance that may have been filled by the default constructor or a
     * deserializer, where the setter checks may not have run; lengths are not rechecked here.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // Check requestId
        if (this.requestId == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.requestId")); 
        }
        // Check requestorName
        if (this.requestorName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.requestorName")); 
        }
        // Check time
        if (this.time == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.time")); 
        }
        // Check approvalKeys
        if (this.approvalKeys == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Request.approvalKeys")); 
        }
        // Runs only once approvalKeys is known to be non-null, so the nested keys are validated as
        // well.
        this.approvalKeys.check();
    }



    /**
    * Call normalize() in all embedded collections/objects.
    * Removes collections that have no elements or that
    * have only null value element. Removes objects that
    * has no attribute or elements set and are not valid.
    * @return True if object is empty (has no attribute
    * or elements values) and is not valid.
    */
    public boolean normalize() {
        // The three scalar required fields and message are never cleared, so this always returns
        // false and a Request is never reported as empty.
        boolean theProperty = true;
        // Normalize requestId
        theProperty = false;
        // Normalize requestorName
        theProperty = false;
        // Normalize time
        theProperty = false;
        // Normalize approvalKeys
        if (this.approvalKeys != null) {
            // Nested keys that report themselves empty are dropped, leaving approvalKeys null; a
            // later check() then fails with E_MISSING_REQUIRED_ELEMENT.
            if (approvalKeys.normalize()) {
                this.approvalKeys = null;
            }
            else {
                theProperty = false;
            }
        }
        // Normalize message
        theProperty = false;
        return theProperty;
    }

    public Object clone() throws CloneNotSupportedException {
        // Strings are shared with the original because they are immutable; the mutable members are
        // copied below.
        Request theClone = (Request) super.clone();
    
        if (this.time != null) {
            // A new Date is made so that changing the clone's time does not change the original.
            theClone.time = new Date(this.time.getTime());
        }
        if (this.approvalKeys != null) {
            // approvalKeys is cloned so the clone's collection can change independently of the
            // original.
            theClone.approvalKeys = (ApprovalKeys) this.approvalKeys.clone();
        }

        return theClone;
    }


    /**
    * Compares if given object is equal to this Request=
    * Objects are equal if all their corresponding data members are equal.
    * @param   obj  object to be compared with.
    * @return  true, if given object equals this Request value, false otherwise.
    */
    public boolean equals(Object obj)
    {
        if (this == obj) {
          return true;
        }

        // Unlike Reject, superclass fields are not compared here, but hashCode does include
        // super.hashCode(); equal Requests can therefore hash differently if inherited state
        // differs.
        if (!(obj instanceof Request)) {
          return false;
        }

        Request other = (Request) obj;



        if ((this.requestId != null) ? (!this.requestId.equals(other.requestId)) : (other.requestId != null)) {
            return false;
        }



        if ((this.requestorName != null) ? (!this.requestorName.equals(other.requestorName)) : (other.requestorName != null)) {
            return false;
        }



        if ((this.time != null) ? (!this.time.equals(other.time)) : (other.time != null)) {
            return false;
        }



        if ((this.approvalKeys != null) ? (!this.approvalKeys.equals(other.approvalKeys)) : (other.approvalKeys != null)) {
            return false;
        }



        if ((this.message != null) ? (!this.message.equals(other.message)) : (other.message != null)) {
            return false;
        }


        return true;
    }

    
     
    /**
    * Returns the hash code of this Request
    * @return  hash code of this Request
    */
    public int hashCode()
    {
        int result;
        // Field order must match the order used in equals for the combination to stay consistent;
        // each null field adds 0.
        result = super.hashCode();
        result = 29 * result + ((this.requestId != null) ? requestId.hashCode() : 0);
        result = 29 * result + ((this.requestorName != null) ? requestorName.hashCode() : 0);
        result = 29 * result + ((this.time != null) ? time.hashCode() : 0);
        result = 29 * result + ((this.approvalKeys != null) ? approvalKeys.hashCode() : 0);
        result = 29 * result + ((this.message != null) ? message.hashCode() : 0);

        return result;
    }


}
