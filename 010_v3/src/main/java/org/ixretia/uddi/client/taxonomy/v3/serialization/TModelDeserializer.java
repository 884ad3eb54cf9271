package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for type tModel.
 *
 */
public class TModelDeserializer implements XMLDeserializer, Deserializer{
	
	/**
	 * Single instance of this deserializer.
	 */
	public static final TModelDeserializer deserializer = new TModelDeserializer();
	
	/**
	 * Returns deserializer.
	 * @return deserializer
	 */
	public static TModelDeserializer getInstance(){
		return deserializer;
	}
	
	/**
	 * Deserializes data from <code>dataTokenizer</code>.
	 * @param dataTokenizer source of input data
	 * @param token token read from dataTokenizer
	 * @param mapping mapping for custom deserializers
	 * @return object of TModel type
	 * @throws MessageProcessingException if error occurs during deserialization
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException{
		// Attributes outside the XML Schema instance namespace are copied into a local list; each
		// handler removes the ones it consumes, and anything left over is an error.
		TModel o = new TModel();
		Vector localAttribute = new Vector();
		for (int attIndex = 0; attIndex < token.getAttributeCount(); attIndex++){
			Attribute inAttribute = token.getAttribute(attIndex);
			// skip attributes from XML Schems-instance ns
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(inAttribute.uri)){
				Attribute localAttribute1 = new Attribute();
				inAttribute.writeTo(localAttribute1);
				localAttribute.add(localAttribute1);
			}
		}
		int readTokenIndex;
		try{
			// The base v3 tModel deserializer fills the common content first and returns the index
			// of the token it stopped on; this class then handles the tModelKeyV2 extension with
			// attribute checking switched on.
			readTokenIndex = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// deserialize data
			readTokenIndex = org.ixretia.uddi.client.v3.serialization.TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, o, localAttribute,readTokenIndex);
			readTokenIndex = deserialize(dataTokenizer,token,mapping,o,localAttribute,true,readTokenIndex);
			// Only token index 3 counts as a clean finish; any other index means an element was
			// left unconsumed and is reported by name.
			if (readTokenIndex == Tokenizer.END_TOKEN){
				return (Object)o;
			} else {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		}
		catch(IOException ex){
			throw new MessageProcessingException(ex);
		}
		catch(TokenizerException ex){
			throw new MessageProcessingException(ex);
		}
    	catch(Exception ex){
			throw new MessageProcessingException(ex);
		}
	}
	
	/**
	 * Fill <code>tModel</code> with data from <code>dataTokenizer</code>.
	 * @param dataTokenizer source of input data
	 * @param token token read from dataTokenizer
	 * @param mapping mapping for custom deserializers
	 * @param tModel instance of <code>TModel</code> into which will be deserialized tModel
	 * @param localAttribute attributes of tModel element
	 * @param checkAttributes if true all local attributes will be checked
	 * @param readTokenIndex next readed token from  <code>token</code>
	 * @return next token readed from <code>dataTokenizer</code>
	 * @throws MessageProcessingException if error occurs during serialization
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel, Vector localAttribute , boolean checkAttributes, int readTokenIndex) throws MessageProcessingException {
		try{
			Deserializer deserializer=null;
			String tModelKeyV2 = null;
			// find attribute
			for (Iterator iter = localAttribute.iterator(); iter.hasNext(); ) {
				Attribute o = (Attribute)iter.next();
				if (o.value != null && "tModelKeyV2".equals(o.localName)){
					if (((o.uri == null || o.uri.length()==0) && new String("").length()==0) || ((o.uri != null && o.uri.equals(""))) ){
						String tModelKeyV2Bytes = o.value;
						tModelKeyV2 = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tModelKeyV2Bytes));
						tModel.setTModelKeyV2(tModelKeyV2);
						iter.remove();
					break;
					}
				}
			}
			// Checking happens only on the outermost call, so extending deserializers can consume
			// their own attributes before anything is rejected.
			if (checkAttributes){
				if (localAttribute.size() !=0){
					String attr = "";
					for (Iterator iter = localAttribute.iterator(); iter.hasNext(); ) {
						Attribute attribute = (Attribute)iter.next();
						if (attr.length() != 0){
							// Leftover attributes are joined with commas so the error lists all of
							// them at once.
							attr = attr + ", " + attribute.toString() ;
						} else {
							attr = attr + attribute.toString();
						}
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + attr + " in " + token.toString());
				}
			}
			boolean isNotExtension = false;
			dataTokenizer.readToken(token);
			return readTokenIndex;
		} catch(TokenizerException ex){
			throw new MessageProcessingException(ex);
		} catch (Exception ex) {
			throw new MessageProcessingException(ex);
		}
	}
	
	/**
	 * Fill <code>tModel</code> with data from <code>dataTokenizer</code>.
	 * @param dataTokenizer source of input data
	 * @param inputToken token read from dataTokenizer
	 * @param mapping mapping for custom deserializers
	 * @param tModel instance of <code>TModel</code> into which will be deserialized tModel
	 * @param localAttribute attributes of tModel element
	 * @param readTokenIndex next readed token from  <code>inputToken</code>
	 * @return next token readed from <code>dataTokenizer</code>
	 * @throws MessageProcessingException if error occurs during serialization
	 */
	public int deserialize(Tokenizer dataTokenizer, Token inputToken, Map mapping, TModel tModel, Vector localAttribute, int readTokenIndex) throws MessageProcessingException {
		// Public entry for extending deserializers; it never checks for leftover attributes,
		// leaving that to the caller.
		return deserialize(dataTokenizer, inputToken, mapping, tModel , localAttribute, false, readTokenIndex);
	}
	
	/**
	 * Deserializes data from <code>dataTokenizer</code>.
	 * @param dataTokenizer source of input data
	 * @param token token read from dataTokenizer
	 * @param targetClass class of serialized data
	 * @param context deserialization context
	 * @param chain deserialization chain
	 * @return deserialized object
	 * @throws MessageProcessingException if error occurs during deserialization
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		// Same resolution order as the serializer: the client context overrides the endpoint
		// context, and the static extension mapping is used only when neither gives a map.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// The key pairs the declared tModel type with the element actually under the
			// tokenizer, so a different element name can be routed to a custom deserializer.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
				} else {
					return deserialize(dataTokenizer, token, mapping);
				}
		} catch( TokenizerException ex) {
			throw new MessageProcessingException(ex);
		}
	}
	
	/** 
	 * Returns mechanism type.
	 * @return mechanism type (ixretia:xmlser/1.0)
	 */
	public String getMechanismType() { 
		return "ixretia:xmlser/1.0";
	}
	
	/**
	 * Initializes deserializer with <code>conf</code>.
	 * @param conf configuration parameters
	 */
	public void init( Configurable conf) { }
}
