package org.ixretia.uddi.approval.v3.struct;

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
import org.ixretia.uddi.approval.v3.serialization.RequestApproverDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RequestApproverSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * RequestApprover.java -
 * RequestApprover requestApprover
 */
public class RequestApprover  extends UDDIObject implements Cloneable, Serializable {
          
    // approvalKeys elem
    protected ApprovalKeys approvalKeys;

    // requestorName string
    protected String requestorName;

    // message string
    protected String message;

    // authInfo string
    protected String authInfo;





        /**
        * Constructs an instance of RequestApprover with default values.
        */
        public RequestApprover() {
            super();
        }


        /**
        * Constructs an instance of RequestApprover with specified values.
        * @param  approvalKeys elem
        */
        public RequestApprover(
            ApprovalKeys approvalKeys)
            throws InvalidParameterException
         {
            // Only approvalKeys is set; requestorName, message and authInfo stay null, which all
            // three allow.
            this.setApprovalKeys(approvalKeys);
        }

        /**
        * Constructs an instance of RequestApprover with specified values.
        * @param  approvalKeys elem
        * @param  requestorName string
        * @param  message string
        * @param  authInfo string
        */
        public RequestApprover(
            ApprovalKeys approvalKeys,
            String requestorName,
            String message,
            String authInfo)
            throws InvalidParameterException
         {
            this.setApprovalKeys(approvalKeys);
            this.setRequestorName(requestorName);
            this.setMessage(message);
            this.setAuthInfo(authInfo);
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
            // approvalKeys is the only required field of RequestApprover; null is rejected here
            // and in check().
            if (approvalKeys == null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                        ResourceBundle.getString("EXC_IsNull_P1", "RequestApprover.approvalKeys")); 
            }
            this.approvalKeys = approvalKeys;
        }

        /**
        * Gets the requestorName.
        * @return requestorName
        */
        public String getRequestorName() {
            return requestorName;
        }

        /**
        * Sets the requestorName.
        * @param  requestorName requestorName
        */
        public void setRequestorName(String requestorName) throws InvalidParameterException  {
            // Unlike Request, requestorName is optional here: null is accepted, but a non-null
            // value must hold 1 to 255 characters.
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
        * Gets the message.
        * @return message
        */
        public String getMessage() {
            return message;
        }

        /**
        * Sets the approval request message sent to the approver.
        * @param  message approval request message sent to the approver
        */
        public void setMessage(String message) throws InvalidParameterException  {
            // Optional message, limited to 1 to 4000 characters when present; null clears it.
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
        * Gets the authInfo.
        * @return authInfo
        */
        public String getAuthInfo() {
            return authInfo;
        }

        /**
        * Sets the authInfo.
        * @param  authInfo authInfo
        */
        public void setAuthInfo(String authInfo) {
            // authInfo is stored without any null or length check.
            this.authInfo = authInfo;
        }



            /**
            * Returns XML representation of object as String
            * @return XML representation of object as String
            */
            public String toXML() {
                // Element name "requestApprover" must match the one used in fromXML for a round
                // trip to succeed.
                return Helper.serialize(this,
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                     RequestApproverSerializer.getInstance()
                 );
            }



            /**
            * Writes XML representation of object to StringBuffer
            * @param sb The StringBuffer to store the XML representation of the object in
            */
            public void toXML(StringBuffer sb) {
                    Helper.serialize(this,
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                     RequestApproverSerializer.getInstance(),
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
                    "requestApprover",
                     RequestApproverSerializer.getInstance(),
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
                    "requestApprover",
                     RequestApproverSerializer.getInstance(),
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
                    "requestApprover",
                     RequestApproverSerializer.getInstance(),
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
                    "requestApprover",
                     RequestApproverSerializer.getInstance(),
                    tokenWriter,
                    namespaces
                 );
            }

                            

            /**
            * Returns instance of RequestApprover constructed from XML representation in String 
            * @param source String with XML representation of the object
            * @return instance of RequestApprover constructed from from XML representation in String
            */
            public static RequestApprover fromXML(String source) throws InvalidParameterException, WrappedException {
                // Cast assumes the deserializer registered for "requestApprover" returns a
                // RequestApprover.
                return (RequestApprover) Helper.deserialize(
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                    RequestApproverDeserializer.getInstance(),
                    source
                 );
            }
            

            /**
            * Returns instance of RequestApprover constructed from XML representation in XML Node 
            * @param source Node with XML representation of the object
            * @return instance of RequestApprover constructed from XML representation in XML Node
            */
            public static RequestApprover fromXML(Element source) throws InvalidParameterException, WrappedException {
                return (RequestApprover) Helper.deserialize(
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                    RequestApproverDeserializer.getInstance(),
                    source
                 );
            }
            

            /**
            * Returns instance of RequestApprover constructed from XML representation in Reader 
            * @param source Reader with XML representation of the object
            * @return instance of RequestApprover constructed from XML representation in Reader
            */
            public static RequestApprover fromXML(Reader source) throws InvalidParameterException, WrappedException {
                return (RequestApprover) Helper.deserialize(
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                    RequestApproverDeserializer.getInstance(),
                    source
                 );
            }
        

            /**
            * Returns instance of RequestApprover constructed from XML representation in Tokenizer 
            * @param source Tokenizer with XML representation of the object
            * @return instance of RequestApprover constructed from XML representation in Tokenizer
            */
            public static RequestApprover fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {
                return (RequestApprover) Helper.deserialize(
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                    RequestApproverDeserializer.getInstance(),
                    source
                 );
            }
        

            /**
            * Returns instance of RequestApprover constructed from XML representation in Tokenizer 
            * @param source Tokenizer with XML representation of the object
            * @param namespaces namespaces
            * @return instance of RequestApprover constructed from XML representation in Tokenizer
            */
            public static RequestApprover fromXML(Tokenizer source, Map namespaces) throws InvalidParameterException, WrappedException {
                return (RequestApprover) Helper.deserialize(
                    "http://ixretia.com/uddi/approval/5.0",
                    "requestApprover",
                    RequestApproverDeserializer.getInstance(),
                    source,
                    namespaces
                 );
            }
        
            
            /**
             * Only the presence and validity of approvalKeys are enforced; the optional string
             * fields are not rechecked.
             */
            public void check() throws InvalidParameterException {
                super.check();
                // Check approvalKeys
                if (this.approvalKeys == null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                            ResourceBundle.getString("EXC_IsNull_P1", "RequestApprover.approvalKeys")); 
                }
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
            boolean theProperty = true;
            // Normalize approvalKeys
            if (this.approvalKeys != null) {
                // Empty nested keys are nulled out, which makes a later check() fail because
                // approvalKeys is required.
                if (approvalKeys.normalize()) {
                    this.approvalKeys = null;
                }
                else {
                    theProperty = false;
                }
            }
            // Normalize requestorName
            theProperty = false;
            // Normalize message
            theProperty = false;
            // Normalize authInfo
            theProperty = false;
            return theProperty;
        }

        public Object clone() throws CloneNotSupportedException {
            // Strings are shared with the original; only approvalKeys is deep-copied.
            RequestApprover theClone = (RequestApprover) super.clone();
        
            if (this.approvalKeys != null) {
                theClone.approvalKeys = (ApprovalKeys) this.approvalKeys.clone();
            }

            return theClone;
        }


        /**
        * Compares if given object is equal to this RequestApprover=
        * Objects are equal if all their corresponding data members are equal.
        * @param   obj  object to be compared with.
        * @return  true, if given object equals this RequestApprover value, false otherwise.
        */
        public boolean equals(Object obj)
        {
            if (this == obj) {
                  return true;
            }

            // Inherited state is not compared, though hashCode mixes in super.hashCode();
            // instances equal here may still hash differently.
            if (!(obj instanceof RequestApprover)) {
                  return false;
            }

            RequestApprover other = (RequestApprover) obj;



            if ((this.approvalKeys != null) ? (!this.approvalKeys.equals(other.approvalKeys)) : (other.approvalKeys != null)) {
                return false;
            }



            if ((this.requestorName != null) ? (!this.requestorName.equals(other.requestorName)) : (other.requestorName != null)) {
                return false;
            }



            if ((this.message != null) ? (!this.message.equals(other.message)) : (other.message != null)) {
                return false;
            }



            if ((this.authInfo != null) ? (!this.authInfo.equals(other.authInfo)) : (other.authInfo != null)) {
                return false;
            }


            return true;
        }

    
     
        /**
        * Returns the hash code of this RequestApprover
        * @return  hash code of this RequestApprover
        */
        public int hashCode()
        {
            int result;
            result = super.hashCode();
            // Fields are combined in the same order as in equals, each multiplied in by 29, with
            // null contributing 0.
            result = 29 * result + ((this.approvalKeys != null) ? approvalKeys.hashCode() : 0);
            result = 29 * result + ((this.requestorName != null) ? requestorName.hashCode() : 0);
            result = 29 * result + ((this.message != null) ? message.hashCode() : 0);
            result = 29 * result + ((this.authInfo != null) ? authInfo.hashCode() : 0);

            return result;
        }


}
