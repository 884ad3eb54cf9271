/*
 * Reads a TaxonomyInfo element in two layers. The v3 TaxonomyInfoDeserializer fills the base
 * fields first, and then the private layer here takes an unqualified isOrderedBy attribute and
 * reads no child elements. The three-argument deserialize handles a whole element and fails on any
 * attribute or child that neither layer consumed. The six-argument overload skips that attribute
 * check so a further layer can continue the stream. The framework entry chooses a deserialization
 * map from the endpoint or client context, defaulting to ExtensionMapping, and may delegate to a
 * deserializer registered for the element's actual name.
 */
package org.ixretia.uddi.client.taxonomy.v31.serialization;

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
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.TaxonomyInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for org.ixretia.uddi.client.taxonomy.v31.struct.TaxonomyInfo type.
 */
public class TaxonomyInfoDeserializer extends Object implements XMLDeserializer, Deserializer {

    /**
     * The class has no instance fields, so one shared instance is reused.
     */
    public final static TaxonomyInfoDeserializer deserializer = new TaxonomyInfoDeserializer();

    public static TaxonomyInfoDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer input, Token token, Map deserMap)  throws MessageProcessingException {

        TaxonomyInfo obj = new TaxonomyInfo();

        // in attributes
        Vector attributes = new Vector();
        // Attributes in the XML Schema instance namespace are dropped. The others are copied
        // because readToken later overwrites the token.
        for (int idx=0; idx<token.getAttributeCount(); idx++) {
            Attribute src = token.getAttribute(idx);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(src.uri)) {
                Attribute copy = new Attribute();
                src.writeTo(copy);
                attributes.add(copy);
            }
        }

        try {

            int next = SerializationHelper.nextNonWhitespace(input);
            // The v3 layer runs first on the shared attribute vector. The call below then checks
            // that no attribute is left over.
            next = org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfoDeserializer.getInstance().deserialize(input, token,
                        deserMap, obj, attributes, next);
            next = deserialize(input, token, deserMap, obj, attributes, true, next);

            // This layer reads no children, so any child the v3 layer did not consume is reported
            // here.
            if (next != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + input.getNamespace() + "}" + input.getLocalName());

            return obj;

        } catch (IOException e) {
          throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        } catch (Exception e) {
          throw new MessageProcessingException(e);
        }
    }

    /**
     * This layer consumes the isOrderedBy attribute, optionally checks for leftovers, and returns
     * next without reading any child.
     */
    private int deserialize(Tokenizer in, Token token, Map deserMap, TaxonomyInfo obj, Vector attributes, boolean checkAttributes, int next)  throws MessageProcessingException
    {
        try {

            Deserializer mappedSer = null;
            boolean complexElement = false;
            // An attribute with a null value is skipped and stays in the vector, so with checking
            // it is reported as unexpected.
            for (Iterator it = attributes.iterator(); it.hasNext(); ) {
                Attribute attr = (Attribute)it.next();
                if (attr.value == null)
                    continue;
                // Only an unqualified attribute matches. A null or empty uri passes the first
                // clause and an empty uri the second, while a uri such as "x" fails both and
                // leaves the attribute unconsumed.
                if ("isOrderedBy".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || (attr.uri != null && attr.uri.equals("")))) {
                    // The value is passed through StringDeserializer and then copied into a new
                    // String.
                    String isOrderedByObj = new String(StringDeserializer.deserialize(attr.value));
                    obj.setIsOrderedBy(isOrderedByObj);
                    // Removing the attribute marks it as consumed so the leftover check ignores
                    // it. break stops after the first match, so a second isOrderedBy would stay
                    // and be reported.
                    it.remove();
                    break;
                }
            }

            // Leftovers are listed comma-separated in the message, for example "a, b".
            if (checkAttributes && attributes.size() != 0) {
                String attrsStr = "";
                for (Iterator it = attributes.iterator(); it.hasNext(); ) {
                    Attribute attr = (Attribute)it.next();
                    if (attrsStr.length() != 0)
                        attrsStr = attrsStr + ", " + attr.toString();
                    else
                        attrsStr = attrsStr + attr.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attrsStr + " in " + token.toString());
            }

            // in body
            in.readToken(token);

            // next is returned as it was, because this layer consumes no child elements.
            return next;

        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        } catch (Exception e) {
          throw new MessageProcessingException(e);
        }
    }

    public int deserialize(Tokenizer in, Token token, Map deserMap, org.ixretia.uddi.client.taxonomy.v31.struct.TaxonomyInfo obj, java.util.Vector attributes, int next)  throws MessageProcessingException
    {
        // No attribute check here, so leftovers are left for the caller that passes true.
        return deserialize(in, token, deserMap, obj, attributes, false, next);
    }

    /**
     * The client context's map overrides the endpoint's. A client context without a map resets the
     * value to null, and the default ExtensionMapping then applies.
     */
    public Object deserialize(Tokenizer accessor, Token token, Class targClass, DeserializationContext context, DeserializationChain deserializationChain) throws MessageProcessingException
    {
        Map deserializationMapping = null;
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null)
            deserializationMapping = (Map)serviceContext.getContextData().get("deserializationMapping");
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null)
            deserializationMapping = (Map)clientContext.getContextData().get("deserializationMapping");

        if (deserializationMapping == null)
            deserializationMapping = ExtensionMapping.deserializationMapping;

        try {

            // A deserializer registered for the actual element name under the taxonomyInfo slot
            // takes over. Otherwise this class reads the element.
            if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo"), new QName(accessor.getNamespace(), accessor.getLocalName()))))
                return ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo"), new QName(accessor.getNamespace(), accessor.getLocalName())))).deserialize(accessor, token, deserializationMapping);
            else
                return deserialize(accessor, token, deserializationMapping);

        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable cfg) {
    }

}
