/*
 * Reads an add_user element from a tokenizer into an Add_user object. The XMLDeserializer entry
 * point picks a mapping table, then either hands the element to an extension deserializer
 * registered for add_user or calls the Map-based deserialize. That method rejects stray
 * attributes, advances to the first child and runs the private worker. The worker consumes the
 * optional authInfo, the required groupName and the required userInfos wrapper of userInfo items,
 * strictly in that order, and returns the token type found after them, which must be the closing
 * add_user tag.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.account.serialization.UserInfoDeserializer;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.group.struct.Add_user;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_userDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no instance fields, so one object can serve every call.
     */
    public static final Add_userDeserializer deserializer = new Add_userDeserializer();

    public static Add_userDeserializer getInstance(){
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token input, Map mapping) throws MessageProcessingException{
        Add_user add_user = new Add_user();
		// Collects the attributes on the add_user start tag, except those in the XML Schema
		// instance namespace, as copies, because input is refilled by later readToken calls.
		Vector usedAttribute = new Vector();
		Attribute dataAttr;
		for (int i = 0; i < input.getAttributeCount(); i++) {
			dataAttr = input.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(dataAttr.uri)) {
				Attribute attr = new Attribute();
				dataAttr.writeTo(attr);
				usedAttribute.add(attr);
			}
		}
        try{
            // Skips whitespace to reach the first child; its token type tells the worker whether
            // add_user is already closed.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, input, mapping, add_user, usedAttribute, true, tok);
            // Anything other than the closing tag here means an element the worker did not
            // consume, e.g. an authInfo placed after userInfos.
            if(tok != Tokenizer.END_TOKEN) {
                            throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}" + dataTokenizer.getLocalName());
            }
            return add_user;
        }catch(IOException e){
            throw new MessageProcessingException(e);
        }
        catch(TokenizerException te){
            throw new MessageProcessingException(te);
        }
        catch(Exception e){
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker shared by both entry points; checkAttribute true makes any collected attribute fatal.
     * tok is the type of the token the tokenizer is on, and the return value is the type after
     * userInfos. Each field matches either by its own name and namespace or by a mapping entry
     * whose DeserializationMappingKey pairs the expected QName with the actual element QName,
     * which lets registered substitute names stand in.
     */
    private int deserialize(Tokenizer dataTokenizer, Token input, Map mapping, Add_user add_user, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        String field0 = null;
        String field1 = null;
        UserInfoArrayList field2 = null;
        Deserializer deser = null;

        try{
            if(checkAttribute && !usedAttribute.isEmpty()) {
            							    // Joins the attributes' toString values with ", " to
            							    // build the error message.
            							    String message = new String();
            							    Iterator iter = usedAttribute.iterator();
            							    while (iter.hasNext()) {
            							        Attribute atr = (Attribute) iter.next();
            							        if (message.length()  != 0) {
            							            message = message + ", " + atr.toString();
            							        }
            							        else {
            							            message = message + atr.toString();
            							        }
            							    }
            							    throw new MessageProcessingException("Unexpected input attribute(s) " + message + " in " + input.toString());
            }
            boolean myNamespace;
            // authInfo

            dataTokenizer.readToken(input);
                        myNamespace = false;
                        // authInfo is optional: if the first child is neither authInfo nor a
                        // mapped substitute, nothing is consumed and the same token is then tested
                        // as groupName. myNamespace is set inside the test and stays false when
                        // tok is END_TOKEN.
                        if(tok != Tokenizer.END_TOKEN &&
                            ((myNamespace = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals( dataTokenizer.getNamespace()))
						|| mapping.containsKey(
                            new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0","authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                            
                            if(myNamespace){

    							field0 = StringDeserializer.deserialize(dataTokenizer, input);
    							add_user.setAuthInfo(field0);
                                // Skips whitespace after the string element so that the next test
                                // sees the following sibling.
                                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(input);
                            }
                            else {

    							field0 = StringDeserializer.deserialize(dataTokenizer, input);
    							add_user.setAuthInfo(field0);
                                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(input);
                            }
                        }
            // groupName

                        if(tok != Tokenizer.END_TOKEN &&
                            ((myNamespace = "groupName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals( dataTokenizer.getNamespace()))
						|| mapping.containsKey(
                            new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0","groupName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                            
                            if(myNamespace){

    							field1 = StringDeserializer.deserialize(dataTokenizer, input);
    							add_user.setGroupName(field1);
                                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(input);
                            }
                            else {

    							field1 = StringDeserializer.deserialize(dataTokenizer, input);
    							add_user.setGroupName(field1);
                                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(input);
                            }
                        }
                        // userInfoArrayList, wrapped in a userInfos element
            
                        if(tok != Tokenizer.END_TOKEN && "userInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals( dataTokenizer.getNamespace()) ){
                            // The list is created and stored before any item is read, so an empty
                            // userInfos wrapper still yields an empty list and passes the required
                            // check below.
                            field2 = new UserInfoArrayList();
                            add_user.setUserInfoArrayList(field2);

                            // Reloads input with the wrapper's own start tag; any attribute
                            // outside the XML Schema instance namespace is rejected.
                            dataTokenizer.readToken(input);
                            for(int i = 0; i < input.getAttributeCount(); i++) 
                            {
    				Attribute atr = input.getAttribute(i);
    				if(!"http://www.w3.org/2001/XMLSchema-instance".equals(atr.uri))
                                {
				    throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}" + dataTokenizer.getLocalName());
                                }

                            }

                            // Steps to the wrapper's first child, which is its end tag when the
                            // wrapper is empty.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(input);
                            if((tok != Tokenizer.END_TOKEN &&
                            (myNamespace = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals( dataTokenizer.getNamespace())))
                                || mapping.containsKey(
											new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0","userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                            {
                                // A userInfo in the account namespace is read by
                                // UserInfoDeserializer; otherwise the deserializer that mapping
                                // holds for the substitute name is assigned to deser by this
                                // condition and used instead. Items are appended in document
                                // order, so three userInfo children give a list of size three.
                                while((tok != Tokenizer.END_TOKEN &&
                                            (myNamespace = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals( dataTokenizer.getNamespace())))
                                            || (deser = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0","userInfo"),new QName( dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))) ) !=null
                                            ) {

                                                if(field2 == null){
                                                    field2 = new UserInfoArrayList();
                                                }
                                                
                                                if(myNamespace){
                                                    field2.add((UserInfo) UserInfoDeserializer.getInstance().deserialize(dataTokenizer, input, mapping));
                                                }
                                                else{
                                                    field2.add((UserInfo) deser.deserialize(dataTokenizer, input, mapping));
                                                }
                                                // Moves to the next item; after the last one, tok
                                                // becomes the wrapper's END_TOKEN and the loop
                                                // stops.
                                                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                                dataTokenizer.readToken(input);
                                            }

                                            // Also set above, so an empty wrapper gives add_user
                                            // an empty list.
                                            add_user.setUserInfoArrayList(field2);
                            }

                            // Consumes the wrapper's end tag so that the returned tok describes
                            // what follows userInfos, normally the add_user end tag.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(input);
                        }
                        // groupName and the userInfos wrapper are required; authInfo may be absent
                        // and then stays null on the Add_user.
                        if ( (field1 == null))
                        {
                            throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}groupName).");
                        }
                        if ( (field2 == null))
                        {
                            throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}userInfoArrayList).");
                        }
        }catch(TokenizerException te){
            throw new MessageProcessingException(te);
        }
        catch(Exception e){
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    /**
     * Variant with checkAttribute false: usedAttribute is never examined, and tok must already be
     * the token type of the first child.
     */
    public int deserialize(Tokenizer dataTokenizer, Token input, Map mapping, Add_user add_user, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, input, mapping, add_user, usedAttribute, false, tok);
    }

    /**
     * @see org.garnetor.wasp.serialization.XMLDeserializer#deserialize(org.garnetor.xml.Tokenizer, org.garnetor.xml.Token, java.lang.Class, org.garnetor.wasp.serialization.DeserializationContext, org.garnetor.wasp.serialization.DeserializationChain)
     */
    public Object deserialize(Tokenizer dataTokenizer, Token input, Class javaClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The endpoint context's deserializationMapping is read first. When a client context
        // exists, its entry replaces that value, even if the entry is null. The static
        // ExtensionMapping.deserializationMapping is used when the result is still null.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
     if(serviceEndpointContext != null){
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
     }
     ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null){
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

     if(mapping == null){
      mapping = ExtensionMapping.deserializationMapping;
     }
		try{

		  // A mapping entry for add_user under the tokenizer's current element name takes over the
		  // whole element; otherwise this class parses it with the chosen mapping.
		  if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0","add_user"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))) ){
  				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0","add_user"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, input, mapping);
		  }else{
		    		return (Add_user) deserialize(dataTokenizer, input, mapping);
		  }

        }
        catch(TokenizerException te){
            throw new MessageProcessingException(te);
        }
    }

    /**
     * Get the name of the mechanism this serializer/deserializer works with.
     * @returns Mechanism type string usable for MechanismManager lookup
     */
    public String getMechanismType() {
          // Returns the same mechanism string as Add_userSerializer.
          return "ixretia:xmlser/1.0";
    }
    

    /**
     * Initializes deserializer with object describing configuration.
     * @param conf Deserializer configuration object of proper class
     */
    public void init(Configurable conf) {
    }
}
