/*
 * Reads an XML subscriptions element into a Subscriptions object that holds a
 * SubscriptionArrayList of Subscription items. The framework entry point resolves the mapping
 * table the same way the serializers do, then either passes the element to a custom deserializer
 * registered for its QName, or runs the default path. The default path collects every attribute
 * outside the XML Schema instance namespace and rejects the element if any remain. It then reads
 * consecutive subscription children, each through SubscriptionDeserializer or a mapped extension
 * deserializer. The element must end right after the last child, otherwise the element found there
 * is reported as unexpected. The tokenizer and the token object are shared and advanced by every
 * step, so the order of reads matters.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayList;
import org.ixretia.uddi.client.subscription.v3.struct.Subscriptions;

public class SubscriptionsDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance. No per-call state is kept in fields.
     */
    public static final SubscriptionsDeserializer deserializer = new SubscriptionsDeserializer();

    /**
     *  Get singleton instance.
     */
    public static SubscriptionsDeserializer getInstance() {

        return deserializer;
    }

    /**
     * Default path. The tokenizer must be positioned on the subscriptions start element, and token
     * holds its data.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        Subscriptions subscriptions = new Subscriptions();

        Vector usedAttribute = new Vector();

        // xsi attributes such as xsi:type are skipped. Every other attribute is copied into
        // usedAttribute, and any entry there later makes the element fail, because subscriptions
        // takes no attributes.
        for(int i = 0;i < token.getAttributeCount(); ++i) {
            org.garnetor.xml.Attribute attribute = token.getAttribute(i);
            // copy attributes
            if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                org.garnetor.xml.Attribute copiedAttribute = new org.garnetor.xml.Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);    
            }
        }    

        try {
            // Skips whitespace after the start tag so that tok holds the kind of the first
            // significant token.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, subscriptions, usedAttribute, true, tok);            

            // After the children loop, the pending token must be the closing tag. For example, a
            // stray foreign element after the last subscription leaves tok on that element, and
            // the message names its namespace and local name.
            if(tok == Tokenizer.END_TOKEN) {
                return subscriptions;
            } else {
                throw new org.garnetor.xmlrpc.MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() + "}" +  dataTokenizer.getLocalName());
            }    
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        }

        catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        }

        catch (java.lang.Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Shared worker. It returns the kind of the first token it did not consume, so the caller can
     * decide whether the element ended correctly.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
        Subscriptions subscriptions, Vector usedAttribute, boolean checkAttribute, 
        int tok) throws MessageProcessingException {
        try {

            Deserializer deserializer = null;

            SubscriptionArrayList subscriptionArrayList = null;

            if(checkAttribute) {
    
                // Builds a comma-separated list of the leftover attributes, for example "first,
                // second", and reports it with the element's token.
                if(usedAttribute.size() != 0) {
                    String attributes = "";
                    for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)iterator.next();
                        if(attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        }    
                        else {
                            attributes = attributes + attribute.toString();
                        }                
                    }    

                    throw new MessageProcessingException("Unexpected input " +
                        "attribute(s) " + attributes + " in " + token.toString());
                } 
            }       

            boolean isNotExtension = false;    
            // Loads the current token into token, so the name checks below and the child
            // deserializers see the element the tokenizer stands on.
            dataTokenizer.readToken(token);

            // The loop is entered when the current element is a sub_v3 subscription, or when the
            // mapping table holds a deserializer keyed by the subscription QName and the actual
            // element QName. isNotExtension is true only when both the local name and the
            // namespace match the standard element.
            if((tok != Tokenizer.END_TOKEN && 
                (isNotExtension = ("subscription".equals(dataTokenizer.getLocalName()))&&
                ("urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) ||
                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3"
                , "subscription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The same test is repeated for each following element. On an extension element,
                // the short-circuit leaves isNotExtension false and stores the mapped deserializer
                // in deserializer for use below.
                while((tok != Tokenizer.END_TOKEN && 
                    (isNotExtension = ("subscription".equals(dataTokenizer.getLocalName()))&&
                    ("urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace())))) ||
                    (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(
                    new QName("urn:uddi-org:sub_v3"
                , "subscription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                    // The list is created only when at least one child matches. An element with no
                    // subscription children never calls setSubscriptionArrayList, so the
                    // Subscriptions object keeps whatever list it was constructed with.
                    if(subscriptionArrayList == null) {
                        subscriptionArrayList = new SubscriptionArrayList();
                    }

                    if(isNotExtension) {
                        subscriptionArrayList
                            .add((Subscription)SubscriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));    
                    } else {
                        subscriptionArrayList.add((Subscription)deserializer
                            .deserialize(dataTokenizer, token, mapping));
                    }    

                    // Each child deserializer returns after its own element. Advancing past
                    // whitespace and reloading the token here prepares the loop test for the next
                    // sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                subscriptions.setSubscriptionArrayList(subscriptionArrayList);             
            }  

            return tok;

        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        }

        catch (java.lang.Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public variant that skips the attribute check by passing false. Callers that deal with
     * attributes themselves can reuse the children loop through it.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
        Subscriptions subscriptions,
        Vector usedAttribute,
        int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, subscriptions, 
            usedAttribute, 
            false, tok);
    }

   /**
    * Framework entry point. It resolves the mapping table like the serializers do: the endpoint
    * context first, the client context overriding it whenever one exists, and the static default
    * table when both yield null.
    */
   public Object deserialize(Tokenizer dataTokenizer,
                             Token token,
                             Class targetClass,
                             org.garnetor.wasp.serialization.DeserializationContext context,
                             org.garnetor.wasp.serialization.DeserializationChain next
                            ) throws MessageProcessingException
    {
        // get mapping table from service context
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }    

        try {

            // look for custom deserializer
            if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3",
                "subscriptions"), new QName(dataTokenizer.getNamespace(), 
                dataTokenizer.getLocalName())))) {

                Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(
                    new QName("urn:uddi-org:sub_v3",
                    "subscriptions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));            
                return deserializer.deserialize(dataTokenizer, token, mapping);
    
            } else {

                // use default deserialization method
                return deserialize(dataTokenizer, token, mapping);    
            }

        } catch (org.garnetor.xml.TokenizerException e) {
            // Tokenizer failures during the lookup or the delegated read are rethrown as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }

    }

    public String getMechanismType() {

        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable config) {

    }

}
