/*
 * Turns an approvalKeys XML element read from a Tokenizer into an ApprovalKeys object with
 * optional keys4Saving and keys4Deletion children, each a Keys. The framework entry point picks a
 * deserialization mapping from the current endpoint or client context, falling back to
 * ExtensionMapping. It then either hands the element to a mapped deserializer or runs the generic
 * path. The generic path rejects attributes outside the xsi namespace, reads the children in fixed
 * order through a private routine that delegates each to KeysDeserializer or to a mapped
 * deserializer, and requires the token where it stops to be the element end.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework XMLDeserializer contract and the client Deserializer contract, so
 * an instance can be registered with the framework or stored as a value in a deserialization
 * mapping.
 */
public class ApprovalKeysDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The class holds no fields, so this one instance can be shared by all callers.
     */
    static public final ApprovalKeysDeserializer deserializer = new ApprovalKeysDeserializer();

    static public ApprovalKeysDeserializer getInstance() {
        return deserializer;
    }

    /**
     * This method deserialize data into the data object.
     *
     * @param dataTokenizer
     * @param token,	token the tokenizer reads into
     * @param mapping,	deserialization mapping
     *
     * @return	deserialized ApprovalKeys object
     *
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {


        org.ixretia.uddi.approval.v3.struct.ApprovalKeys approvalKeysObject = new org.ixretia.uddi.approval.v3.struct.ApprovalKeys( );
        Vector usedAttribute = new Vector( );

        // Attributes in the XML Schema instance namespace, such as xsi:type, are tolerated; each
        // other attribute is copied and recorded for the check in the private deserialize. A copy
        // is needed because later readToken calls overwrite this token.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                Attribute copyAttribute = new Attribute();
                attribute.writeTo(copyAttribute);
                usedAttribute.add(copyAttribute);
            }
        }

        try {

             // Moves to the first non-whitespace token after the start tag; the child checks
             // compare its type with END_TOKEN.
             int tokenType  = SerializationHelper.nextNonWhitespace(dataTokenizer);


             // call only once, to check and deserialize information
             // that is same for all object kinds of ApprovalKeys
             tokenType = deserialize (dataTokenizer, token, mapping, approvalKeysObject, usedAttribute, true, tokenType) ;

            // Any token other than the element end means an unknown or misplaced child. For
            // example, keys4Deletion followed by keys4Saving leaves keys4Saving unread, and the
            // element fails here.
            if ( tokenType != Tokenizer.END_TOKEN )
               throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());


            return approvalKeysObject;

         } catch ( IOException e ) {
             throw new MessageProcessingException(e) ;
         } catch ( TokenizerException e ) {
            throw new MessageProcessingException(e) ;
         } catch ( Exception e ) {
            // This catch also wraps the MessageProcessingException thrown above, so callers
            // receive it as the cause of a new one.
            throw new MessageProcessingException(e) ;
         }


    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.approval.v3.struct.ApprovalKeys approvalKeysObject, Vector usedAttribute, boolean deserializeAll, int tokenType) throws MessageProcessingException {

         try {

          Deserializer specificDeserializer = null;
          boolean isExtended = false;
          org.ixretia.uddi.approval.v3.struct.Keys keys4Saving =  null;
          org.ixretia.uddi.approval.v3.struct.Keys keys4Deletion =  null;



             // Only the generic path passes deserializeAll as true; then any recorded attribute
             // fails the whole element, with all of them listed comma-separated. The six-argument
             // public overload passes false and skips this check.
             if (deserializeAll &&  ( usedAttribute.size() != 0) ) {

                 String attributeList = "";
                 Iterator iter =  usedAttribute.iterator();

                 while(iter.hasNext()) {
                     Attribute attribute = (Attribute) iter.next();
                     if (attributeList.length() != 0)
                         attributeList += ", " + attribute.toString() ;
                     else
                         attributeList += attribute.toString() ;
                 }


                 throw new MessageProcessingException("Unexpected input attribute(s) " + attributeList  + " in " + token.toString());

             }



         isExtended = false;
         /* begin special case Begin: ApprovalKeys contains keys4Saving */

         dataTokenizer.readToken(token);

         // A child matches when it is exactly keys4Saving in the approval namespace, which sets
         // isExtended. Otherwise it matches when the mapping has a key pairing the expected
         // keys4Saving QName with the element's actual QName, so an element of another name can
         // stand in. The mapping is consulted only if the direct match fails.
         if ( tokenType != Tokenizer.END_TOKEN &&
              (  (isExtended =  ( "keys4Saving".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()) )) ||
        mapping.containsKey( new DeserializationMappingKey( new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "keys4Saving"), new javax.xml.namespace.QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())  ) ) ) ) {
             if (isExtended) {
                 // KeysDeserializer consumes the whole child; nextNonWhitespace and readToken then
                 // load the following token so the keys4Deletion check sees it.
                 keys4Saving = (org.ixretia.uddi.approval.v3.struct.Keys) org.ixretia.uddi.approval.v3.serialization.KeysDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                 approvalKeysObject.setKeys4Saving(keys4Saving);
                 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                 dataTokenizer.readToken(token);

             } else {
                 // The mapped Deserializer is fetched with the same key that matched and gets the
                 // shared tokenizer, token and mapping.
                 keys4Saving = (org.ixretia.uddi.approval.v3.struct.Keys) ((Deserializer) mapping.get(new DeserializationMappingKey( new javax.xml.namespace.QName( "http://ixretia.com/uddi/approval/5.0", "keys4Saving"), new javax.xml.namespace.QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                 approvalKeysObject.setKeys4Saving(keys4Saving);
                 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                 dataTokenizer.readToken(token);
             }
         }
         /* end special case End: ApprovalKeys contains keys4Saving */

         isExtended = false;
         /* begin special case Begin: ApprovalKeys contains keys4Deletion */



         if ( tokenType != Tokenizer.END_TOKEN &&
              (  (isExtended =  ( "keys4Deletion".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()) )) ||
        mapping.containsKey( new DeserializationMappingKey( new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "keys4Deletion"), new javax.xml.namespace.QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())  ) ) ) ) {
             // keys4Deletion is tested only after keys4Saving, so the two are accepted in that
             // order and each at most once. A second keys4Saving is returned unread to the
             // caller's END_TOKEN check.
             if (isExtended) {
                 keys4Deletion = (org.ixretia.uddi.approval.v3.struct.Keys) org.ixretia.uddi.approval.v3.serialization.KeysDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                 approvalKeysObject.setKeys4Deletion(keys4Deletion);
                 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                 dataTokenizer.readToken(token);

             } else {
                 keys4Deletion = (org.ixretia.uddi.approval.v3.struct.Keys) ((Deserializer) mapping.get(new DeserializationMappingKey( new javax.xml.namespace.QName( "http://ixretia.com/uddi/approval/5.0", "keys4Deletion"), new javax.xml.namespace.QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                 approvalKeysObject.setKeys4Deletion(keys4Deletion);
                 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                 dataTokenizer.readToken(token);
             }
         }
         /* end special case End: ApprovalKeys contains keys4Deletion */

           return tokenType;


         } catch ( TokenizerException e ) {
            throw new MessageProcessingException(e) ;
         } catch ( Exception e ) {
            throw new MessageProcessingException(e) ;
         }


    }

    /**
     * This method deserialize the core parts of the object
     *
     * @param dataTokenizer
     * @param nsMapping
     * @return token type following the deserialized parts
     *
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map nsMapping, org.ixretia.uddi.approval.v3.struct.ApprovalKeys approvalKeysObject, Vector usedAttribute, int tokenType) throws MessageProcessingException {

        // Reads the children without the attribute check, for callers that deal with the
        // attributes themselves.
        return deserialize(dataTokenizer, token, nsMapping, approvalKeysObject, usedAttribute, false, tokenType) ;

    }

    /**
     * This method looks into context data thru Current, if contextData
     * does not contains any extension mapping uses default mapping.
     *
     * @param dataTokenizer, 	tokenizer to read
     * @param targetClass,	  	target data class
     * @param context,			deserialization context
     * @return	deserialized object,
     *
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

          Map mapping = null;

          // The endpoint context is read first and the client context second. When both exist, the
          // client's value replaces the endpoint's, even a null one, which then falls back to the
          // default below.
          ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();

          if (endpointContext != null) {
             mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
          }

          ServiceClientContext ctx = Current.getServiceClientContext();
          if (ctx != null) {
              mapping = (Map) ctx.getContextData().get("deserializationMapping");
          }

          if (mapping == null) {
             mapping = ExtensionMapping.deserializationMapping;
          }

     try {

       // The key pairs the approvalKeys QName with the element currently under the tokenizer; a
       // registered deserializer then takes over the whole element, attributes included.
       if ( mapping.containsKey( new DeserializationMappingKey( new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ) ) ) { // specialized deserializer was used ...
          return ( (Deserializer) mapping.get( new DeserializationMappingKey( new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ) ) ).deserialize( dataTokenizer, token, mapping );
       }

       return deserialize(dataTokenizer, token, mapping); // generic deserializer used

     }  catch ( TokenizerException e ) {
        throw new MessageProcessingException(e) ;
     }

    }

    /**
     * Returns the same mechanism identifier as ApprovalKeysSerializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Nothing to configure, since the instance keeps no state.
     */
    public void init(Configurable conf) {
    }
}
