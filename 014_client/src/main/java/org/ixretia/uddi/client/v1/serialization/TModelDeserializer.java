/*
 * Reads a tModel element from a Tokenizer into a TModel. The three-argument entry copies the
 * element's non-xsi attributes into a vector and calls the private worker. The worker takes
 * tModelKey, operator and authorizedName from that vector, then reads child elements in a fixed
 * order: name, any number of description elements, overviewDoc, identifierBag, categoryBag. A
 * child is accepted if it is the standard UDDI element or if the deserialization mapping registers
 * its actual QName under the standard one; standard children go to the matching Deserializer
 * singletons. The int passed around is the type of the tokenizer's current non-whitespace token,
 * compared with END_TOKEN.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelDeserializer implements XMLDeserializer, Deserializer {
    
    /**
     * Shared instance returned by getInstance; all parse state lives in locals and in the TModel
     * passed along, not in fields.
     */
    public static final TModelDeserializer deserializer = new TModelDeserializer();
    
    static public TModelDeserializer getInstance() {
        return deserializer;
    }
    
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        
        TModel tModel = new TModel();
        
        // Holds cloned attributes still to be consumed. The worker removes each one it recognises,
        // so whatever remains afterwards is unknown to this class.
        Vector usedAttribute = new Vector();
        
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped here
            // and so never reach the unknown-attribute check.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                //ignore
            } else {
                // attribute is saved in the attribute vector
                // this is because we need to know the information of all attributes for this node in order to 
                // decide if our code is able to deserialse this node, or not
                // without this, unknown attribute would stay in tokenizer and the next token read from tokenizer could be part of the unknown one
                // VERY IMPORTANT:
                // before adding the attribute to the vector, it must be cloned to make sure it is not changed by tokenizer, when it continues parsing
                Attribute cloneAttr = new Attribute();
                attr.writeTo(cloneAttr);
                usedAttribute.add(cloneAttr);
            }
        }
        try {
            // Moves past whitespace to the first child or to the element's end; the resulting
            // token type seeds the worker.
            int x = SerializationHelper.nextNonWhitespace(dataTokenizer);
            x = deserialize(dataTokenizer, token, mapping, tModel, usedAttribute, true, x);
            // The worker stops at the first child that does not fit the expected sequence, so
            // anything but END_TOKEN means an unknown or out-of-order child. For example, a name
            // after a categoryBag is reported here.
            if (x != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } 
        } catch(java.io.IOException ioe){
            throw new MessageProcessingException(ioe);
        } catch(org.garnetor.xml.TokenizerException te){
            throw new MessageProcessingException(te);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tModel;
    }
    
    /**
     * Worker shared by both entry points. When supportAttribute is true, leftover attributes are
     * an error; when it is false, they stay in usedAttribute for the caller. Returns the token
     * type the tokenizer stands on after the last accepted child.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel, Vector usedAttribute, boolean supportAttribute, int x) throws MessageProcessingException{
        
        try {
            
            Deserializer dz = null;
            
            String name = null;
            
            Description description = null;
            
            DescriptionArrayList descriptionArrayList = null;
            
            OverviewDoc overviewDoc = null;
            
            IdentifierBag identifierBag = null;
            
            CategoryBag categoryBag = null;
            
            String tModelKey = null;
            
            String operator = null;
            
            String authorizedName = null;
            
            
            // Each of the three attribute scans takes only the first attribute with a non-null
            // value, the given local name and a null or empty namespace URI, then removes it. A
            // second tModelKey attribute therefore stays behind and counts as unknown.
            Iterator iter_ = usedAttribute.iterator();
            while(iter_.hasNext()){
                Attribute attr = (Attribute)iter_.next();
                if (attr.value != null && "tModelKey".equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
                    tModelKey = new String(StringDeserializer.deserialize(attr.value));
                    tModel.setTModelKey(tModelKey);
                    iter_.remove();
                    break;
                }
            }
            
            iter_ = usedAttribute.iterator();
            while(iter_.hasNext()){
                Attribute attr = (Attribute)iter_.next();
                if (attr.value != null && "operator".equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
                    operator = new String(StringDeserializer.deserialize(attr.value));
                    tModel.setOperator(operator);
                    iter_.remove();
                    break;
                }
            }
            
            iter_ = usedAttribute.iterator();
            while(iter_.hasNext()){
                Attribute attr = (Attribute)iter_.next();
                if (attr.value != null && "authorizedName".equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
                    authorizedName = new String(StringDeserializer.deserialize(attr.value));
                    tModel.setAuthorizedName(authorizedName);
                    iter_.remove();
                    break;
                }
            }
            
            // Example: attributes tModelKey="k" and foo="1" leave foo in the vector, so with
            // supportAttribute true the call fails with "Unexpected input attribute(s)" naming
            // foo. Several leftovers are joined with ", ".
            if (supportAttribute && usedAttribute.size() != 0){
                String message = "";
                iter_ = usedAttribute.iterator();
                while(iter_.hasNext()){
                    Attribute attr = (Attribute)iter_.next();
                    if (message.length() != 0){
                        message = message + ", " + attr.toString();
                    } else {
                        message = message + attr.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + message + " in " + token.toString());
            }
            boolean own = false;        // is this element part of UDDI specification or comes from extension
            // Loads the current child's token into token before it is handed to child
            // deserializers.
            dataTokenizer.readToken(token);
            // name is optional at this point and is checked at the end. A mapped name element is
            // accepted by its QName, but both branches read it as text through StringDeserializer,
            // so no mapped deserializer is called for it.
            if (x != Tokenizer.END_TOKEN && ((own = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (own) {
                    name = StringDeserializer.deserialize(dataTokenizer,token);
                    tModel.setName(name);
                    // After each child, x and token move to the next sibling so the following test
                    // sees it; without this step the next test would look at the element just
                    // consumed.
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    name = StringDeserializer.deserialize(dataTokenizer,token);
                    tModel.setName(name);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Descriptions may repeat. The list is created on the first match, and every
            // consecutive match is appended in document order before the list is set on the
            // tModel.
            if (x != Tokenizer.END_TOKEN && (own = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // For a non-standard element, the loop condition stores the mapped deserializer in
                // dz as a side effect, and the else branch uses it. For a standard description own
                // is true, and DescriptionDeserializer is used instead.
                while (x != Tokenizer.END_TOKEN && (own = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (dz = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null){
                    if (descriptionArrayList == null){
                        descriptionArrayList = new DescriptionArrayList();
                    }
                    if (own) {
                        description = (Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        descriptionArrayList.add(description);        
                    } else {
                        description = (Description)dz.deserialize(dataTokenizer, token, mapping);
                        descriptionArrayList.add(description);        
                    }
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                tModel.setDescriptionArrayList(descriptionArrayList);
            }
            // overviewDoc, identifierBag and categoryBag are each read at most once and only in
            // this order. A repeated element stops the sequence, and the three-argument entry
            // reports it as an unexpected element.
            if (x != Tokenizer.END_TOKEN && ((own = "overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (own) {
                    overviewDoc = (OverviewDoc)OverviewDocDeserializer.getInstance().deserialize(dataTokenizer,token,mapping);
                    tModel.setOverviewDoc(overviewDoc);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // The lookup is repeated to fetch the deserializer; the containsKey test above
                    // has already confirmed the key.
                    dz = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    overviewDoc = (OverviewDoc)dz.deserialize(dataTokenizer,token,mapping);
                    tModel.setOverviewDoc(overviewDoc);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (x != Tokenizer.END_TOKEN && ((own = "identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (own) {
                    identifierBag = (IdentifierBag)IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer,token,mapping);
                    tModel.setIdentifierBag(identifierBag);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    dz = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    identifierBag = (IdentifierBag)dz.deserialize(dataTokenizer,token,mapping);
                    tModel.setIdentifierBag(identifierBag);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // categoryBag is the last child read, so whatever follows it must be the element's end
            // for the three-argument entry to succeed.
            if (x != Tokenizer.END_TOKEN && ((own = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (own) {
                    categoryBag = (CategoryBag)CategoryBagDeserializer.getInstance().deserialize(dataTokenizer,token,mapping);
                    tModel.setCategoryBag(categoryBag);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    dz = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    categoryBag = (CategoryBag)dz.deserialize(dataTokenizer,token,mapping);
                    tModel.setCategoryBag(categoryBag);
                    x = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // name and tModelKey are the only required parts. These checks run after all children
            // are read, so an unknown attribute or a child parse error is reported before a
            // missing name or key.
            if (name == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}name).");
            }
            if (tModelKey == null) {
                throw new MessageProcessingException("Missing required input attribute (tModelKey).");
            }
            
            // The returned token type lets the caller decide whether the element is complete.
            return x;
        } catch(org.garnetor.xml.TokenizerException te){
            throw new MessageProcessingException(te);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Public variant with supportAttribute false: unknown attributes are not rejected but stay in
     * usedAttribute. The caller must fill usedAttribute and position x itself, as the
     * three-argument entry does.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel, Vector usedAttribute, int x) throws MessageProcessingException{
        return deserialize(dataTokenizer, token, mapping, tModel, usedAttribute, false, x);
    }
    
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;

        // Same mapping resolution as the serializer, but under "deserializationMapping". A client
        // context replaces the endpoint value, and only a null result falls back to
        // ExtensionMapping.deserializationMapping.
        ServiceEndpointContext sec = Current.getServiceEndpointContext();

        if (sec != null) {
            mapping = (Map)sec.getContextData().get("deserializationMapping");
        }
        
        ServiceClientContext scc = Current.getServiceClientContext();
        
        if (scc != null) {
            mapping = (Map)scc.getContextData().get("deserializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the standard tModel QName with the element actually being read, so a
            // registered extension element is parsed entirely by its own deserializer, which
            // receives the same mapping.
            if (mapping.containsKey(new DeserializationMappingKey((new QName("urn:uddi-org:api","tModel")),(new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey((new QName("urn:uddi-org:api","tModel")),(new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            } else {
                // With no override, the element is parsed here, which also rejects unknown
                // attributes and trailing children.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch(org.garnetor.xml.TokenizerException te){
            throw new MessageProcessingException(te);
        }
    }
    
    /**
     * Same mechanism string as TModelBagSerializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
    public void init(Configurable configurable) {
    }
}
