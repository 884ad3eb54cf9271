/*
 * Reads one portInfo element into a PortInfo: name and bindingKey attributes, both required, and a
 * required accessPoint child in the UDDI v2 namespace. The framework calls the five-argument
 * deserialize, which picks a mapping and either delegates to a registered replacement or uses the
 * three-argument deserialize. That method copies the non-xsi attributes, moves to the first child,
 * and runs the private worker, then checks that the element closes. The worker consumes attributes
 * from a shared vector and parses the child. It then enforces the required parts in a fixed order:
 * accessPoint, then name, then bindingKey.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;

public class PortInfoDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer{

    /**
     * Holds no per-call state, so the single shared instance can serve every caller.
     */
    public static final PortInfoDeserializer deserializer = new PortInfoDeserializer();

    public static PortInfoDeserializer getInstance() {
        return deserializer;
    }

    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        int tok = -1;
        PortInfo portInfo = new PortInfo();
        Vector usedAttribute = new Vector();

        // Skips xsi attributes such as xsi:type and copies the others, because the token's own
        // attribute objects are overwritten when the token is reused. For <portInfo name="n"
        // bindingKey="k" xsi:type="t">, the vector holds name and bindingKey.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves past the start tag so the worker begins at the first child element or the
            // closing tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, portInfo, usedAttribute, true, tok);

            // After the one accessPoint child, only the closing tag is allowed; a second child of
            // any kind fails here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return portInfo;
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        } catch (java.lang.Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * Returns the type of the next non-whitespace token after the accessPoint. With checkAttribute
     * false, attributes other than name and bindingKey stay in usedAttribute for the caller.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, PortInfo portInfo, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer = null;
            org.ixretia.uddi.client.v2.struct.AccessPoint accessPoint = null;
            java.lang.String name = null;
            java.lang.String bindingKey = null;

            for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                Attribute attr = (Attribute)i.next();
                // Matches an unqualified name attribute only; the break leaves any duplicate in
                // the vector, where the check below reports it.
                if (attr.value != null && "name".equals(attr.localName) && ((((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) ) {
                    name = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attr.value));
                    portInfo.setName(name);
                    i.remove();
                    break;
                }
            }
            for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                Attribute attr = (Attribute)i.next();
                // bindingKey here is an attribute, read from its string value, unlike the child
                // element of the same name that a port uses.
                if (attr.value != null && "bindingKey".equals(attr.localName) && ((((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) ) {
                    bindingKey = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attr.value));
                    portInfo.setBindingKey(bindingKey);
                    i.remove();
                    break;
                }
            }

            // Any attribute still in the vector was not recognised. For <portInfo name="n"
            // bindingKey="k" x="1">, only x remains and the element is rejected.
            if (checkAttribute && usedAttribute.size() != 0) {
                java.lang.String text = "";
                for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                    Attribute attr = (Attribute)i.next();
                    if (text.length() != 0) {
                        text = text + ", " + attr.toString();
                    }
                    else {
                        text = text + attr.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + text + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current child into token; the attribute error message above was built from
            // the start element before this overwrite.
            dataTokenizer.readToken(token);
            // Sets isNotExtension when the child is the plain UDDI accessPoint; otherwise it asks
            // the mapping whether this element is registered as a substitute.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "accessPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    accessPoint = (org.ixretia.uddi.client.v2.struct.AccessPoint) org.ixretia.uddi.client.v2.serialization.AccessPointDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    portInfo.setAccessPoint(accessPoint);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    // Delegates to the deserializer registered for the substitute element, passing
                    // the same mapping on for nested lookups.
                    accessPoint = (org.ixretia.uddi.client.v2.struct.AccessPoint) ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    portInfo.setAccessPoint(accessPoint);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Checked first, so a portInfo missing both accessPoint and name reports the missing
            // accessPoint.
            if (accessPoint == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}accessPoint).");
            }
            if (name == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (name).");
            }
            if (bindingKey == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (bindingKey).");
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        } catch (java.lang.Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Public form for callers that collect attributes and position the tokenizer themselves;
     * unknown attributes are not reported.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, PortInfo portInfo, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, portInfo, usedAttribute, false, tok);
    }


    /**
     * A mapping in the client context takes precedence over one in the endpoint context, since it
     * is read second; with neither, the static ExtensionMapping default is used.
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class type, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping.deserializationMapping;
        }
        try {
            // The lookup key pairs the expected portInfo name with the element actually found, so
            // registered substitute elements get their own deserializer.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        }
    }

    public java.lang.String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable conf) {
    }

}
