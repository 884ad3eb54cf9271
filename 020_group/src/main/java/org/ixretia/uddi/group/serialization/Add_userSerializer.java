/*
 * Writes an Add_user as an add_user element whose children mirror what Add_userDeserializer reads:
 * authInfo and groupName strings in the group namespace, then a userInfos wrapper in the account
 * namespace with one element per list item. The context-based serialize picks a mapping table and
 * either hands the object to an extension serializer registered for its runtime class or calls the
 * explicit-name serialize. That method opens the element, writes attributes and body, and closes
 * it. List items are likewise sent to mapped serializers when one is registered, and to
 * UserInfoSerializer otherwise.
 */
package org.ixretia.uddi.group.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.serialization.UserInfoSerializer;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfoArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.group.struct.Add_user;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_userSerializer implements Serializer, XMLSerializer {

  public static final Add_userSerializer serializer = new Add_userSerializer();

  public static Add_userSerializer getInstance(){
    return serializer;
  }

  /**
   * Writes the object as XML using the given TokenWriter, delegating to a
   * mapped extension serializer when one is registered.
   */

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
     throws MessageCreatingException
   {
   
    // Uses the same order as deserialization: the endpoint context's serializationMapping,
    // replaced by the client context's entry whenever a client context exists, then the static
    // ExtensionMapping.serializationMapping if the result is still null.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext =
Current.getServiceEndpointContext();
    if(serviceEndpointContext != null){
     mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext =
Current.getServiceClientContext();
 if(serviceClientContext != null){
     mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping =
ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue value = null;
    // The key uses data's runtime class name, so data must be non-null and a subclass of Add_user
    // needs its own entry; a matching entry also supplies the element name to write.
    if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey ((data).getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0","add_user")))) != null) {
      Serializer ser = value.getSerializer();
      String namespace = value.getElement().getNamespaceURI();
      String name = value.getElement().getLocalPart();
      ser.serialize(dataWriter, data, namespace, name, mapping);
    }else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "add_user", mapping);
    }

           
    
  }
  
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
     throws MessageCreatingException
   {
    // Any object other than an Add_user fails here with a ClassCastException.
    Add_user uddiObject = (Add_user) data;
    
    try{
                dataWriter.enter(namespace, localName );
              // Binds the empty prefix to the element's namespace, so children in that namespace
              // can be written without a prefix.
              dataWriter.setPrefixForNamespace("",namespace);

                // Attributes are written before any child content; serializeAttribute writes none.
                serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
                serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

                dataWriter.leave();
    }catch(IOException e){
        throw new MessageCreatingException(e);
    }
   }

  public void serializeAttribute(TokenWriter dataWriter, Add_user uddiObject, String namespace, String localName, Map mapping)
     throws MessageCreatingException
   {
   }

  /**
   * Writes the children in the order the deserializer consumes them: authInfo, groupName, then
   * userInfos.
   */
  public void serializeBody(TokenWriter dataWriter, Add_user uddiObject, String namespace, String localName, Map mapping)
     throws MessageCreatingException, IOException
   {
          
  String authInfoFieldValue= null;
  String groupNameFieldValue= null;
  UserInfoArrayList userInfoArrayListFieldValue= null;
  
      
                // authInfo
                authInfoFieldValue = uddiObject.getAuthInfo();
              // authInfo is type of java.lang.String

            if(!Helper.isNull(authInfoFieldValue)){

            // authInfo is written only when Helper.isNull returns false, and always through
            // StringSerializer under its own name in the group namespace.
            if(mapping.containsKey(new SerializationMappingKey(authInfoFieldValue.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0","authInfo")))){
                SerializationMappingValue val = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoFieldValue.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0","authInfo")));

                StringSerializer.serialize(dataWriter, authInfoFieldValue , "http://ixretia.com/uddi/group/5.0", "authInfo");
            }else{
                StringSerializer.serialize(dataWriter, authInfoFieldValue , "http://ixretia.com/uddi/group/5.0", "authInfo");
            }
            }
              // groupName
                groupNameFieldValue = uddiObject.getGroupName();
              // groupName is type of java.lang.String

            if(!Helper.isNull(groupNameFieldValue)){

            // Set groupName before serializing: it is left out when null, and Add_userDeserializer
            // requires it.
            if(mapping.containsKey(new SerializationMappingKey(groupNameFieldValue.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0","groupName")))){
                SerializationMappingValue val = (SerializationMappingValue) mapping.get(new SerializationMappingKey(groupNameFieldValue.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0","groupName")));

                StringSerializer.serialize(dataWriter, groupNameFieldValue , "http://ixretia.com/uddi/group/5.0", "groupName");
            }else{
                StringSerializer.serialize(dataWriter, groupNameFieldValue , "http://ixretia.com/uddi/group/5.0", "groupName");
            }
            }
              // userInfoArrayList
                userInfoArrayListFieldValue = uddiObject.getUserInfoArrayList();
                // userInfoArrayList is type of org.ixretia.uddi.account.struct.UserInfoArrayList

                dataWriter.enter("http://ixretia.com/uddi/account/5.0", "userInfos");
        // The userInfos wrapper is opened before this test, so a null or empty list still yields
        // an empty userInfos element, which reads back as an empty list.
        if(!Helper.isNull(userInfoArrayListFieldValue) && userInfoArrayListFieldValue.size() > 0){
          Serializer ser = null;
          String name = null;
          String ns = null;
                        SerializationMappingValue val = null;
                 UserInfoArrayListIterator uddiObjectIterator = userInfoArrayListFieldValue.userInfoArrayListIterator();
                 while(uddiObjectIterator.hasNext()) {
                                                UserInfo uddiObjectItem = uddiObjectIterator.next();
                                                // Each item is routed by its runtime class: a
                                                // registered entry supplies the serializer and
                                                // element name; otherwise UserInfoSerializer writes
                                                // it as userInfo in the account namespace.
                                                if ((val = (SerializationMappingValue)mapping.get(new SerializationMappingKey (uddiObjectItem.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","userInfo")))) != null) {
                                                                ser = val.getSerializer();
                                                                ns = val.getElement().getNamespaceURI();
                                                                name = val.getElement().getLocalPart();
                                                                ser.serialize(dataWriter, uddiObjectItem, ns, name ,mapping);
                                                }else {
                                                                UserInfoSerializer.getInstance().serialize(dataWriter, uddiObjectItem, "http://ixretia.com/uddi/account/5.0", "userInfo", mapping);
                                                }
                  }
        }
        // Closes userInfos; the add_user element itself is closed by the calling serialize.
        dataWriter.leave();
   }

   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // we are not interested in object references here.
   }
   
  /**
   * Initializes serializer with object describing configuration.
   * @param conf Serializer configuration object of proper class
   */
  public void init(Configurable conf) {
  }

  /**
   * Get the name of the mechanism this serializer/deserializer works with.
   * @returns Mechanism type string usable for MechanismManager lookup
   */
  public String getMechanismType() {
    // Returns the same mechanism string as Add_userDeserializer.
    return "ixretia:xmlser/1.0";
  }

}
