/*
 * Reads an approvalEntitiesDetail XML element from the tokenizer into an ApprovalEntitiesDetail.
 * The framework entry method picks a mapping of extension deserializers from the current service
 * context. It hands the element to a registered substitute if one matches, and otherwise calls the
 * three-argument method. That method rejects attributes outside the xsi namespace, then reads
 * optional entitiesDetail4Saving and entitiesDetail4Deletion children in that order. Each child is
 * parsed by EntitiesDetailDeserializer or by a mapped extension deserializer. After each child the
 * tokenizer is advanced past whitespace and the reusable token is refreshed.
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
import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.approval.v3.struct.EntitiesDetail;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ApprovalEntitiesDetailDeserializer
     implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so all parsing
     * state lives in locals and parameters.
     */
    public static final ApprovalEntitiesDetailDeserializer deserializer 
        = new ApprovalEntitiesDetailDeserializer();

    public static ApprovalEntitiesDetailDeserializer getInstance()
    {
        return deserializer;             
    }

    public Object deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException
    {
        ApprovalEntitiesDetail approvalEntitiesDetail = new ApprovalEntitiesDetail();
        int tok = -1;
        // Collects the element's attributes, apart from those in the XML Schema instance namespace
        // such as xsi:type, so the content reader can reject them; copies are kept because the
        // same token object is refilled by later readToken calls.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves to the first child element or to the closing tag, skipping whitespace text.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(
                dataTokenizer, token, mapping, approvalEntitiesDetail, usedAttribute, true, tok);
          
            // The content reader stops at the first child it does not recognise, so anything left
            // here is extra or out of order; for example, deletion followed by saving consumes
            // deletion, then stops on saving and fails with Unexpected input element
            // {namespace}entitiesDetail4Saving.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() +
                        "}" + dataTokenizer.getLocalName());
            }

            return approvalEntitiesDetail;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }             
    }

    /**
     * Reads the children of an approvalEntitiesDetail whose first non-whitespace token is tok,
     * fills approvalEntitiesDetail, and returns the token type it stopped on: END_TOKEN when every
     * child was consumed, otherwise the type of the first unrecognised child.
     */
    private int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping,
        ApprovalEntitiesDetail approvalEntitiesDetail, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException
    {
        try {
            Deserializer deserializer         = null;
            EntitiesDetail entitiesDetail4Saving    = null;
            EntitiesDetail entitiesDetail4Deletion    = null;
            
            // With checking on, any collected attribute fails the whole parse, and the message
            // lists all of them joined by commas.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                    {
                        attributes = attributes + ", " + attribute.toString();                     
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                } 
                throw new MessageProcessingException(
                    "Unexpected input attribute(s) " + attributes +  " in " + token.toString());                                   
            }
        
            // Loads the tokenizer's current position into token so a child deserializer receives
            // the child's start tag.
            dataTokenizer.readToken(token);
        
            boolean isNotExtension;
      
        
            // The child is taken when it is entitiesDetail4Saving in the approval namespace, or
            // when the mapping holds a deserializer keyed by that standard name plus the element's
            // actual name, which lets a differently named extension element stand in for it;
            // isNotExtension records which case matched and is read only inside the branch, where
            // the assignment has surely run.
            if ((tok != Tokenizer.END_TOKEN) && (((isNotExtension = ("entitiesDetail4Saving".equals(dataTokenizer.getLocalName()) &&
                "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Saving"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    entitiesDetail4Saving = (EntitiesDetail) EntitiesDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    approvalEntitiesDetail.setEntitiesDetail4Saving(entitiesDetail4Saving);

                    // Steps past the consumed child to the next non-whitespace token and refreshes
                    // token for the next check.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    entitiesDetail4Saving = (EntitiesDetail) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Saving"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    approvalEntitiesDetail.setEntitiesDetail4Saving(entitiesDetail4Saving);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Same test as for the saving child; because it comes second, a deletion child is
            // accepted only after any saving child, and each appears at most once.
            if ((tok != Tokenizer.END_TOKEN) && (((isNotExtension = ("entitiesDetail4Deletion".equals(dataTokenizer.getLocalName()) &&
                "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Deletion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    entitiesDetail4Deletion = (EntitiesDetail) EntitiesDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    approvalEntitiesDetail.setEntitiesDetail4Deletion(entitiesDetail4Deletion);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    entitiesDetail4Deletion = (EntitiesDetail) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Deletion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    approvalEntitiesDetail.setEntitiesDetail4Deletion(entitiesDetail4Deletion);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the same content reading with the attribute check turned off, for callers that have
     * already dealt with the element's attributes, and leaves the final end-token check to them.
     */
    public int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping,
        ApprovalEntitiesDetail approvalEntitiesDetail, Vector usedAttribute, int tok)
        throws MessageProcessingException
    {
        return deserialize(dataTokenizer, token, mapping, approvalEntitiesDetail, usedAttribute, false, tok);
    }

    /**
     * Framework entry point: resolves the mapping, then delegates the element either to an
     * extension deserializer registered for approvalEntitiesDetail under the element's actual name
     * or to the three-argument method.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain)
        throws MessageProcessingException
    {
        Map mapping = null;

        // When both contexts exist, the client context's mapping replaces the endpoint's, even if
        // the client context has no deserializationMapping entry and yields null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // Falls back to the static extension mapping when no context supplied one.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping); 
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }    
    }

    public void init(Configurable conf)
    {
    }

    /**
     * Same mechanism identifier as the matching serializer.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
