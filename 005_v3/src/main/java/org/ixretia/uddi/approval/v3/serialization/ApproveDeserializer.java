/*
 * Turns an approve XML element into an Approve object whose own child is an optional authInfo
 * string. The framework entry point picks a deserialization mapping from the endpoint or client
 * context, or from ExtensionMapping by default. It then either gives the element to a mapped
 * deserializer or runs the generic path. The generic path collects attributes outside the xsi
 * namespace, lets RequestBodyDeserializer read first, checks the attributes and reads authInfo in
 * a private routine, and finally requires the element end.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ApproveDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The class holds no fields, so this one instance can be shared by all callers.
     */
    static public final ApproveDeserializer deserializer = new ApproveDeserializer();

    static public ApproveDeserializer getInstance() {
        return deserializer;
    }

    /**
     * This method deserialize data into the data object.
     *
     * @param dataTokenizer
     * @param token,	token the tokenizer reads into
     * @param mapping,	deserialization mapping
     *
     * @return	deserialized Approve object
     *
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {


        org.ixretia.uddi.approval.v3.struct.Approve approveObject = new org.ixretia.uddi.approval.v3.struct.Approve( );
        Vector usedAttribute = new Vector( );

        // Attributes in the XML Schema instance namespace are ignored. The others are copied,
        // because later readToken calls overwrite this token, and can later cause the element to
        // be rejected.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                Attribute copyAttribute = new Attribute();
                attribute.writeTo(copyAttribute);
                usedAttribute.add(copyAttribute);
            }
        }

        try {

             // Positions the tokenizer on the first non-whitespace token after the start tag.
             int tokenType  = SerializationHelper.nextNonWhitespace(dataTokenizer);


             // call only once, to check and deserialize information
             // that is same for all object kinds of Approve
             tokenType = RequestBodyDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, approveObject, usedAttribute, tokenType);
             // RequestBodyDeserializer runs before this class's own part, with the same object,
             // attribute list and token type. It returns the token type to continue from, so
             // authInfo is expected after whatever it reads.
             tokenType = deserialize (dataTokenizer, token, mapping, approveObject, usedAttribute, true, tokenType) ;

            // After authInfo only the element end is accepted; an unknown or repeated child fails
            // here.
            if ( tokenType != Tokenizer.END_TOKEN )
               throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());


            return approveObject;

         } catch ( IOException e ) {
             throw new MessageProcessingException(e) ;
         } catch ( TokenizerException e ) {
            throw new MessageProcessingException(e) ;
         } catch ( Exception e ) {
            // This catch also wraps the MessageProcessingException thrown above, so callers
            // receive it as a cause.
            throw new MessageProcessingException(e) ;
         }


    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.approval.v3.struct.Approve approveObject, Vector usedAttribute, boolean deserializeAll, int tokenType) throws MessageProcessingException {

         try {

          Deserializer specificDeserializer = null;
          boolean isExtended = false;
          String authInfo = null;



             // Only the generic path passes true here. For example, a single non-xsi attribute
             // still in usedAttribute fails the element with its description and the token's text.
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
         /* begin special case Begin: Approve contains authInfo */

         dataTokenizer.readToken(token);

         // authInfo matches directly in the approval namespace, setting isExtended. Otherwise it
         // matches through a mapping key pairing the expected authInfo QName with the element's
         // actual QName; the mapping is checked only when the direct match fails.
         if (  tokenType != Tokenizer.END_TOKEN &&
               (  (isExtended =  ( "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()) ) ||
             mapping.containsKey( new DeserializationMappingKey( new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())  ) ) ) ) ) {
             // Both branches read the element's text with StringDeserializer and store it. They
             // then advance to the next non-whitespace token and load it into token for the
             // caller's END_TOKEN check.
             if (isExtended) {
                 authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                 approveObject.setAuthInfo(authInfo);
                 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                 dataTokenizer.readToken(token);

             } else {
                 authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                 approveObject.setAuthInfo(authInfo);
                 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                 dataTokenizer.readToken(token);
             }
         }
         /* end special case End: Approve contains authInfo */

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
    public int deserialize(Tokenizer dataTokenizer, Token token, Map nsMapping, org.ixretia.uddi.approval.v3.struct.Approve approveObject, Vector usedAttribute, int tokenType) throws MessageProcessingException {

        // Reads authInfo without the attribute check, for callers that deal with the attributes
        // themselves.
        return deserialize(dataTokenizer, token, nsMapping, approveObject, usedAttribute, false, tokenType) ;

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

          // The endpoint mapping is read first, then replaced by the client context's value
          // whenever a client context exists. If the result is null, the default ExtensionMapping
          // table is used.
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

       // The key pairs the approve QName with the element actually under the tokenizer; a
       // registered deserializer then handles the whole element instead of the generic path.
       if ( mapping.containsKey( new DeserializationMappingKey( new QName("http://ixretia.com/uddi/approval/5.0", "approve"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ) ) ) { // specialized deserializer was used ...
          return ( (Deserializer) mapping.get( new DeserializationMappingKey( new QName("http://ixretia.com/uddi/approval/5.0", "approve"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ) ) ).deserialize( dataTokenizer, token, mapping );
       }

       return deserialize(dataTokenizer, token, mapping); // generic deserializer used

     }  catch ( TokenizerException e ) {
        throw new MessageProcessingException(e) ;
     }

    }

    /**
     * Returns the mechanism identifier shared with the other serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
