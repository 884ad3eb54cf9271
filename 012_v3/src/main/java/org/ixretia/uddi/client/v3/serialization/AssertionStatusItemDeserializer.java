/*
 * Reads an XML assertionStatusItem element into an AssertionStatusItem. The chain entry point
 * chooses a deserialization mapping from the current contexts. It then passes the element either
 * to a mapped deserializer or to the three-argument deserialize, which gathers the element's
 * attributes and calls the private worker. The worker sets completionStatus from the attributes,
 * then reads fromKey, toKey, keyedReference and keysOwned in that fixed order, each from the
 * standard element or from a mapped extension element. It fails when any of them is missing. One
 * Tokenizer and one Token are shared by every step and advanced as each child is consumed.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.CompletionStatus;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeysOwned;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AssertionStatusItemDeserializer implements XMLDeserializer, Deserializer
{



    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in instance
     * fields.
     */
    public static final AssertionStatusItemDeserializer deserializer = new AssertionStatusItemDeserializer();

    public static AssertionStatusItemDeserializer getInstance(){
        return deserializer;
    }// end getInstance ()


    /**
     * Deserialize object from token information. This method is another entry point to deserialize object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        int eventType;
        // Filled by the worker and returned only when the element closes right after its last
        // recognised child.
        AssertionStatusItem assertionStatusItem = new AssertionStatusItem();
        Attribute attribute = null;
        
        // Attributes in the XML Schema instance namespace, such as xsi:type, are left out so they
        // never count as unknown. Every other attribute is copied into a new Attribute, so the
        // list holds its own objects rather than those returned by token, which readToken refills
        // later.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
        	
            attribute = token.getAttribute(i);
            
            if ( !"http://www.w3.org/2001/XMLSchema-instance".equals (attribute.uri)  ){
               Attribute newAttribute=new Attribute();
               attribute.writeTo(newAttribute);
               usedAttribute.add(newAttribute);
            }
        }
 
        // deserialize element; 3 is the end element event
        try {
            // The first non-whitespace event after the start tag is passed to the worker. An
            // immediate END_TOKEN means an empty element, so every child test fails and the
            // required checks report fromKey missing.
            eventType = SerializationHelper.nextNonWhitespace (dataTokenizer);
            eventType = deserialize (dataTokenizer, token, mapping, assertionStatusItem, usedAttribute, true, eventType);
            // An element left over after the recognised children leaves the worker on a start
            // event instead of the end event. An example is an extra sibling after keysOwned,
            // which is reported here by namespace and local name.
            if ( eventType != Tokenizer.END_TOKEN )
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() +"}" + dataTokenizer.getLocalName());
        }
        catch (IOException e) {
            // Every failure, including a MessageProcessingException raised inside the try, is
            // wrapped in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e){
            throw new MessageProcessingException(e);
        }catch (Exception e){
        	throw new MessageProcessingException(e);
        }
        return assertionStatusItem;
    }// end deserialize ( Tokenizer, Token, Map )
 
    
        /**
         * Worker shared by both public entry points. checkAttribute is true only when called from
         * the three-argument deserialize, so the six-argument overload lets unrecognised
         * attributes pass. The worker returns the event reached after the last child it consumed,
         * which callers expect to be END_TOKEN.
         */
        private int deserialize (Tokenizer dataTokenizer, Token token ,  Map mapping, AssertionStatusItem assertionStatusItem, Vector usedAttribute, boolean checkAttribute, int eventType   ) throws MessageProcessingException
    {
        try {
            Deserializer deserializer = null;
            String fromKey = null;    
            String toKey = null;    
            KeyedReference keyedReference = null;    
            KeysOwned keysOwned = null;    
            CompletionStatus completionStatus = null;
	 
    	    
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute =(Attribute) iterator.next();
                
                // An attribute matches only when its local name is completionStatus and its uri is
                // null or empty. The match is removed from the list so it is not reported as
                // unknown. The loop stops at the first match, so a second completionStatus stays
                // in the list and is reported below.
                if (attribute.value != null) { 
                    if ("completionStatus".equals (attribute.localName) &&  
			( (attribute.uri == null || attribute.uri.length () == 0) &&  "".length() == 0
			|| (attribute.uri != null && attribute.uri.equals(""))  ) )	
                    {
                        // The CompletionStatus class is resolved through classForName on first use
                        // and cached in the static field; EnumHelper then turns attribute.value
                        // into the matching CompletionStatus constant.
                        completionStatus = (CompletionStatus)EnumHelper.deserializeEnumeration(class$org$ixretia$uddi$client$v3$struct$CompletionStatus == null ? (class$org$ixretia$uddi$client$v3$struct$CompletionStatus = classForName("org.ixretia.uddi.client.v3.struct.CompletionStatus")) : class$org$ixretia$uddi$client$v3$struct$CompletionStatus, attribute.value, new Type(new QName("enumeration")));
                        assertionStatusItem.setCompletionStatus(completionStatus);
                        iterator.remove();
                        break;
                    }
                }

            }//end while

            // Whatever remains is unexpected. For example, attributes a and b are joined by their
            // toString values as "a, b" and reported together with the token.
            if (checkAttribute && (usedAttribute.size ()) != 0 ){
                String unknowns = "";
		for (Iterator e = usedAttribute.iterator(); e.hasNext(); ) {
        		Attribute newAttribute = (Attribute) e.next();
        		if (unknowns.length() != 0)
        		    unknowns += ", " + newAttribute.toString();
		        else
        		    unknowns += newAttribute.toString();
		}
                throw new MessageProcessingException("Unexpected input attribute(s) " + unknowns + " in " + token.toString());
            }
            

            boolean isNotExtension = false;
            // Loads the current element into token, so the child deserializers called below
            // receive the element being read.
            dataTokenizer.readToken(token);
                            // A child is accepted either when it is the standard element in
                            // urn:uddi-org:api_v3 or when the mapping has a key pairing the
                            // standard name with the actual element name. The assignment inside
                            // the condition sets isNotExtension only in the first case, choosing
                            // the branch below. A child matching neither is not consumed here and
                            // is left for the next test or for the caller.
                            if (eventType != Tokenizer.END_TOKEN &&  ( ( (  isNotExtension =   "fromKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals ( dataTokenizer.getNamespace()) ) )  || (  mapping.containsKey ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "fromKey" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) )  )   ) )    {
                            if (isNotExtension) {
                                // Both branches read fromKey as text. After each child, the next
                                // non-whitespace event is fetched and token refreshed for the
                                // following test.
                                fromKey = StringDeserializer.deserialize (dataTokenizer, token );
                                assertionStatusItem.setFromKey (fromKey);
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                fromKey = StringDeserializer.deserialize (dataTokenizer, token);
                                assertionStatusItem.setFromKey (fromKey); 
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            
                        }
                                            // Children out of order are not consumed. For example,
                                            // toKey before fromKey: the fromKey test fails, toKey
                                            // is read, the scan stops at fromKey, and the missing
                                            // fromKey message is thrown.
                                            if (eventType != Tokenizer.END_TOKEN &&  ( ( (  isNotExtension =   "toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals ( dataTokenizer.getNamespace()) ) )  || (  mapping.containsKey ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "toKey" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) )  )   ) )    {
                            if (isNotExtension) {
                                toKey = StringDeserializer.deserialize (dataTokenizer, token );
                                assertionStatusItem.setToKey (toKey);
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                toKey = StringDeserializer.deserialize (dataTokenizer, token);
                                assertionStatusItem.setToKey (toKey); 
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            
                        }
                                            if (eventType != Tokenizer.END_TOKEN &&  ( ( (  isNotExtension =   "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals ( dataTokenizer.getNamespace()) ) )  || (  mapping.containsKey ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "keyedReference" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) )  )   ) )    {
                            if (isNotExtension) {
                                // A standard keyedReference goes to KeyedReferenceDeserializer;
                                // the extension branch uses the deserializer registered under the
                                // same key built in the test above.
                                keyedReference = (KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize (dataTokenizer, token, mapping);
                                assertionStatusItem.setKeyedReference (keyedReference);
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                keyedReference = (KeyedReference)( (Deserializer) mapping.get ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "keyedReference" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) ) ).deserialize (dataTokenizer, token, mapping);
                                assertionStatusItem.setKeyedReference (keyedReference); 
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            
                        }
                                            if (eventType != Tokenizer.END_TOKEN &&  ( ( (  isNotExtension =   "keysOwned".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals ( dataTokenizer.getNamespace()) ) )  || (  mapping.containsKey ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "keysOwned" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) )  )   ) )    {
                            if (isNotExtension) {
                                // As with keyedReference, keysOwned uses KeysOwnedDeserializer
                                // unless the element is a mapped extension.
                                keysOwned = (KeysOwned)KeysOwnedDeserializer.getInstance().deserialize (dataTokenizer, token, mapping);
                                assertionStatusItem.setKeysOwned (keysOwned);
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                keysOwned = (KeysOwned)( (Deserializer) mapping.get ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "keysOwned" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) ) ).deserialize (dataTokenizer, token, mapping);
                                assertionStatusItem.setKeysOwned (keysOwned); 
                                eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            
                        }
                                                        
            // All four children and the completionStatus attribute are required. They are checked
            // only after the scan, in this order, so the first missing one is the one reported.
            if ( fromKey == null)
            {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}fromKey).");
            } 


            if ( toKey == null)
            {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}toKey).");
            } 


            if ( keyedReference == null)
            {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReference).");
            } 


            if ( keysOwned == null)
            {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keysOwned).");
            } 


            if ( completionStatus == null)
            {
                throw new MessageProcessingException("Missing required input attribute (completionStatus).");
            } 

        }catch (TokenizerException e){
            throw new MessageProcessingException(e);
        }catch (Exception e){
        	throw new MessageProcessingException(e);
        }

       // With every child present, this is the event after keysOwned, normally END_TOKEN for the
       // closing tag.
       return eventType;
    }// end deserialize ( Tokenizer, Token, Map, AssertionStatusItem, Vector, boolean, int )
    
 
        /**
         * Entry for callers that gathered the attributes and the first event themselves. Unknown
         * attributes are not reported; entries other than a matched completionStatus remain in
         * usedAttribute after return.
         */
        public int deserialize (Tokenizer dataTokenizer, Token token ,  Map mapping, AssertionStatusItem assertionStatusItem, Vector usedAttribute, int eventType) throws MessageProcessingException 
    {
       return deserialize ( dataTokenizer, token, mapping, assertionStatusItem,  usedAttribute, false, eventType );
    }// end deserialize ( Tokenizer, Token, Map, AssertionStatusItem, Vector, int )



    /**
     * Deserialization from deser chain
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
                              DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException {

        // Chosen as in AddressSerializer: a client context replaces the endpoint context's value
        // even with null, and null falls back to ExtensionMapping's default, here under the
        // deserializationMapping key.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
        {
         mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext =  Current.getServiceClientContext();
        if (serviceClientContext != null)
        {
         mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null)
        {
            mapping = ExtensionMapping.deserializationMapping;
        }

            try {
                // The key pairs the standard assertionStatusItem name with the element being read,
                // so an extension element registered in its place gets its own deserializer.
                // Otherwise the three-argument deserialize runs; targetClass, context and chain
                // are not consulted in either path.
                if ( mapping.containsKey ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "assertionStatusItem" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) ) )
                {
                    return ( (Deserializer) mapping.get ( new DeserializationMappingKey ( new QName ( "urn:uddi-org:api_v3", "assertionStatusItem" ), new QName ( dataTokenizer.getNamespace() , dataTokenizer.getLocalName() ) ) ) ).deserialize ( dataTokenizer, token, mapping );
                }
                else
                {
                    return deserialize(dataTokenizer, token, mapping);
                }
            } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
            }
        }// end deserialize(Tokenizer, Token, Class, DeserializationContext, DeserializationChain)


    // implementation of mechanism interface


    public String getMechanismType() {
        // Same mechanism string as AddressSerializer.
        return "ixretia:xmlser/1.0";
    }// end getMechanismType()


    public void init(Configurable conf) {
        // No configuration is read.
        return;
    }// end init(Configurable)

    /** Generated */
    static Class class$org$ixretia$uddi$client$v3$struct$CompletionStatus;

    /** Generated */
    static Class classForName(String name) {
        try {
            // A missing class surfaces as NoClassDefFoundError carrying the ClassNotFoundException
            // as its cause.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}// end class
