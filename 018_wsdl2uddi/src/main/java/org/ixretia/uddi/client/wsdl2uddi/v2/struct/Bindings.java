/*
 * Container element holding an optional BindingArrayList of Binding entries. Entries are added one
 * at a time through addBinding, which creates the list on first use, or a whole list is supplied
 * through the constructor or setter. check() and normalize() pass down to that list. The toXML and
 * fromXML overloads go through Helper with the element name "bindings" and the Bindings serializer
 * or deserializer.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.BindingsDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.BindingsSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bindings extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {

   /**
    * Null until the first addBinding or setBindingArrayList call; null means no bindings.
    */
   protected BindingArrayList bindingArrayList;

   /**
    * Leaves the list null, which check() accepts.
    */
   public Bindings() {
   }

   /**
    * The setter stores the list as given, null included, so this constructor does not throw in
    * practice despite its signature.
    */
   public Bindings(BindingArrayList bindingArrayList
           ) throws InvalidParameterException {
      setBindingArrayList(bindingArrayList);
   }

   /**
    * Creates the list lazily on the first call, then appends. The item is not validated here; that
    * waits for check().
    */
   public void addBinding(Binding item) {
      if (bindingArrayList == null) {
         bindingArrayList = new BindingArrayList();
      }
      bindingArrayList.add(item);
   }

   public BindingArrayList getBindingArrayList() {
      return bindingArrayList;
   }

   /**
    * Keeps the caller's list object itself, so later changes the caller makes to it show up here.
    */
   public void setBindingArrayList(BindingArrayList bindingArrayList) throws InvalidParameterException {
      // no exception
      this.bindingArrayList = bindingArrayList;
   }

   /**
    * Like Binding.toXML, every overload below differs only in its output target, and the one
    * taking a Document returns the Element it builds.
    */
   public String toXML() {
      return Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsSerializer.getInstance()
              );
   }

   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsSerializer.getInstance()
              , stringBuffer
              );
   }

   public Element toXML(Document document) {
      return Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsSerializer.getInstance()
              , document
              );
   }

   public void toXML(Writer writer) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsSerializer.getInstance()
              , writer
              );
   }

   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsSerializer.getInstance()
              , tokenWriter
              );
   }

   public void toXML(TokenWriter tokenWriter, Map namespaceToPrefix) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsSerializer.getInstance()
              , tokenWriter
              , namespaceToPrefix
              );
   }

   /**
    * Each fromXML overload runs the Bindings deserializer through Helper on its input and casts
    * the result to Bindings.
    */
   public static Bindings fromXML(String string)
           throws InvalidParameterException, WrappedException {
      return (Bindings) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsDeserializer.getInstance()
              , string
              );
   }

   public static Bindings fromXML(Element element)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Bindings) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsDeserializer.getInstance()
              , element
              );
   }

   public static Bindings fromXML(Reader reader)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Bindings) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsDeserializer.getInstance()
              , reader
              );
   }

   public static Bindings fromXML(Tokenizer tokenizer)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Bindings) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsDeserializer.getInstance()
              , tokenizer
              );
   }

   public static Bindings fromXML(Tokenizer tokenizer, Map namespaceToPrefix)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Bindings) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "bindings"
              , BindingsDeserializer.getInstance()
              , tokenizer
              , namespaceToPrefix
              );
   }

   /**
    * A null list passes. Otherwise validation is left to the list's own check().
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (bindingArrayList != null) {
         bindingArrayList.check();
      }
   }

   /**
    * Returns true when nothing is left: either there was no list, or the list's normalize()
    * reported it empty and it was dropped to null.
    */
   public boolean normalize() {
      boolean result = true;
      if (bindingArrayList != null) {
         if (bindingArrayList.normalize()) 
            bindingArrayList = null;
         else
            result = false;
      }
      return result;
   }

   /**
    * Gives the clone its own copy of the list, so adding or removing entries on the clone leaves
    * the original list unchanged.
    */
   public Object clone() throws CloneNotSupportedException {
      Bindings theClone;
      theClone = (Bindings) super.clone();
      if (bindingArrayList != null) {
         theClone.bindingArrayList = (BindingArrayList) bindingArrayList.clone();
      }
      return theClone;
   }

   /**
    * Equality depends only on the list; two containers with null lists are equal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof Bindings)) {
         return false;
      }
      final Bindings other = (Bindings) o;
      if ((bindingArrayList != null ? !bindingArrayList.equals(other.bindingArrayList) : other.bindingArrayList != null)) {
         return false;
      }
      return true;
   }

   /**
    * Folds the list's hash into super.hashCode() with multiplier 29, a null list adding 0.
    */
   public int hashCode() {
      int result = super.hashCode();
      result = 29 * result + ((bindingArrayList != null) ? bindingArrayList.hashCode() : 0);
      return result;
   }
}
//========================== end of file ======================================
