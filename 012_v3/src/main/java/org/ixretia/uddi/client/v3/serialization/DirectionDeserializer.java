/*
 * Reads a direction element whose text is an enumeration literal and turns it into a Direction
 * value. The framework entry point chooses the deserialization map from the current context. It
 * hands the element to a deserializer registered for the direction QName paired with the actual
 * element name. Otherwise the three-argument deserialize collects the attributes outside the xsi
 * namespace and calls the private routine in strict mode. That routine rejects any attribute,
 * reads the text, converts it with EnumHelper using the lazily loaded Direction class, and
 * requires the element's end token next.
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
import org.ixretia.uddi.client.v3.struct.Direction;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DirectionDeserializer implements XMLDeserializer,Deserializer {

    /**
     * Shared instance; the only state is the static class cache at the bottom.
     */
    public static final DirectionDeserializer deserializer = new DirectionDeserializer();
    public static DirectionDeserializer getInstance() {
        return deserializer;
    }
    public Object deserialize(Tokenizer dataTokenizer, Token token,Map  mapping)
        throws MessageProcessingException {

        // Attributes outside the xsi namespace are collected here; this routine consumes none of
        // them, so in strict mode any entry leads to an error.
        Vector usedAttribute = new Vector();
        Attribute attribute;
        Attribute a;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
        if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
            }
            return deserialize(dataTokenizer, token, mapping, usedAttribute,true);
    }
    /**
     * Unlike DescriptionDeserializer, this routine reads the first token itself and checks for the
     * end token. Callers therefore pass the tokenizer still positioned at the start element.
     */
    private Direction deserialize(Tokenizer dataTokenizer, Token token,Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException{
        try {
            Deserializer deserializer = null;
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
            int tok = dataTokenizer.next();
            String data= null;
            Direction direction = null;
            // With no text content, as for an empty element, direction stays null, and null is
            // returned if the end token follows.
            if (tok == Tokenizer.CONTENT) {
                data = dataTokenizer.readContent();
                // The Direction class is loaded once through loadClass and kept in the static
                // directionClass field. EnumHelper then converts the text into a Direction using
                // that class and an enumeration schema type.
                direction = (Direction)EnumHelper.deserializeEnumeration(directionClass==null ? directionClass=loadClass("org.ixretia.uddi.client.v3.struct.Direction") : directionClass, data, new Type(new QName("enumeration")));
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            // Anything but the end tag after the text, such as a child element, is rejected.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return direction;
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
     * Runs the private routine without the attribute check, reading the element through its end
     * token.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Direction direction,
        Vector usedAttribute)
        throws MessageProcessingException {
        deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
        DeserializationContext deserializationcontext, DeserializationChain deserializationchain)
        throws MessageProcessingException {
        // A client context overrides an endpoint context, even with a null map; ExtensionMapping
        // is used only when no map is found.
        Map  mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;
        try {
            // The key pairs the expected direction QName with the element name at the tokenizer's
            // current position, so a registered deserializer can take over for that incoming name.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "direction"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "direction"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
/**
 * Cache for the Direction class, filled on first use in the private deserialize routine.
 */
static Class directionClass;
    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
           // Rethrowing as an Error keeps the checked ClassNotFoundException out of callers'
           // signatures, and the original exception is kept as the cause.
           throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
