/*
 * Reads a get_permission element from a token stream into a Get_permission object that holds an
 * optional authInfo string and a required list of principals. The framework entry point picks a
 * deserialization mapping from the current endpoint or client context, falling back to
 * ExtensionMapping. It hands the element to a registered deserializer if one matches; otherwise
 * the three-argument deserialize collects non-xsi attributes and calls the private worker. The
 * worker walks the children in a fixed order and returns the token type that follows them. The
 * public six-argument overload runs the same worker with attribute checking off.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.Get_permission;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
* Deserializer of Get_permission class
*
*/
public class Get_permissionDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Namespace used for every element name compared or looked up below.
	 */
	private static final String NAMESPACE = "http://ixretia.com/uddi/permission/5.0";

	/**
	 * One shared instance serves all calls; parsing state lives only in locals and the objects
	 * passed in.
	 */
	public static final Get_permissionDeserializer deserializer = new Get_permissionDeserializer();

	/** Get instance of deserializer */
	public static Get_permissionDeserializer getInstance() {
		return deserializer;
	}

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping) throws MessageProcessingException {
        Get_permission uddiObject = new Get_permission();
        Vector attributes = new Vector();

        // Copies every attribute outside the XML Schema instance namespace, such as xsi:type, so
        // the worker can reject any that remain.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute a = new Attribute();

                attr.writeTo(a);
                attributes.add(a);
            }
        }

        try {
			      // Moves to the first non-whitespace token after the start tag; its type tells
			      // the worker whether any child follows.
			      int tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);

			      tokenType = deserialize(dataTokenizer, token, deserializationMapping, uddiObject, attributes, true, tokenType);

	  			// After the worker has consumed authInfo and principals, only the closing
	  			// get_permission tag may follow; any other token is an unrecognised child.
	  			if (tokenType != Tokenizer.END_TOKEN) {
	  				           throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
	  			}

            return uddiObject;
        } catch (IOException e) {
            // IOException, TokenizerException and any other exception all leave as
            // MessageProcessingException, the only checked exception this method declares.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
		      throw new MessageProcessingException(e);
	      } catch (Exception e) {
			      throw new MessageProcessingException(e);
		     }
    }

   /**
    * Consumes children in order: optional authInfo, then a principals wrapper with zero or more
    * principal children. It returns the token type after the last element consumed and throws if
    * principals never appeared.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Get_permission uddiObject, Vector attributes, boolean attrChecking, int tokenType) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         String data = null;
         PrincipalArrayList list = null;
         // With checking on, any attribute left after the xsi filter fails the element; the
         // message joins them with commas, so attributes a and b are reported as "a, b".
         if (attrChecking && attributes.size() != 0) {
				   String accumulator = "";
	         Attribute attr;

	         for (Iterator i = attributes.iterator(); i.hasNext();) {
	            attr = (Attribute) i.next();
	            if (accumulator.length() != 0) {
             	 accumulator = accumulator + ", " + attr.toString();
     	        } else {
	          	 accumulator = accumulator + attr.toString();
	          }
	         }
	         throw new MessageProcessingException("Unexpected input attribute(s) " + accumulator + " in " + token.toString());
         }

        	boolean skipMappingCheck = false;

          // Each element consumed below is followed by the same pairing of nextNonWhitespace and
          // readToken, which keeps token in step with the tokenizer.
          dataTokenizer.readToken(token);

          if (tokenType != Tokenizer.END_TOKEN) {
             // The assignment inside the condition sets skipMappingCheck to true for an authInfo
             // element in NAMESPACE, and to false when only a mapping entry for another element
             // name matched; both branches then read the element as a plain string.
             if ((skipMappingCheck = "authInfo".equals(dataTokenizer.getLocalName()) && NAMESPACE.equals(dataTokenizer.getNamespace())) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName(NAMESPACE, "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
          	   if (skipMappingCheck) {
          		    data = StringDeserializer.deserialize(dataTokenizer, token);
              	 uddiObject.setAuthInfo(data);
              	 tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
              	 dataTokenizer.readToken(token);
          	   } else {
          		    data = StringDeserializer.deserialize(dataTokenizer, token);
             	  uddiObject.setAuthInfo(data);
             	  tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
             	  dataTokenizer.readToken(token);
          	   }
             }
          }
          // The principals wrapper is matched only by its exact name in NAMESPACE, with no mapping
          // lookup, and it must carry no attributes.
          if (tokenType != Tokenizer.END_TOKEN && "principals".equals(dataTokenizer.getLocalName()) && NAMESPACE.equals(dataTokenizer.getNamespace())) {
             list = new PrincipalArrayList();
             uddiObject.setPrincipalArrayList(list);
             dataTokenizer.readToken(token);
             if (token.getAttributeCount() != 0) {
                throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
             }

             tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
             dataTokenizer.readToken(token);

            // The loop is entered when the next child is principal in NAMESPACE or has a mapping
            // entry for the principal slot.
            if (tokenType != Tokenizer.END_TOKEN && (skipMappingCheck = "principal".equals(dataTokenizer.getLocalName()) && NAMESPACE.equals(dataTokenizer.getNamespace())) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName(NAMESPACE, "principal"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
               // Each pass uses PrincipalDeserializer for a plain principal element, otherwise the
               // deserializer that the assignment in this condition just fetched from the mapping.
               while (tokenType != Tokenizer.END_TOKEN && (skipMappingCheck = "principal".equals(dataTokenizer.getLocalName()) && NAMESPACE.equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName(NAMESPACE, "principal"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null ) {
                  if (list == null) {
                     list = new PrincipalArrayList();
                  }

                  if (skipMappingCheck) {
                     Principal principal = (Principal)PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping);
                     list.add(principal);
                  } else {
                     Principal principal = (Principal)deserializer.deserialize(dataTokenizer, token, deserializationMapping);
                     list.add(principal);
                  }

             		// Moves past the principal just read, so the condition tests the next sibling.
             		tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
             		dataTokenizer.readToken(token);
               }
               // Also set above, so an empty principals element gives the object an empty list.
               uddiObject.setPrincipalArrayList(list);
            }
            // Steps past the closing principals tag; the token type found here is what the caller
            // compares with END_TOKEN.
            tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

         }

         // list is set only inside the principals branch, so a get_permission without principals
         // fails here, even if authInfo was read.
         if (list == null) {
            throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/permission/5.0}principalArrayList).");
         }
		return tokenType;

      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }

   }


   /**
    * Lets callers that have already handled attributes and read the first child token reuse the
    * worker; attributes are not checked.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Get_permission uddiObject, Vector attributes, int tokenType) throws MessageProcessingException {

      return deserialize(dataTokenizer, token, deserializationMapping, uddiObject, attributes, false, tokenType);
   }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetType, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        // get deserialization mapping
    	  Map deserializationMapping = null;
        Deserializer deserializer = null;

    	  // The endpoint context is read first, but a client context, when present, replaces its
    	  // mapping; only when both give null is ExtensionMapping.deserializationMapping used.
    	  ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

		 if (serviceEndpointContext != null) {

          deserializationMapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

      }

    	  ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    	  if (serviceClientContext != null) {

	         deserializationMapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");

    	  }

    	  if (deserializationMapping == null) {

          deserializationMapping = ExtensionMapping.deserializationMapping;

       }

        try {

       	  // The key pairs the expected get_permission name with the actual element name; a hit
       	  // passes the whole element to the registered deserializer, and a miss falls back to this
       	  // class.
       	  if (deserializationMapping.containsKey(new DeserializationMappingKey(
	           new QName(NAMESPACE, "get_permission"),
		         new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

        	    deserializer = (Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName(NAMESPACE, "get_permission"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));

        	    return deserializer.deserialize(dataTokenizer,token,deserializationMapping);

        	} else {
        		return deserialize(dataTokenizer,token,deserializationMapping);
        	}

        } catch (TokenizerException e) {
		         throw new MessageProcessingException(e);
		}
    }

    /**
     * Identifies the serialization mechanism; Get_permissionSerializer returns the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable arg0) {
    }

}
