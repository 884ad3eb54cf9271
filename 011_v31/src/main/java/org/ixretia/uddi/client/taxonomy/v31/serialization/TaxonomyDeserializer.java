/*
 * Reads a Taxonomy element from a token stream in two layers. The v3 TaxonomyDeserializer first
 * fills the base fields, and then the private layer here reads an optional transformation child,
 * either under its own name or under a substitute name registered in the map. The three-argument
 * deserialize handles a whole element and rejects any attribute or child that neither layer
 * consumed. The six-argument overload continues a stream for a further layer and skips the
 * attribute check. The framework entry picks a deserialization map from the current endpoint or
 * client context, falling back to ExtensionMapping, and may hand the element to a deserializer
 * registered for its actual name.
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
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v31.struct.Transformation;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy type.
 */
public class TaxonomyDeserializer extends Object implements XMLDeserializer, Deserializer {

    /**
     * The class has no instance fields, so this one shared instance serves every call.
     */
    public final static TaxonomyDeserializer deserializer = new TaxonomyDeserializer();

    public static TaxonomyDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer input, Token token, Map deserMap)  throws MessageProcessingException {

        // The result is filled in place, first by the v3 layer and then by the private layer
        // below.
        Taxonomy obj = new Taxonomy();

        // in attributes
        Vector attributes = new Vector();
        // Attributes in the XML Schema instance namespace, such as xsi:type, are left out. The
        // rest are copied because the token is overwritten by later readToken calls.
        for (int idx=0; idx<token.getAttributeCount(); idx++) {
            Attribute src = token.getAttribute(idx);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(src.uri)) {
                Attribute copy = new Attribute();
                src.writeTo(copy);
                attributes.add(copy);
            }
        }

        try {

            // next holds the kind of the next non-whitespace token. Each layer reads its own
            // children and returns the updated value for the next layer.
            int next = SerializationHelper.nextNonWhitespace(input);
            next = org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyDeserializer.getInstance().deserialize(input, token,
                        deserMap, obj, attributes, next);
            // checkAttributes is true here, so any attribute still in the vector after the v3
            // layer makes the parse fail.
            next = deserialize(input, token, deserMap, obj, attributes, true, next);

            // After both layers, the stream must be at the end of the element. Any remaining child
            // is reported by its namespace and local name.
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
     * This layer reads at most one transformation child and returns next positioned after it, or
     * returns it unchanged if no child matched.
     */
    private int deserialize(Tokenizer in, Token token, Map deserMap, Taxonomy obj, Vector attributes, boolean checkAttributes, int next)  throws MessageProcessingException
    {
        try {

            Deserializer mappedSer = null;
            Transformation curObj = null;

            // Leftover attributes are joined with ", ". For example, leftovers a and b give the
            // message "Unexpected input attribute(s) a, b in ...".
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

            // When the element has not ended yet, the name of the current child decides whether it
            // is a transformation.
            if (next != Tokenizer.END_TOKEN) {
                // in transformation
                boolean original = "transformation".equals(in.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.5".equals(in.getNamespace());
                // A different element name counts as a transformation only when the map registers
                // a deserializer for it under the transformation slot. The map is checked only if
                // the name is not transformation itself.
                boolean derived = !original && deserMap.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation"), new QName(in.getNamespace(), in.getLocalName())));

                if (original || derived) {

                    if (original) {
                        // After the child is read, next and token are advanced past it, so the
                        // caller sees whatever follows the transformation.
                        curObj = (Transformation)TransformationDeserializer.getInstance().deserialize(in, token, deserMap);
                        obj.setTransformation(curObj);
                        next = SerializationHelper.nextNonWhitespace(in);
                        in.readToken(token);
                    } else {
                        curObj = (Transformation)((Deserializer)deserMap.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation"), new QName(in.getNamespace(), in.getLocalName())))).deserialize(in, token, deserMap);
                        obj.setTransformation(curObj);
                        next = SerializationHelper.nextNonWhitespace(in);
                        in.readToken(token);
                    }
                }

            }      

            // An unmatched child is left in place, so the end-of-element check in the public entry
            // then reports it.
            return next;

        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        } catch (Exception e) {
          throw new MessageProcessingException(e);
        }
    }

    /**
     * This overload never checks attributes, which leaves leftovers to the outermost caller that
     * passes true.
     */
    public int deserialize(Tokenizer in, Token token, Map deserMap, org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy obj, java.util.Vector attributes, int next)  throws MessageProcessingException
    {
        return deserialize(in, token, deserMap, obj, attributes, false, next);
    }

    /**
     * The client context is read after the endpoint context, so its map wins when both exist. A
     * client context with no map entry resets the value to null, and the ExtensionMapping default
     * is then used.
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

            // A deserializer registered for the element's actual name under the taxonomy slot
            // handles the element. Otherwise this class's own three-argument deserialize does.
            if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy"), new QName(accessor.getNamespace(), accessor.getLocalName()))))
                return ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy"), new QName(accessor.getNamespace(), accessor.getLocalName())))).deserialize(accessor, token, deserializationMapping);
            else
                return deserialize(accessor, token, deserializationMapping);

        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable cfg) {
    }

}
