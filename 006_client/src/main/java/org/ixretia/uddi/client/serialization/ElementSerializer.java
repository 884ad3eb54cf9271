/*
 * Writes a DOM node to a TokenWriter: a Document contributes its root element, and an Element is
 * written as is. The namespace and element name arguments are ignored, so the node keeps its own
 * name.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.util.xml.DOM2XMLWriter;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ElementSerializer{

  public static void serialize(TokenWriter dataWriter, Object data, String namespace, String elementName) throws MessageCreatingException{
    try{
      Element e = null;
      if (data instanceof Document) {
        e = ((Document)data).getDocumentElement();
      } else if (data instanceof Element) {
        e = (Element)data;
      } else {
        // Any other node type, such as a Text node, is refused; the catch below wraps this
        // exception a second time.
        throw new MessageCreatingException("Serialization is not suported for a DOM class " + data.getClass().getName());
      }
      DOM2XMLWriter.writeElement(e, dataWriter);
    }catch (Exception e){
      throw new MessageCreatingException(e);
    }
  }

}
