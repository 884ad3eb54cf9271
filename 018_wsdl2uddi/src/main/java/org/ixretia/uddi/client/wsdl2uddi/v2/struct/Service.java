/*
 * Holds one service entry for the wsdl2uddi API and moves it to and from XML. A service is
 * identified by exactly one of three choices: a service key, a business key, or an embedded
 * BusinessService. Each choice setter calls clearChoice first, so setting one wipes the other two.
 * Name and namespace are required and limited in length, while the port list and publishing method
 * are optional. Setters validate each value on entry, check() re-validates the whole tree
 * including the one-choice rule, and the toXML and fromXML overloads hand the same namespace and
 * element name to Helper with the ServiceSerializer or ServiceDeserializer singleton.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.ServiceDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.ServiceSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Service structure of the wsdl2uddi API.
 *
 */
public class Service extends UDDIObject implements Cloneable, Serializable
{

        /**
         * Choice option for serviceKey element.
         */
        public final static int DISC_SERVICEKEY = 0;

        /**
         * Choice option for businessKey element.
         */
        public final static int DISC_BUSINESSKEY = 1;

        /**
         * Required field for serviceKey attribute.
         */
        protected String serviceKey;

        /**
         * Required field for businessKey attribute. The related business entity key.
         */
        protected String businessKey;

        /**
         * Element businessService
         */
        protected BusinessService businessService;

        /**
         * Element port
         */
        protected PortArrayList portArrayList;

        /**
         * Required field for name element.
         */
        protected String name;

        /**
         * Required field for namespace element.
         */
        protected String namespace;

        /**
         * Element publishingMethod
         */
        protected PublishingMethod publishingMethod;



        /**
         * Creates empty Service.
         */
        public Service()
        {
        }

        /**
         * Builds a service identified by a key: disc decides whether key becomes the service key
         * (DISC_SERVICEKEY) or the business key (DISC_BUSINESSKEY), and name and namespace go
         * through their validating setters. Example: disc 2 matches neither branch, so the
         * constructor throws E_UNSUPPORTED before name or namespace is looked at.
         */
        public Service(int disc, String key, String name, String namespace)
                throws InvalidParameterException
        {
                // Counts how many discriminator branches matched; since the two constants differ
                // it ends at 0 or 1, and 0 means the discriminator was not recognised.
                int i = 0;
                if (disc == DISC_SERVICEKEY) {
                        i++;
                        setServiceKey(key);
                }
                if (disc == DISC_BUSINESSKEY) {
                        i++;
                        setBusinessKey(key);
                }
                if (i == 0)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                "Value of discriminator is not allowed.");
                // Runs only after the key was accepted, so an invalid key is reported before any
                // name or namespace error.
                setName(name);
                setNamespace(namespace);
        }

        /**
         * Same key choice as the four-argument constructor, then also stores the optional port
         * list and publishing method; both may be null because their setters do not validate.
         */
        public Service(int disc, String key, String name, String namespace,
                       PortArrayList portArrayList, PublishingMethod publishingMethod)
                throws InvalidParameterException
        {
                int i = 0;
                if (disc == DISC_SERVICEKEY) {
                        i++;
                        setServiceKey(key);
                }
                if (disc == DISC_BUSINESSKEY) {
                        i++;
                        setBusinessKey(key);
                }
                if (i == 0)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                "Value of discriminator is not allowed.");
                setName(name);
                setNamespace(namespace);
                setPortArrayList(portArrayList);
                setPublishingMethod(publishingMethod);
        }

        /**
         * Builds a service identified by an embedded BusinessService instead of a key; a null
         * businessService throws E_MISSING_REQUIRED_ELEMENT before name and namespace are set.
         */
        public Service(BusinessService businessService, String name, String namespace)
                throws InvalidParameterException
        {
                setBusinessService(businessService);
                setName(name);
                setNamespace(namespace);
        }

        /**
         * Embedded-BusinessService variant that also takes the optional port list and publishing
         * method, which are stored as given without validation.
         */
        public Service(BusinessService businessService, String name, String namespace,
                       PortArrayList portArrayList, PublishingMethod publishingMethod)
                throws InvalidParameterException
        {
                setBusinessService(businessService);
                setName(name);
                setNamespace(namespace);
                setPortArrayList(portArrayList);
                setPublishingMethod(publishingMethod);
        }


        /**
         * Returns the trimmed, validated key, an empty string if a blank key was set, or null when
         * another choice is active.
         */
        public String getServiceKey()
        {
                return serviceKey;
        }

        /**
         * Validates the service key and makes it the active choice. Null is rejected; otherwise
         * the value is trimmed, a blank value is kept as an empty string, and a non-blank value
         * must be UUID-shaped. Over-long input is either rejected or cut to the base-key limit,
         * depending on the current UDDI version.
         */
        public void setServiceKey(String serviceKey)
                throws InvalidParameterException
        {
                if (serviceKey == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.serviceKey"));
                        // Nulls the field, the business key and the business service; the
                        // parameter shadows the field, so the local value survives and is written
                        // back at the end.
                        clearChoice();
                        if(serviceKey != null){
                                        // Trimming happens before every length test, so
                                        // surrounding whitespace never counts toward the limits.
                                        serviceKey = serviceKey.trim();
                                // A value that is empty after trimming skips validation and is
                                // stored as an empty string, which check() still counts as a
                                // chosen key because it is not null.
                                if(serviceKey.length() != 0){
                                        // Over-long keys are rejected when the current version is
                                        // -1 or 1; any other version falls to the default branch
                                        // and truncates to Constants.L_BASE_KEY[1] characters
                                        // before the exact-length test below.
                                        if (serviceKey.length() > Constants.L_BASE_KEY[1]){
                        switch (UDDIVersion.getCurrentVersion()){
                            case -1:
                            case 1:
                                throw new InvalidParameterException(
                                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                new Object[]{"BaseKey", serviceKey}));
                                        default:
                                        serviceKey = serviceKey.substring(0,Constants.L_BASE_KEY[1]);
                                        }
                                        }
                                        // After any truncation the length must equal
                                        // Constants.L_UUID[0] exactly, otherwise
                                        // EXC_InvalidUUIDLength is thrown.
                                        char[] ch = serviceKey.toCharArray();
                                        if (ch.length != Constants.L_UUID[0]){
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                                        }
                                        // Walks each character: indexes 8, 13, 18 and 23 must be
                                        // hyphens, as in the usual textual UUID layout, and every
                                        // other index must be a hex digit of either case. Example:
                                        // a '_' at index 8 or a 'g' at index 0 throws
                                        // E_UNSUPPORTED with the key itself as the message.
                                        for (int i = 0; i < ch.length; i++){
                                switch(i){
                                                case 8:case 13:case 18:case 23:{
                                                        if(ch[i] != '-') throw new InvalidParameterException(
                                                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                serviceKey);
                                                        break;
                                                }
                                                default:{
                                                        if(!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f')|| (ch[i] >= 'A' && ch[i] <= 'F')))
                                                                throw new InvalidParameterException(
                                                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                        serviceKey);

                                                }
                                        }
                                        }
                                        // Case folding happens only when Constants.SERVER_FLAG is
                                        // 1; otherwise mixed-case hex digits are stored as given,
                                        // which matters for equals because String comparison is
                                        // case-sensitive.
                                        if(Constants.SERVER_FLAG == 1) serviceKey = serviceKey.toLowerCase();
                                } else serviceKey = "";
                    }
                // Stores the possibly trimmed, truncated or lowercased value, after clearChoice
                // has already nulled the other two choices.
                this.serviceKey = serviceKey;
        }

        public String getBusinessKey() {
                return businessKey;
        }

        /**
         * Same validation as setServiceKey, applied to the business key: null is rejected, the
         * value is trimmed, blank becomes an empty string, and non-blank input is checked for
         * length and UUID shape before it becomes the active choice.
         */
        public void setBusinessKey(String businessKey)
                throws InvalidParameterException
        {
                if (businessKey == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.businessKey"));
                        // Nulls all three choice fields, including this one; only the local
                        // parameter keeps the new value until the final assignment.
                        clearChoice();
                        if(businessKey != null){
                                        businessKey = businessKey.trim();
                                if(businessKey.length() != 0){
                                        // Version -1 or 1 rejects an over-long key; other versions
                                        // truncate it to Constants.L_BASE_KEY[1] characters.
                                        if (businessKey.length() > Constants.L_BASE_KEY[1]){
                        switch (UDDIVersion.getCurrentVersion()){
                            case -1:
                            case 1:
                                throw new InvalidParameterException(
                                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                new Object[]{"BaseKey", businessKey}));
                                        default:
                                        businessKey = businessKey.substring(0,Constants.L_BASE_KEY[1]);
                                        }
                                        }
                                        // Requires exact length Constants.L_UUID[0], hyphens at
                                        // indexes 8, 13, 18 and 23 and hex digits elsewhere; any
                                        // mismatch throws E_UNSUPPORTED.
                                        char[] ch = businessKey.toCharArray();
                                        if (ch.length != Constants.L_UUID[0]){
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                                        }
                                        for (int i = 0; i < ch.length; i++){
                                switch(i){
                                                case 8:case 13:case 18:case 23:{
                                                        if(ch[i] != '-') throw new InvalidParameterException(
                                                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                businessKey);
                                                        break;
                                                }
                                                default:{
                                                        if(!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f')|| (ch[i] >= 'A' && ch[i] <= 'F')))
                                                                throw new InvalidParameterException(
                                                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                        businessKey);

                                                }
                                        }
                                        }
                                        // Lowercases only when Constants.SERVER_FLAG is 1.
                                        if(Constants.SERVER_FLAG == 1) businessKey = businessKey.toLowerCase();
                                } else businessKey = "";
                    }
                this.businessKey = businessKey;
        }

        public BusinessService getBusinessService()
        {
                return businessService;
        }

        /**
         * Makes an embedded BusinessService the active choice: null throws, otherwise both keys
         * are cleared. The object is stored by reference, so later changes to it show through this
         * service.
         */
        public void setBusinessService(BusinessService businessService)
                throws InvalidParameterException
        {
                if (businessService == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.businessService"));
                        // Must run before the assignment, since clearChoice also nulls
                        // this.businessService.
                        clearChoice();
                this.businessService = businessService;
        }

        /**
         * Included for quick addition into the port array list.
         *
         * @param item Object to add into internal array.
         */
        public void addPort(Port item)
        {
                // Creates the list lazily on the first add, so a service built without ports keeps
                // a null list until a port is added.
                if(portArrayList == null) portArrayList = new PortArrayList();
                portArrayList.add(item);
        }
        /**
         * Returns the live list, or null if none was set or added, or if normalize() dropped it.
         */
        public PortArrayList getPortArrayList()
        {
                return portArrayList;
        }

        /**
         * Accepts null, which check() treats as an absent port list.
         */
        public void setPortArrayList(PortArrayList portArrayList)
        {
                this.portArrayList = portArrayList;
        }

        public String getName()
        {
                return name;
        }

        /**
         * Name is required: null throws E_MISSING_REQUIRED_ELEMENT and more than 255 characters
         * throws E_NAME_TOO_LONG. Example: 255 characters are accepted and 256 are rejected;
         * unlike keys, the value is not trimmed.
         */
        public void setName(String name)
                throws InvalidParameterException
        {
                if (name == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.name"));
                if (name != null){
                        int valueLength = name.length();
                        if(valueLength > 255)
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{new Integer(255).toString()}));
                        }
                this.name = name;
        }

        public String getNamespace()
        {
                return namespace;
        }

        /**
         * Same rule as setName: required, at most 255 characters, not trimmed, and the over-long
         * error also uses E_NAME_TOO_LONG.
         */
        public void setNamespace(String namespace)
                throws InvalidParameterException
        {
                if (namespace == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.namespace"));
                if (namespace != null){
                        int valueLength = namespace.length();
                        if(valueLength > 255)
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{new Integer(255).toString()}));
                        }
                this.namespace = namespace;
        }

        public PublishingMethod getPublishingMethod() {
                return publishingMethod;
        }
        /**
         * Optional; null is accepted and is skipped by check(), normalize() and clone().
         */
        public void setPublishingMethod(PublishingMethod publishingMethod)
        {
                this.publishingMethod = publishingMethod;
        }



        /**
         * Resets the three mutually exclusive identity fields; each choice setter calls it before
         * storing its own value, which is how only one choice stays set through the setters.
         */
        private void clearChoice()
        {
                     serviceKey = null;
                 businessKey = null;
                 businessService = null;
        }

        /**
         * Converts Service into XML format (serialization).
         *
         * @return string containing XML representation of Service.
         */
        public String toXML()
        {
                // Serializes to a new string using the fixed namespace and element name shared by
                // every toXML and fromXML overload; the other overloads differ only in where the
                // output goes.
                return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                        "service", ServiceSerializer.getInstance());
        }

        /**
         * Converts Service into XML format (serialization).
         *
         * @param stringBuffer buffer where Service will be serialized
         */
        public void toXML(StringBuffer stringBuffer)
        {
                Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                        "service", ServiceSerializer.getInstance(),
                        stringBuffer);
        }

        /**
         * Converts Service into XML format (serialization).
         *
         * @param document document to which Service XML representation
         *                 will be appended
         * @return Service XML representation (element)
         */
        public Element toXML(Document document)
        {
                return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                        "service", ServiceSerializer.getInstance(),
                        document);
        }

        /**
         * Converts Service into XML format (serialization).
         *
         * @param writer stream where Service will be serialized
         */
        public void toXML(Writer writer)
        {
                Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                        "service", ServiceSerializer.getInstance(),
                        writer);
        }

        /**
         * Converts Service into XML format (serialization).
         *
         * @param tokenWriter token writer instance which will be used for serialization
         */
        public void toXML(TokenWriter tokenWriter)
        {
                Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                        "service", ServiceSerializer.getInstance(),
                        tokenWriter);
        }

        /**
         * Converts Service into XML format (serialization).
         *
         * @param tokenWriter token writer instance which will be used for serialization
         * @param prefixes map which contains list of namespace prefixes
         */
        public void toXML(TokenWriter tokenWriter, Map prefixes)
        {
                Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                        "service", ServiceSerializer.getInstance(),
                        tokenWriter, prefixes);
        }

        /**
         * Creates Service from XML format (deserialization).
         *
         * @param input string containing XML representation of Service
         * @return deserialized Service
         * @throws WrappedException if error occurs during deserialization
         * @throws InvalidParameterException if error occurs during deserialization
         */
         public static Service fromXML(String input)
                 throws InvalidParameterException, WrappedException
         {
                 // Helper returns the deserialized object, which is cast to Service; every fromXML
                 // overload uses the same namespace and element name as toXML and differs only in
                 // the input source.
                 return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                         "service", ServiceDeserializer.getInstance(),
                         input);
        }

        /**
         * Creates Service from XML format (deserialization).
         *
         * @param input element containing XML representation of Service
         * @return deserialized Service
         * @throws WrappedException if error occurs during deserialization
         * @throws InvalidParameterException if error occurs during deserialization
         */
         public static Service fromXML(Element input)
                 throws InvalidParameterException, WrappedException
         {
                 return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                         "service", ServiceDeserializer.getInstance(),
                         input);
        }

        /**
         * Creates Service from XML format (deserialization).
         *
         * @param reader stream containing XML representation of Service
         * @return deserialized Service
         * @throws WrappedException if error occurs during deserialization
         * @throws InvalidParameterException if error occurs during deserialization
         */
         public static Service fromXML(Reader reader)
                 throws InvalidParameterException, WrappedException
         {
                 return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                         "service", ServiceDeserializer.getInstance(),
                         reader);
        }

        /**
         * Creates Service from XML format (deserialization).
         *
         * @param tokenizer tokenizer instance which will be used for deserialization
         * @return deserialized Service
         * @throws WrappedException if error occurs during deserialization
         * @throws InvalidParameterException if error occurs during deserialization
         */
         public static Service fromXML(Tokenizer tokenizer)
                 throws InvalidParameterException, WrappedException
         {
                 return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                         "service", ServiceDeserializer.getInstance(),
                         tokenizer);
        }


        /**
         * Creates Service from XML format (deserialization).
         *
         * @param tokenizer tokenizer instance which will be used for deserialization
         * @param prefixes map instance if descendants of this tree allow to use
         *      context specific namespace prefixes
         * @return deserialized Service
         * @throws WrappedException if error occurs during deserialization
         * @throws InvalidParameterException if error occurs during deserialization
         */
         public static Service fromXML(Tokenizer tokenizer, Map prefixes)
                 throws InvalidParameterException, WrappedException
         {
                 return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                         "service", ServiceDeserializer.getInstance(),
                         tokenizer, prefixes);
        }



       /**
        * Tests all object fields and subfields.
        *
        * @throws InvalidParameterException if any object field contains not allowed content
        */
        public void check()
                throws InvalidParameterException
        {
                // Runs the inherited check first, then requires exactly one of serviceKey,
                // businessKey and businessService to be non-null. Two set, or none set, throws
                // E_UNSUPPORTED with EXC_CheckMethod_P1, and an empty-string key counts as set.
                super.check();
                // Branch order decides which choice is treated as primary: the service key first,
                // then the business key, then the embedded service.
                if(serviceKey != null){
                        if(businessKey != null)
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                        ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                        if(businessService != null)
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                        ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                }else if(businessKey != null){
                        if(serviceKey != null)
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                        ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                        if(businessService != null)
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                        ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                }else if(businessService == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                else {
                        // Only the embedded BusinessService is validated recursively here; keys
                        // were validated by their setters.
                        businessService.check();
                if(serviceKey != null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                if(businessKey != null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString("EXC_CheckMethod_P1", "Service") );
                }

                // Optional parts are validated only when present; name and namespace must be
                // non-null, or E_MISSING_REQUIRED_ELEMENT is thrown.
                if(portArrayList != null)
                        portArrayList.check();
                if(name == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.name"));
                if(namespace == null)
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "Service.namespace"));
                if(publishingMethod != null)
                        publishingMethod.check();
        }

       /**
        * Applies normalization logic to all optional elements.
        * Optional elements which normalize to empty content are set to null.
        *
        * @return always false
        */
        public boolean normalize()
        {
                // Only the three optional structures are normalized; keys, name and namespace are
                // left as they are.
                boolean result = true;
                result = false;
                result = false;
                // If the embedded business service normalizes to empty it is dropped, and with no
                // key set the service then has no identity choice, which check() reports.
                if(businessService != null){
                    // A child whose normalize() reports true is replaced with null, so later
                    // check(), equals and hashCode see it as absent.
                    if(businessService.normalize())
                        businessService = null;
                    else result = false;
                }
                if(portArrayList != null){
                    // The port list is normalized through its UDDIList type and dropped the same
                    // way when it reports true.
                    if(((UDDIList) portArrayList).normalize())
                        portArrayList = null;
                    else result = false;
                }
                result = false;
                result = false;
                if(publishingMethod != null){
                    if(((UDDIObject) publishingMethod).normalize())
                        publishingMethod = null;
                    else result = false;
                }
                return result;
        }

        /**
         * Clones content of object tree.
         *
         * @return clone of this object
         * @throws CloneNotSupportedException if any object in the tree does not support
         * 	       clonning (because of programmatic error)
         */
        public Object clone()
                throws CloneNotSupportedException
        {
                // Starts from the inherited clone, then replaces each non-null nested structure
                // with its own clone so the copy and the original do not share them; String fields
                // are immutable and can be shared.
                Service theClone = (Service) super.clone();
                if(businessService != null)
                        theClone.businessService = (BusinessService) businessService.clone();
                if(portArrayList != null)
                        theClone.portArrayList = (PortArrayList) ((UDDIList) portArrayList).clone();
                // Reaches clone through the UDDIObject type and casts the result back to
                // PublishingMethod.
                if(publishingMethod != null)
                        theClone.publishingMethod = (PublishingMethod) ((UDDIObject) publishingMethod).clone();

                return theClone;
        }



    /**
     * Two services are equal when all seven fields match by equals, with null matching only null;
     * instanceof lets subclass instances compare equal. Key case matters: differently cased keys
     * are unequal unless SERVER_FLAG made the setters lowercase them.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Service)) return false;

        final Service service = (Service) obj;

        if (serviceKey != null ? !serviceKey.equals(service.serviceKey) : service.serviceKey != null){return false;}
        if (businessKey != null ? !businessKey.equals(service.businessKey) : service.businessKey != null){return false;}
        if (businessService != null ? !businessService.equals(service.businessService) : service.businessService != null){return false;}
        if (portArrayList != null ? !portArrayList.equals(service.portArrayList) : service.portArrayList != null){return false;}
        if (name != null ? !name.equals(service.name) : service.name != null){return false;}
        if (namespace != null ? !namespace.equals(service.namespace) : service.namespace != null){return false;}
        if (publishingMethod != null ? !publishingMethod.equals(service.publishingMethod) : service.publishingMethod != null){return false;}
        return true;
    }

    /**
     * Folds each field into the inherited hash with multiplier 29, adding 0 for a null field.
     * Example: with every field null and an inherited hash h, the result is h times 29 to the
     * seventh power, wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (businessService != null ? businessService.hashCode() : 0);
        result = 29 * result + (portArrayList != null ? portArrayList.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (namespace != null ? namespace.hashCode() : 0);
        result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
        return result;
    }
}
