/*
 * Reads a wsdlServiceInfos XML element into a WsdlServiceInfos object holding a list of
 * WsdlServiceInfo children. The chain entry point picks a deserialization mapping from the current
 * service endpoint or client context, falling back to ExtensionMapping, and hands the whole
 * element to a mapped deserializer when one is registered for it. Otherwise the element's
 * attributes are checked, and each wsdlServiceInfo child, or a registered substitute element, is
 * read in order. The tokenizer and the reusable Token are shared by every step and by the child
 * deserializers, so each step reads from wherever the previous one stopped.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlServiceInfosDeserializer implements XMLDeserializer, Deserializer {

  // Singleton instance
  public final static WsdlServiceInfosDeserializer deserializer = new WsdlServiceInfosDeserializer();

  /**
   * The class has no instance fields, so this one shared instance can serve every call.
   */
  public static WsdlServiceInfosDeserializer getInstance() {return deserializer;}



  /**
   * Collects the element's attributes, reads the children, then requires that nothing but the
   * closing END_TOKEN is left. For example, a child wsdlServiceInfo followed by an unknown sibling
   * element makes the loop stop on the sibling, and the error is thrown here.
   */
  public Object deserialize(Tokenizer dataTokenizer,
                            Token token, Map mapping) throws MessageProcessingException {
    WsdlServiceInfos wsdlServiceInfos = new WsdlServiceInfos();
    Vector usedAttribute = new Vector();

    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as xsi:type, are allowed and
      // skipped; every other attribute is kept so the private step can reject it.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copiedAttribute = new Attribute();
        // A copy is stored because the same Token is refilled by readToken later in the parse.
        attribute.writeTo(copiedAttribute);
        usedAttribute.add(copiedAttribute);
      }
    }

    try {
      // Moves past any whitespace to the first child element or the closing end token.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

		  tok = deserialize(dataTokenizer, token, mapping, wsdlServiceInfos, usedAttribute, true, tok);

      if (tok != Tokenizer.END_TOKEN)
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

      return wsdlServiceInfos;
    } catch (IOException x) {
      throw new MessageProcessingException(x);
    } catch (TokenizerException x) {
      throw new MessageProcessingException(x);
    } catch (Exception e1) {
      throw new MessageProcessingException(e1);
    }
  }


  /**
   * Parses the children into wsdlServiceInfos and returns the token it stopped on, so a caller can
   * continue parsing from there. When checkAttribute is false, the attribute check is skipped.
   */
  private int deserialize(Tokenizer dataTokenizer,
                          Token token, Map mapping,
                          WsdlServiceInfos wsdlServiceInfos,
						  Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException
  {
    try
    {
      Deserializer deserializer = null;
      WsdlServiceInfoArrayList wsdlServiceInfoArrayList = null;
		if(checkAttribute) {
		   // Any kept attribute is an error; two of them are joined with ", " into a single
		   // message.
		   if(usedAttribute.size() != 0) {
			   String attributes="";
			   Iterator iterator = usedAttribute.iterator();
			   while(iterator.hasNext()) {
				   Attribute attribute=(Attribute)iterator.next();
                    if(attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					}
                    else
					    attributes = attributes + attribute.toString();
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
		   }
		}

		boolean isNotExtension = false;
		// Loads the current element into token so the child deserializers receive it.
		dataTokenizer.readToken(token);
      // A child is accepted when it is wsdlServiceInfo in the v3 namespace, or when the mapping
      // registers a substitute for wsdlServiceInfo under the child's own QName.
      if(tok != Tokenizer.END_TOKEN && (isNotExtension = "wsdlServiceInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))
        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
      {
        while(tok != Tokenizer.END_TOKEN && (isNotExtension = "wsdlServiceInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))
          || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
        {
			// The list is created only once a child has matched, so no list is built when no child
			// matches.
			if (wsdlServiceInfoArrayList == null)
            {
              wsdlServiceInfoArrayList = new WsdlServiceInfoArrayList();
            }

			// isNotExtension picks the built-in WsdlServiceInfo deserializer; otherwise the
			// deserializer found in the mapping by the while condition is used.
			if(isNotExtension)
              wsdlServiceInfoArrayList.add((WsdlServiceInfo)WsdlServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
			else wsdlServiceInfoArrayList.add((WsdlServiceInfo)deserializer.deserialize(dataTokenizer, token, mapping));

          // Moves on to the next child. The loop ends at the end token or at the first
          // unrecognised element, which is left for the caller.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }

          // This is reached only when the first child matched; otherwise the result's list is left
          // as it was.
          wsdlServiceInfos.setWsdlServiceInfoArrayList(wsdlServiceInfoArrayList);
      }

        return tok;
      }catch(TokenizerException x){
        throw new MessageProcessingException(x);
      }
      catch(Exception e) {
        throw new MessageProcessingException(e);
      }
      }



  /**
   * Lets other code reuse the child parsing without the attribute check, returning the token it
   * stopped on.
   */
  public int deserialize(Tokenizer dataTokenizer,
                            Token token, Map mapping, WsdlServiceInfos wsdlServiceInfos, Vector usedAttribute, int tok) throws MessageProcessingException
		{
			return deserialize(dataTokenizer, token, mapping, wsdlServiceInfos, usedAttribute, false,  tok);
   }




  /**
   * The mapping is looked up first in the endpoint context and then in the client context, so a
   * client context replaces the endpoint value even when its own entry is null.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
                            Class targetClass, DeserializationContext context,
                            DeserializationChain chain)
    throws MessageProcessingException {

    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null)
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");

	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null)
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");

    // Falls back to the static extension mapping when neither context supplies one.
    if (mapping == null)
      mapping = ExtensionMapping.deserializationMapping;

    try{
      // A deserializer registered under wsdlServiceInfos and the current element's QName takes
      // over the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      return deserialize(dataTokenizer, token, mapping);
    }
    catch(TokenizerException x){
      throw new MessageProcessingException(x);
    }

  }



  /**
   * Identifies this serialization mechanism; the serializer returns the same string.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {}
}
