/*
 * Holds a fixed set of UDDI tModel descriptors, each pairing a tModel key with a key name and a
 * human-readable description, plus plain string values for categorization keys. The constructor is
 * private, so the static instances declared here are the only descriptors that exist, and their
 * fields never change after construction. CANONICAL_TMODELS gathers eleven of them, and
 * getConstantsString renders that array as text through each instance's toString.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.util;

public class WsdlTModelConstants {
   /**
    * These three fields are set once by the constructor and have no setters, so each descriptor is
    * immutable.
    */
   private String keyName;
   private String tModelKey;
   private String description;

   /**
    * Also reused as the tModel key of WSDL_SPECIFICATION, so both resolve to the same key string.
    */
   public static final String CATEGORIZATION_TMODELKEY = "uddi:uddi.org:categorization:types";

   public static final String PROTOCOL_CATEGORIZATION_KEYVALUE = "protocol";
   public static final String TRANSPORT_CATEGORIZATION_KEYVALUE = "transport";

   public static final String KEY_VALUE_PORT_TYPE = "portType";
   public static final String KEY_VALUE_BINDING = "binding";
   public static final String KEY_VALUE_SERVICE = "service";
   public static final String KEY_VALUE_PORT = "port";
   public static final String KEY_VALUE_WSDL_SPEC = "wsdlSpec";

   /**
    * The argument order is key first, then name, which differs from the field order above;
    * swapping the first two arguments in a new constant would silently exchange key and name.
    */
   private WsdlTModelConstants(String tModelKey, String keyName,
                   String description)
   {
      this.keyName = keyName;
      this.tModelKey = tModelKey;
      this.description = description;
   }

   public String getKeyName() {
      return keyName;
   }

   public String getTModelKey() {
      return tModelKey;
   }

   public String getDescription() {
      return description;
   }

   public static final WsdlTModelConstants WSDL_ENTITY_TYPE
                          = new WsdlTModelConstants("uddi:uddi.org:wsdl:types",
                                    "uddi.org:wsdl:types",
                                    "WSDL Type Category System");

   /**
    * Carries the same key and key name as XML_NAMESPACE; only the object identity differs, so
    * reference comparison tells them apart but their getters return equal values.
    */
   public static final WsdlTModelConstants WSDL_NAMESPACE
                     = new WsdlTModelConstants("uddi:uddi.org:xml:namespace",
                                    "uddi.org:xml:namespace",
                                    "A category system used to indicate namespaces");
   /**
    * Shares key and name with XML_LOCALNAME and differs only in its description text; like
    * WSDL_NAMESPACE it is not part of CANONICAL_TMODELS.
    */
   public static final WsdlTModelConstants WSDL_LOCALNAME
                     = new WsdlTModelConstants("uddi:uddi.org:xml:localName",
                                    "uddi.org:xml:localName",
                                    "A category system used to indicate WSDL local names");

   public static final WsdlTModelConstants XML_NAMESPACE
                     = new WsdlTModelConstants("uddi:uddi.org:xml:namespace",
                                    "uddi.org:xml:namespace",
                                    "A category system used to indicate namespaces");
   public static final WsdlTModelConstants XML_LOCALNAME
                      = new WsdlTModelConstants("uddi:uddi.org:xml:localName",
                                    "uddi.org:xml:localName",
                                    "A category system used to indicate XML local names");
   public static final WsdlTModelConstants WSDL_PORTTYPE_REFERENCE
                      = new WsdlTModelConstants("uddi:uddi.org:wsdl:portTypeReference",
                                    "uddi.org:wsdl:portTypeReference",
                                    "A category system used to reference a wsdl:portType tModel");

   public static final WsdlTModelConstants SOAP_PROTOCOL
                      = new WsdlTModelConstants("uddi:uddi.org:protocol:soap",
                                    "uddi.org:protocol:soap",
                                    "A tModel that represents the SOAP 1.1 protocol");
   public static final WsdlTModelConstants HTTP_PROTOCOL
                      = new WsdlTModelConstants("uddi:uddi.org:protocol:http",
                                    "uddi.org:protocol:http",
                                    "A tModel that represents the HTTP protocol");
   public static final WsdlTModelConstants PROTOCOL_CATEGORIZATION
                      = new WsdlTModelConstants("uddi:uddi.org:wsdl:categorization:protocol",
                                    "uddi-org:wsdl:categorization:protocol",
                                    "Category system used to describe the protocol supported by a wsdl:binding");
   public static final WsdlTModelConstants TRANSPORT_CATEGORIZATION
                      = new WsdlTModelConstants("uddi:uddi.org:wsdl:categorization:transport",
                                    "uddi-org:wsdl:categorization:transport",
                                    "Category system used to describe the transport supported by a wsdl:binding");
   public static final WsdlTModelConstants WSDL_ADDRESS
                      = new WsdlTModelConstants("uddi:uddi.org:wsdl:address",
                                    "uddi-org:wsdl:address",
                                    "A tModel used to indicate the WSDL address option");

   /**
    * Its getTModelKey returns CATEGORIZATION_TMODELKEY rather than a key of its own.
    */
   public static final WsdlTModelConstants WSDL_SPECIFICATION
                      = new WsdlTModelConstants(CATEGORIZATION_TMODELKEY,
                                    "uddi-org:types",
                                    "Specification for a Web Service described in WSDL");

   public static final WsdlTModelConstants HTTP_TRANSPORT
                     = new WsdlTModelConstants("uddi:uddi.org:transport:http",
                                    "uddi-org:http",
                                    "A transport tModel is a specific type of protocol transport");

   /**
    * Declared after every instance it lists because static fields initialize in textual order;
    * moving this array above them would fill it with nulls and make getConstantsString throw a
    * NullPointerException.
    */
   public static final WsdlTModelConstants[] CANONICAL_TMODELS = {WSDL_ENTITY_TYPE,
                                 XML_NAMESPACE,
                                 XML_LOCALNAME,
                                 WSDL_PORTTYPE_REFERENCE,
                                 SOAP_PROTOCOL,
                                 HTTP_PROTOCOL,
                                 PROTOCOL_CATEGORIZATION,
                                 TRANSPORT_CATEGORIZATION,
                                 WSDL_ADDRESS,
                                 WSDL_SPECIFICATION,
                                 HTTP_TRANSPORT};

   /**
    * Each descriptor's text already ends in a newline, so the extra newline leaves one blank line
    * between entries; with all eleven entries the result ends in a blank line too.
    */
   public static String getConstantsString() {
     StringBuffer sb = new StringBuffer();
     for ( int i=0; i<CANONICAL_TMODELS.length; i++ ) {
       sb.append(CANONICAL_TMODELS[i].toString());
       sb.append("\n");
     }
     return sb.toString();
   }

   /**
    * Each non-null field adds one line. For HTTP_PROTOCOL this gives "Name :
    * uddi.org:protocol:http", then "Key : uddi:uddi.org:protocol:http", then "Description : A
    * tModel that represents the HTTP protocol", each ending in a newline; a null field simply
    * drops its line.
    */
   public String toString() {
     StringBuffer sb = new StringBuffer();
     if (getKeyName() != null) sb.append("Name : " + getKeyName() + "\n");
     if (getTModelKey() != null) sb.append("Key : " + getTModelKey() + "\n");
     if (getDescription() != null) sb.append("Description : " + getDescription() + "\n");
     return sb.toString();
   }

}
