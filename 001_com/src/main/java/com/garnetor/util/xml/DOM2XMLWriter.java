package com.garnetor.util.xml;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Utility class to write DOM structure directly to XML stream.
 */
public class DOM2XMLWriter {
   
   /**
    * Writes given element to XMLWriter
    * @param elementToWrite Element to be serialized
    * @param writer TokenWriter to be written to
    * @exception IOException Any IO problem with XMLWriter
    */
   public static void writeElement(Element elementToWrite, TokenWriter writer) throws IOException {
      writeNode(elementToWrite,writer,true);
   }
   
   /**
    * Writes element content to XMLWriter (e.g. without start/end tag)
    * @param elementToWrite Element to be serialized
    * @param writer TokenWriter to be written to
    * @exception IOException Any IO problem with XMLWriter
    */   
   public static void writeElementContent(Element elementToWrite, TokenWriter writer) throws IOException {
      writeNode(elementToWrite,writer,false);      
   }
      
   private static void writeNode(Node node, TokenWriter writer, boolean writeTopElement) throws IOException {
      if(node instanceof Element) {
         Element el = (Element) node;
         // When writeTopElement is false no tag is opened. The attributes and declarations below
         // still go to the writer, onto whichever element it has open.
         if(writeTopElement) {
            // getLocalName is null for nodes created without namespace support; the raw node name
            // is then used with no namespace.
            String localName=el.getLocalName();
            if(localName!=null) {
               writer.enter(el.getNamespaceURI(),localName);
            } else {
               writer.enter(null,el.getNodeName());         
            }
         }
         // write prefix definitions and attributes
         NamedNodeMap attrs=el.getAttributes();
         // Namespace declarations reach the writer before any attribute is written, so the
         // prefixes used by attributes and children are already bound. "xmlns:p" binds prefix "p";
         // a plain "xmlns" binds the default prefix "".
         int alength=attrs.getLength();
         
         // first walk through the attributes and write all namespace definitions
         for(int i=0; i<alength; i++) {
            Attr attr = (Attr) attrs.item(i);                  
            String name = attr.getName();
            String value = attr.getValue();
            if (name.startsWith("xmlns:")) {
               String prefix=name.substring(6);
               writer.setPrefixForNamespace(prefix,value);
            } else if (name.equals("xmlns")) {
               writer.setPrefixForNamespace("",value);
            }
         }
         
         attrs=el.getAttributes();
         alength=attrs.getLength();         
         for(int i=0; i<alength; i++) {
            Attr attr = (Attr) attrs.item(i);         
            String name = attr.getName();
            String localname = attr.getLocalName();
            String value = attr.getValue();
            String ns = attr.getNamespaceURI();                                    
            // Declarations were handled in the first pass and are not repeated as attributes.
            if (!name.startsWith("xmlns:") && !name.equals("xmlns")) {
               // attribute, write it
               writer.writeAttribute(ns,localname!=null?localname:name,value);
            }
         }         
         // write content of element
         for(Node n=el.getFirstChild();n!=null;n=n.getNextSibling() ) {
            // Children are always written with their own tags; only the outermost element can be
            // left without one.
            writeNode(n,writer,true);
         }
         if(writeTopElement) {
            writer.leave();
         }
      } else // no element node
      if (node instanceof Text) {
         Text text=(Text) node;
         // Text also covers CDATA sections, which are written as plain content.
         writer.writeContent(text.getData());
      } else if (node instanceof Comment) {
         // comments are skipped
      } else {
         // Processing instructions, entity references and any other node kinds are refused.
         throw new UnsupportedOperationException("Unable to serialize : "+node);
      }
   }
}
