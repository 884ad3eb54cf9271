/*
 * Turns the tokenizer's current element into a DOM Element owned by a newly created empty
 * Document; the token argument is unused and any failure becomes a MessageProcessingException.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.util.ElementHelper;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.w3c.dom.Element;

public class ElementDeserializer{

  public static Element deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException{
    try {
      Element element = dataTokenizer.getDOMRepresentation(ElementHelper.createEmptyDocument());
      return element;
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    } 
    
  }

}
