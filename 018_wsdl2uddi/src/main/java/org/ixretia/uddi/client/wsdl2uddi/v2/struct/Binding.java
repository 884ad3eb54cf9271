/*
 * Models one binding entry that names its tModel either by a key string or by an embedded TModel,
 * plus a required name and namespace and an optional publishing method. The setters validate each
 * value as it arrives, and the two tModel setters clear each other through clearChoice, so the
 * most recent one wins. check() re-verifies the whole object, including that exactly one tModel
 * form is present. Every toXML and fromXML overload hands the object to Helper with the same
 * namespace string, the element name "binding" and the Binding serializer or deserializer, so the
 * XML layout lives in those classes.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.BindingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.BindingSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Binding extends UDDIObject implements Cloneable, java.io.Serializable {

   /**
    * The two tModel fields form a choice: the setters and check() allow only one of them to be
    * non-null.
    */
   protected String tModelKey;
   protected TModel tModel;
   protected String name;
   protected String namespace;
   protected PublishingMethod publishingMethod;

   /**
    * Leaves every field null, so check() fails until a tModel form, a name and a namespace have
    * been set.
    */
   public Binding() {
   }

   /**
    * Each value goes through its validating setter, so a bad argument throws
    * InvalidParameterException from the constructor.
    */
   public Binding(String tModelKey
           , String name
           , String namespace
           ) throws InvalidParameterException {
      setTModelKey(tModelKey);
      setName(name);
      setNamespace(namespace);
   }

   /**
    * Unlike the other fields, publishingMethod may be null here because its setter does no
    * checking.
    */
   public Binding(String tModelKey
           , String name
           , String namespace
           , PublishingMethod publishingMethod
           ) throws InvalidParameterException {
      setTModelKey(tModelKey);
      setName(name);
      setNamespace(namespace);
      setPublishingMethod(publishingMethod);
   }

   public Binding(TModel tModel
           , String name
           , String namespace
           ) throws InvalidParameterException {
      setTModel(tModel);
      setName(name);
      setNamespace(namespace);
   }

   public Binding(TModel tModel
           , String name
           , String namespace
           , PublishingMethod publishingMethod
           ) throws InvalidParameterException {
      setTModel(tModel);
      setName(name);
      setNamespace(namespace);
      setPublishingMethod(publishingMethod);
   }

   public String getTModelKey() {
      return tModelKey;
   }

   /**
    * Null is rejected first. Both choices are cleared before the key is validated, so a key that
    * fails a later check leaves neither tModelKey nor tModel set.
    */
   public void setTModelKey(String tModelKey) throws InvalidParameterException {
      if (tModelKey == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                 ResourceBundle.getString("EXC_IsNull_P1", "Binding.tModelKey"));
      }
      // solving choice
      clearChoice();
      // The key is trimmed, and a blank key such as "   " is stored as "" with no further checks.
      if (tModelKey != null) {
         tModelKey = tModelKey.trim();
         if (tModelKey.length() != 0) {
            // Too-long keys are rejected under version -1 or 1. Any other version cuts them to
            // Constants.L_TMODEL_KEY[1] characters before the prefix and UUID checks run.
            if (tModelKey.length() > Constants.L_TMODEL_KEY[1]) {
               switch (UDDIVersion.getCurrentVersion()) {
                  case -1:
                  case 1:
                     throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                             ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                  default:
                     tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
               }
            }
            // The prefix test uses a lowercased copy, so "UUID:" and "uuid:" both pass.
            String tmptModelKey = tModelKey.toLowerCase();
            if (!tmptModelKey.startsWith("uuid:")) {
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                       ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
            }
            // Checking for valid uuid
            char[] ch = tModelKey.substring(5).toCharArray();
            // The part after the five-character prefix must be exactly Constants.L_UUID[0]
            // characters long.
            if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) {
               throw new InvalidParameterException(
                       InvalidParameterErrorCodes.E_UNSUPPORTED,
                       ResourceBundle.getString("EXC_InvalidUUIDLength")
                       );
            } else {
               // Positions 8, 13, 18 and 23 of that part must be hyphens, and every other
               // character must be a hex digit of either case. For example,
               // "0123ABCD-4567-89ab-cdef-0123456789AB" passes, while an underscore at position 8
               // throws with the key as the message.
               for (int i = 0; i < ch.length; i++) {
                  switch (i) {
                     case 8:
                     case 13:
                     case 18:
                     case 23:
                        if (ch[i] != '-') {
                           throw new InvalidParameterException(
                                   InvalidParameterErrorCodes.E_UNSUPPORTED,
                                   tModelKey
                                   );
                        }
                        break;
                     default: {
                        if (
                                !(
                                        (ch[i] >= '0' && ch[i] <= '9')
                                        || (ch[i] >= 'a' && ch[i] <= 'f')
                                        || (ch[i] >= 'A' && ch[i] <= 'F')
                                )
                           ) {
                           throw new InvalidParameterException(
                                   InvalidParameterErrorCodes.E_UNSUPPORTED,
                                   tModelKey
                                   );
                        }
                     }
                  }
               }
               // The key is stored lowercased only when SERVER_FLAG is 1. Otherwise the caller's
               // case is kept, after trimming.
               if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
                  tModelKey = tmptModelKey;
               }
            }
         }
         else {
            tModelKey = "";
         }
      }
      this.tModelKey = tModelKey;
   }

   public TModel getTModel() {
      return tModel;
   }

   /**
    * Rejects null and then clears tModelKey, so an embedded TModel replaces any earlier key. The
    * reference itself is stored, not a copy.
    */
   public void setTModel(TModel tModel) throws InvalidParameterException {
      if (tModel == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                 ResourceBundle.getString("EXC_IsNull_P1", "Binding.tModel"));
      }
      // solving choice
      clearChoice();
      this.tModel = tModel;
   }

   public String getName() {
      return name;
   }

   /**
    * The name must be non-null and at most 255 characters: 255 passes and 256 throws
    * E_NAME_TOO_LONG. It is not trimmed.
    */
   public void setName(String name) throws InvalidParameterException {
      if (name == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                 ResourceBundle.getString("EXC_IsNull_P1", "Binding.name"));
      }
      if (name != null && name.length() > 255) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                 ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
      this.name = name;
   }

   public String getNamespace() {
      return namespace;
   }

   /**
    * Same rule as setName: non-null, at most 255 characters, untrimmed.
    */
   public void setNamespace(String namespace) throws InvalidParameterException {
      if (namespace == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                 ResourceBundle.getString("EXC_IsNull_P1", "Binding.namespace"));
      }
      if (namespace != null && namespace.length() > 255) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                 ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
      this.namespace = namespace;
   }

   public PublishingMethod getPublishingMethod() {
      return publishingMethod;
   }

   /**
    * Accepts null and does no validation; a non-null method is checked only when check() runs.
    */
   public void setPublishingMethod(PublishingMethod publishingMethod) {
      this.publishingMethod = publishingMethod;
   }

   /**
    * Both tModel setters call this before storing, which is what keeps the key and the TModel
    * mutually exclusive.
    */
   private void clearChoice() {
      tModelKey = null;
      tModel = null;
   }

   /**
    * This overload returns the XML as a String. The overloads below write into a caller's
    * StringBuffer, Document, Writer or TokenWriter instead, and the one taking a Document returns
    * the Element it builds.
    */
   public String toXML() {
      return Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingSerializer.getInstance()
              );
   }

   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingSerializer.getInstance()
              , stringBuffer
              );
   }

   public Element toXML(Document document) {
      return Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingSerializer.getInstance()
              , document
              );
   }

   public void toXML(Writer writer) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingSerializer.getInstance()
              , writer
              );
   }

   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingSerializer.getInstance()
              , tokenWriter
              );
   }

   /**
    * Passes the caller's namespace-to-prefix map on to Helper together with the token writer.
    */
   public void toXML(TokenWriter tokenWriter, Map namespaceToPrefix) {
      Helper.serialize(this
              , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingSerializer.getInstance()
              , tokenWriter
              , namespaceToPrefix
              );
   }

   /**
    * Helper runs the Binding deserializer on the input and the result is cast to Binding. Failures
    * surface as InvalidParameterException or WrappedException; the other fromXML overloads differ
    * only in the input source.
    */
   public static Binding fromXML(String string)
           throws InvalidParameterException, WrappedException {
      return (Binding) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingDeserializer.getInstance()
              , string
              );
   }

   public static Binding fromXML(Element element)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingDeserializer.getInstance()
              , element
              );
   }

   public static Binding fromXML(Reader reader)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingDeserializer.getInstance()
              , reader
              );
   }

   public static Binding fromXML(Tokenizer tokenizer)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingDeserializer.getInstance()
              , tokenizer
              );
   }

   public static Binding fromXML(Tokenizer tokenizer, Map namespaceToPrefix)
           throws InvalidParameterException, WrappedException {
      return (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0"
              , "binding"
              , BindingDeserializer.getInstance()
              , tokenizer
              , namespaceToPrefix
              );
   }

   /**
    * Requires exactly one tModel form: a key together with a TModel throws, and so does neither.
    * An embedded TModel is checked in turn, then name and namespace must be non-null, and a
    * present publishing method is checked too.
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (tModelKey != null) {
         if (tModel != null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
         }
      } else {
         if (tModel == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
         }
         tModel.check();
         if (tModelKey != null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
         }
      }
      if (name == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                 ResourceBundle.getString("EXC_IsNull_P1", "Binding.name"));
      }
      if (namespace == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                 ResourceBundle.getString("EXC_IsNull_P1", "Binding.namespace"));
      }
      if (publishingMethod != null) {
         publishingMethod.check();
      }
   }

   /**
    * Always returns false, whatever the children hold. A nested TModel or PublishingMethod whose
    * own normalize() returns true is dropped to null.
    */
   public boolean normalize() {
      boolean result = true;
      // required content is never normalized away
      result = false;
      if (tModel != null) {
         if (tModel.normalize()) 
            tModel = null;
         else
            result = false;
      }
      if (publishingMethod != null) {
         if (publishingMethod.normalize()) 
            publishingMethod = null;
         else
            result = false;
      }
      return result;
   }

   /**
    * super.clone() copies the fields shallowly, then tModel and publishingMethod are replaced with
    * their own clones. Changes to the clone's nested objects therefore leave the original alone,
    * while the immutable strings are shared.
    */
   public Object clone() throws CloneNotSupportedException {
      Binding theClone;
      theClone = (Binding) super.clone();
      if (tModel != null) {
         theClone.tModel = (TModel) tModel.clone();
      }
      if (publishingMethod != null) {
         theClone.publishingMethod = (PublishingMethod) publishingMethod.clone();
      }
      return theClone;
   }

   /**
    * Compares all five fields null-safely; two bindings with the same name and namespace differ if
    * one holds a key and the other a TModel.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof Binding)) {
         return false;
      }
      final Binding other = (Binding) o;
      if ((tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null)) {
         return false;
      }
      if ((tModel != null ? !tModel.equals(other.tModel) : other.tModel != null)) {
         return false;
      }
      if ((name != null ? !name.equals(other.name) : other.name != null)) {
         return false;
      }
      if ((namespace != null ? !namespace.equals(other.namespace) : other.namespace != null)) {
         return false;
      }
      if ((publishingMethod != null ? !publishingMethod.equals(other.publishingMethod) : other.publishingMethod != null)) {
         return false;
      }
      return true;
   }

   /**
    * Starts from super.hashCode() and folds in each field with multiplier 29, a null field adding
    * 0. With all fields null the result is super.hashCode() times 29 to the fifth power, in int
    * arithmetic that may wrap.
    */
   public int hashCode() {
      int result = super.hashCode();
      result = 29 * result + ((tModelKey != null) ? tModelKey.hashCode() : 0);
      result = 29 * result + ((tModel != null) ? tModel.hashCode() : 0);
      result = 29 * result + ((name != null) ? name.hashCode() : 0);
      result = 29 * result + ((namespace != null) ? namespace.hashCode() : 0);
      result = 29 * result + ((publishingMethod != null) ? publishingMethod.hashCode() : 0);
      return result;
   }
}
//========================== end of file ======================================
