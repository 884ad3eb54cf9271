/*
 * Reads a findApprover XML element into a FindApprover object. The framework entry point, the last
 * method, picks a deserialization mapping from the endpoint or client context, or falls back to
 * the default. It then delegates to a deserializer registered for the current element, or else
 * calls the three-argument deserialize. That method copies the element's attributes, advances to
 * the first non-whitespace item, and runs the private worker. The worker consumes the maxRows and
 * listHead attributes, rejects leftover attributes in strict mode, and reads the children in the
 * fixed order approverName, repeated findQualifier, then authInfo. It requires approverName and
 * returns the tokenizer state so the caller can check that the element has ended.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.FindApprover;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.approval.management.struct.FindQualifierArrayList;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;

public class FindApproverDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Shared stateless instance returned by getInstance.
     */
    public static final FindApproverDeserializer deserializer = new FindApproverDeserializer();

    public static FindApproverDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Attributes are copied out of token because the worker later passes the same Token to
     * readToken, which reads new content into it. The copies form the list from which recognised
     * attributes are removed.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        FindApprover value = new FindApprover();
        Vector _usedAttrList = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);

            // Attributes in the XML Schema instance namespace are skipped, so they never reach the
            // strict leftover check.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute copyOfAttr = new Attribute();

                attr.writeTo(copyOfAttr);
                _usedAttrList.add(copyOfAttr);
            }
        }

        try {
            int action = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Runs in strict mode (true), so any attribute other than maxRows and listHead raises
            // an error.
            action = deserialize(dataTokenizer, token, mapping, value, _usedAttrList, true, action);

            // After the children have been read, action must be END_TOKEN, the end of
            // findApprover. An extra child, for example a foo element after authInfo, yields
            // "Unexpected input element {namespace}foo".
            if (action != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException ("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +  dataTokenizer.getLocalName());
            }
            return value;
        }
        catch (IOException ioe) {
          throw new MessageProcessingException(ioe);
        }
        catch (TokenizerException te) {
          throw new MessageProcessingException(te);
        }
        catch (Exception e) {
          // Any other exception from the worker or tokenizer is rethrown wrapped in
          // MessageProcessingException.
          throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker shared by the strict entry and the public non-strict overload. action is the
     * tokenizer state on entry, and the state after the last child read is returned.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindApprover value, Vector _usedAttrList, boolean attrExceptionControl, int action) throws MessageProcessingException {
Deserializer deserializer = null;
        try {
            String findApprover_approverName_1 = null;
            FindQualifierArrayList findApprover_findQualifierArrayList_2 = null;
            String findApprover_authInfo_3 = null;
            Integer findApprover_maxRows_4 = null;
            Integer findApprover_listHead_5 = null;


            Iterator it = _usedAttrList.iterator();
            while (it.hasNext()) {
                Attribute attribute = (Attribute)it.next();
                // Matches a maxRows attribute with no namespace (null or empty URI). Its text goes
                // through StringDeserializer and is parsed as an Integer, so maxRows="10" gives
                // 10, and a non-numeric value throws NumberFormatException, wrapped at the final
                // catch. Only the first match is consumed because of the break, so a second
                // maxRows stays in the list.
                if (attribute.value != null && "maxRows".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    findApprover_maxRows_4 = new Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                    value.setMaxRows(findApprover_maxRows_4);
                    it.remove();
                    break;
                }
            }
 
            it = _usedAttrList.iterator();
            while (it.hasNext()) {
                Attribute attribute = (Attribute)it.next();
                // Same rule for listHead: first no-namespace match only, parsed as an Integer.
                if (attribute.value != null && "listHead".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    findApprover_listHead_5 = new Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                    value.setListHead(findApprover_listHead_5);
                    it.remove();
                    break;
                }
            }
 
            // Only in strict mode, whatever is still in the list is reported together with the
            // start token. For example, leftover foo and bar attributes give one message listing
            // both, separated by a comma. Non-strict callers leave remaining attributes unchecked.
            if (attrExceptionControl) {
                if (_usedAttrList.size() != 0) {
                    String attrs = "";
                    Iterator attrIt = _usedAttrList.iterator();

                    while (attrIt.hasNext()) {
                    Attribute attribute = (Attribute)attrIt.next();
                        if (attrs.length() != 0) {
                            attrs = attrs + ", " + attribute.toString();
                        }
                        else {
                            attrs = attrs + attribute.toString();
                        }
                    }

                    throw new MessageProcessingException("Unexpected input attribute(s) " + attrs + " in " + token.toString());
                }
            }
            boolean presence_approverName_11 = false;
                // Loads the current child's start into token before the name checks, because the
                // string and qualifier deserializers read from token.
                dataTokenizer.readToken(token);
                // A child is taken as approverName when its name matches exactly, or when the
                // mapping links the approverName slot to the current element's name. Both branches
                // read it as a string, then advance to the next non-whitespace item and load it
                // into token.
                if (action != Tokenizer.END_TOKEN && ((presence_approverName_11 = "approverName".equals(dataTokenizer.getLocalName()) &&  "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","approverName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (presence_approverName_11) {

            findApprover_approverName_1 = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            			value.setApproverName(findApprover_approverName_1);
            action = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else {
        
            findApprover_approverName_1 = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            			value.setApproverName(findApprover_approverName_1);
            action = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
                boolean presence_findQualifierArrayList_12 = false;
                // Consumes consecutive findQualifier elements. Each one is read by
                // FindQualifierDeserializer when its name matches exactly, or by the deserializer
                // the mapping registers for the current element under the findQualifier slot. The
                // list is created on the first qualifier, so three qualifier children give a list
                // of three.
                if (action != Tokenizer.END_TOKEN && (presence_findQualifierArrayList_12 = "findQualifier".equals(dataTokenizer.getLocalName()) &&  "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    while (action != Tokenizer.END_TOKEN && (presence_findQualifierArrayList_12 = "findQualifier".equals(dataTokenizer.getLocalName()) &&  "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)(mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {
                        if (findApprover_findQualifierArrayList_2 == null) {
                            findApprover_findQualifierArrayList_2 = new FindQualifierArrayList();
                        }

                if (presence_findQualifierArrayList_12) {
 
                                        findApprover_findQualifierArrayList_2.add((FindQualifier)org.ixretia.uddi.approval.management.serialization.FindQualifierDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                }
                else {

                		    	                findApprover_findQualifierArrayList_2.add((FindQualifier)deserializer.deserialize(dataTokenizer, token, mapping));
                }
                action = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    value.setFindQualifierArrayList(findApprover_findQualifierArrayList_2);
                }
                boolean presence_authInfo_13 = false;
                // authInfo is optional and follows the same rules as approverName.
                if (action != Tokenizer.END_TOKEN && ((presence_authInfo_13 = "authInfo".equals(dataTokenizer.getLocalName()) &&  "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (presence_authInfo_13) {

            findApprover_authInfo_3 = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            			value.setAuthInfo(findApprover_authInfo_3);
            action = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else {
        
            findApprover_authInfo_3 = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            			value.setAuthInfo(findApprover_authInfo_3);
            action = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            // Because children are read only in this order, an approverName that appears after
            // findQualifier or authInfo is never read, so this check fails with the
            // missing-element message.
            if (findApprover_approverName_1 == null) {
                throw new MessageProcessingException ("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approverName).");
            }
            return action;
        }
        catch (TokenizerException te) {
          throw new MessageProcessingException(te);
        }
        catch (Exception e) {
          throw new MessageProcessingException(e);
        }
    }


    /**
     * Public non-strict entry for callers that supply their own instance, attribute list and
     * current tokenizer state. Unrecognised attributes are tolerated.
     */
    public int deserialize(Tokenizer dataTokenizer , Token token, Map deserializationMapping, FindApprover newInstance, Vector usedAttributes, int action) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, deserializationMapping, newInstance, usedAttributes, false, action);
    }


    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    public void init(Configurable configurable) {
    }

    //   This method delegates deserialization to specific structure deserializer
    //   if appropriate deserializer was set for given object type
    //   else default deserialization is called
    //   @ return deserialized object
      public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException
    {
      // Same mapping choice as the serializers: a client context overrides the endpoint context,
      // and the default extension mapping is used when the result is null.
      Map mapping = null;
          org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)(serviceEndpointContext.getContextData().get("deserializationMapping"));

          org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)(serviceClientContext.getContextData().get("deserializationMapping"));


      if (mapping == null)
          mapping = org.ixretia.uddi.approval.management.struct.ExtensionMapping.deserializationMapping;
      
      try {
      // The key pairs the findApprover slot with the current element's namespace and local name,
      // so a renamed or extended element can be routed to another deserializer.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","findApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
          return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","findApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      catch (TokenizerException te) {
          throw new MessageProcessingException(te);
      }
      return deserialize(dataTokenizer, token, mapping);
    }
}
