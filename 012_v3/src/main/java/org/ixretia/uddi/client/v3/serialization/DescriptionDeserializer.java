/*
 * Reads a description element from a token stream into a Description object, keeping an xml:lang
 * attribute and the element's text. The framework entry point takes a deserialization map from the
 * current endpoint or client context. When the map has an entry for the description QName paired
 * with the actual element name, the element goes to that deserializer; otherwise it goes to the
 * three-argument deserialize. That method copies the attributes that are not in the xsi namespace
 * into a working list, moves forward one token and runs the shared private routine. The routine
 * takes lang, rejects leftover attributes, reads the text and returns the next token, which must
 * be the element's end.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DescriptionDeserializer implements XMLDeserializer,Deserializer {

    /**
     * Shared instance; the class has no instance state.
     */
    public static final DescriptionDeserializer deserializer = new DescriptionDeserializer();
    public static DescriptionDeserializer getInstance() {
        return deserializer;
    }
    public Object deserialize(Tokenizer dataTokenizer, Token token,Map  mapping)
        throws MessageProcessingException {

        Description  uddiObject = new Description ();
        // Working list of attributes not yet consumed; each kept attribute is copied into a new
        // Attribute with writeTo before it is added.
        Vector usedAttribute = new Vector();
        Attribute attribute;
        Attribute a;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
                // Attributes in the XMLSchema-instance namespace, such as xsi:type, are left out,
                // so they are never reported as unexpected.
                if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
            }
        try {
            // Moves past the start tag; the private routine starts from this token, not from the
            // start element.
            int tok = dataTokenizer.next();

         tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);

            // Anything other than the element's end after the text, such as a child element, is
            // rejected.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return uddiObject;
        }
        catch (IOException exception) {
            throw new MessageProcessingException(exception);
        }
        catch (TokenizerException exception1) {
            throw new MessageProcessingException(exception1);
        }
        catch (Exception exception1) {
            throw new MessageProcessingException(exception1);
        }
    }
    /**
     * Used by the strict public entry (checkAttribute true) and by the lenient public overload
     * (false). It starts from the token already read and returns the token after the content, so
     * the caller can check what comes next.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,Map  mapping, Description  uddiObject, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException{
        try {
            Deserializer deserializer = null;
            String value=null;
            String lang = null;
            Iterator iterator = usedAttribute.iterator();
            // Only the first lang attribute in the XML namespace is taken. It is removed from the
            // list so the leftover check below does not report it, and the loop stops there.
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute)iterator.next();
         if ((attribute.value != null)&& ("lang".equals(attribute.localName)) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && ("http://www.w3.org/XML/1998/namespace".length() == 0) ||
                    (attribute.uri != null && attribute.uri.equals("http://www.w3.org/XML/1998/namespace")))) {
                            lang = new String(StringDeserializer.deserialize(attribute.value));
                    uddiObject.setLang(lang);
                            iterator.remove();
                    break;
                }
            }
            //check if all atributte are used
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator attributeIterator = usedAttribute.iterator();
                while (attributeIterator.hasNext()) {
                    Attribute attribute = (Attribute)attributeIterator.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }
          throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+ token.toString());
            }

        //start reading elements
            boolean routineCheck = false;
            // Text content becomes the value, and whitespace tokens after it are skipped. With no
            // content, as for an empty element, the value is set to the empty string instead of
            // being left null.
            if(tok == Tokenizer.CONTENT){
                value=dataTokenizer.readContent();
                     uddiObject.setValue(value);

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            else{
                value="";
                    uddiObject.setValue("");
                }
            // Reached only when readContent returns null.
            if(value==null){
                    throw new MessageProcessingException(
                            "Missing required input element ({urn:uddi-org:api_v3}value).");
            }
            return tok;
        }
        catch (TokenizerException exception1) {
            throw new MessageProcessingException(exception1);
        }
        catch (Exception exception1) {
            throw new MessageProcessingException(exception1);
        }
    }
    /**
     * Lenient variant: leftover attributes are not rejected. The caller passes in the current
     * token and gets back the next one, so it also has to check for the end token.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,Map  mapping,Description  uddiObject,
        Vector usedAttribute,int tok)
        throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute,false,tok);
    }
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
        DeserializationContext deserializationcontext, DeserializationChain deserializationchain)
        throws MessageProcessingException {
        // Same rule as the serializers: a client context overrides an endpoint context, and
        // ExtensionMapping is used only when no map was found.
        Map  mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping =(Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping =(Map)serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;
        try {
            // The key pairs the expected description QName with the element name at the
            // tokenizer's current position, so a registered deserializer can take over for one
            // specific incoming element name.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            else
                return deserialize(dataTokenizer, token, mapping);
            }
      catch (TokenizerException tokenizerexception) {
            throw new MessageProcessingException(tokenizerexception);
      }
  }

  public String getMechanismType() {
      return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {}
}
