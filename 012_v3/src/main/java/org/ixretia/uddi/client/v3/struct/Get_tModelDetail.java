package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.Get_tModelDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_tModelDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/***
 * &lt;xsd:complexType name="get_tModelDetail"&gt;
 *    &lt;xsd:sequence&gt;
 *       &lt;xsd:element name="tModelKey"
 *                    type="uddi:tModelKey"
 *                    minOccurs="1"
 *                    maxOccurs="unbounded"/&gt;
 *    &lt;/xsd:sequence&gt;
 *    &lt;xsd:attribute name="authInfo" type="uddi:authInfo"/&gt;
 * &lt;/xsd:complexType&gt;
 */
public class Get_tModelDetail extends UDDIObject
        implements Cloneable, Serializable
{
   protected String authInfo;
   protected StringArrayList tModelKeyArrayList;

   /**
    * Leaves the key list null; check() fails until a key is added or a list is set.
    */
   public Get_tModelDetail()
   {
   }

   /**
    * Initializes an object with given values.
    *
    * @param tModelKeyArrayList
    * @throws InvalidParameterException The request (or any parameter) was {@code null} or invalid
    */
   public Get_tModelDetail(StringArrayList tModelKeyArrayList)
           throws InvalidParameterException
   {
      this.setTModelKeyArrayList(tModelKeyArrayList);
   }

   /**
    * Initializes an object with given values.
    *
    * @param tModelKeyArrayList
    * @param authInfo
    * @throws InvalidParameterException The request (or any parameter) was {@code null} or invalid
    */
   public Get_tModelDetail(StringArrayList tModelKeyArrayList,

                           String authInfo)
           throws InvalidParameterException
   {
      // The key list is validated first; if it throws, authInfo is never assigned.
      this.setTModelKeyArrayList(tModelKeyArrayList);
      this.setAuthInfo(authInfo);
   }

   public String getAuthInfo()
   {
      return authInfo;
   }

   /**
    * authInfo is optional and not validated: null and values of any length are accepted.
    */
   public void setAuthInfo(String authInfo)
   {
      this.authInfo = authInfo;
   }

   /**
    * adds a tModelKey to the tModelKey list.
    *
    * @param item
    * @throws InvalidParameterException The request (or any parameter) was invalid
    */
   public void addTModelKey(String item)
           throws InvalidParameterException
   {
      if (item == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
      // Collapsing happens before the length test, so the 255-character limit counts the collapsed
      // value, and that collapsed value is what is stored.
      item = StringHelper.whitespaceCollapse(item);
      if (item.length() > 255)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      // The list is created lazily, so keys can be added to an object built with the no-argument
      // constructor.
      if (this.tModelKeyArrayList == null)
      {this.tModelKeyArrayList = new StringArrayList();}
      this.tModelKeyArrayList.add(item);
   }

   public StringArrayList getTModelKeyArrayList()
   {
      return tModelKeyArrayList;
   }

   /**
    * sets tModelKeyArrayList
    *
    * @param tModelKeyArrayList
    * @throws InvalidParameterException The request (or any parameter) was invalid
    */
   public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList)
           throws InvalidParameterException
   {
      // Null is rejected here, but an empty list passes; the rule that at least one key is present
      // is enforced only by check().
      if (tModelKeyArrayList == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
      StringArrayList normalized = new StringArrayList();
      if (tModelKeyArrayList != null)
         for (StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
              iterator.hasNext();)
         {
            // Each key is collapsed, so the 255 limit applies to the collapsed form, and the
            // collapsed item is stored, as addTModelKey does.
            String item = iterator.next();
            item = StringHelper.whitespaceCollapse(item);
            if (item.length() > 255)
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            normalized.add(item);
         }
      // A new list is stored, so later changes made through the caller's list do not reach it;
      // changes made through getTModelKeyArrayList still bypass this validation.
      this.tModelKeyArrayList = normalized;
   }

   /**
    * Returns the XML UDDI representation of this object as a string.
    */
   public String toXML()
   {
      // The namespace and element name must match those used by fromXML so that a serialized
      // request can be read back.
      return Helper.serialize(this, "urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailSerializer.getInstance());
   }

   /**
    * Returns the XML UDDI representation of this object to the given string
    * buffer.
    *
    * @param buffer String buffer to write to.
    */
   public void toXML(StringBuffer buffer)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), buffer);
   }

   /**
    * Serializes this UDDIObject to the given DOM document.
    *
    * @param document The UDDIObject is added to this document.
    * @return The newly created element.
    */
   public Element toXML(Document document)
   {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), document);
   }

   /**
    * Serializes (prints) this UDDIObject into a writer.
    *
    * @param writer The UDDIObject is written to this writer.
    */
   public void toXML(Writer writer)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer);
   }

   /**
    * Serializes this UDDI object to an XML token writer
    *
    * @param tw THe token writer, where this UDDI object is written to
    */
   public void toXML(TokenWriter tw)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), tw);
   }

   /**
    * Serializes this UDDI object to an XML token writer
    *
    * @param tw        THe token writer, where this UDDI object is written to
    * @param nsMapping
    */
   public void toXML(TokenWriter tw, Map nsMapping)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), tw, nsMapping);
   }

   /**
    * Returns the &lt;get_tModelDetail&gt; object represented by the given string.
    *
    * @param content String that represents the &lt;get_tModelDetail&gt; object.
    * @throws InvalidParameterException InvalidParameterException
    * @throws WrappedException          WrappedException
    */
   public static Get_tModelDetail fromXML(String content)
           throws InvalidParameterException,
                  WrappedException
   {
      return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), content);
   }

   /**
    * Returns the &lt;get_tModelDetail&gt; object represented by the given DOM element.
    *
    * @param content DOM representation of the &lt;get_tModelDetail&gt; object.
    * @throws InvalidParameterException InvalidParameterException
    * @throws WrappedException          WrappedException
    */
   public static Get_tModelDetail fromXML(Element content)
           throws InvalidParameterException,
                  WrappedException
   {
      return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), content);
   }

   /**
    * Returns the &lt;get_tModelDetail&gt; object represented by the given reader.
    *
    * @param content Reader of the &lt;get_tModelDetail&gt; object.
    * @throws InvalidParameterException InvalidParameterException
    * @throws WrappedException          WrappedException
    */
   public static Get_tModelDetail fromXML(Reader content)
           throws InvalidParameterException,
                  WrappedException
   {
      return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), content);
   }

   /**
    * Returns the &lt;get_tModelDetail&gt; object represented by the given XML
    * token reader.
    *
    * @param reader XML token reader of the &lt;get_tModelDetail&gt; object.
    * @throws InvalidParameterException InvalidParameterException
    * @throws WrappedException          WrappedException
    */
   public static Get_tModelDetail fromXML(Tokenizer reader)
           throws InvalidParameterException,
                  WrappedException
   {
      return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), reader);
   }

   /**
    * Returns the &lt;get_tModelDetail&gt; object represented by the given XML
    * token reader.
    *
    * @param reader    XML token reader of the &lt;get_tModelDetail&gt; object.
    * @param nsMapping
    * @throws InvalidParameterException InvalidParameterException
    * @throws WrappedException          WrappedException
    */
   public static Get_tModelDetail fromXML(Tokenizer reader, Map nsMapping)
           throws InvalidParameterException,
                  WrappedException
   {
      return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api_v3", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), reader, nsMapping);
   }

   /**
    * Checks all members to be valid.
    */
   public void check()
           throws InvalidParameterException
   {
      // Base class checks run before the key-list requirement.
      super.check();
      // A null or empty key list fails here. This covers an object from the no-argument
      // constructor and a list that normalize() has set to null.
      if (!(this.tModelKeyArrayList != null && this.tModelKeyArrayList.size() >= 1))
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_tModelDetail.tModelKeyArrayList"));
   }

   /**
    * Normalizes this object by setting "empty" aggregated members to {@code null}.
    *
    * @return {@code false} if some member is not {@code null} after
    *         normalization, otherwise {@code true}.
    */
   public boolean normalize()
   {
      boolean ret = true;
      // authInfo is never cleared here, so any non-null value, even an empty one, makes the object
      // count as non-empty.
      if (this.authInfo != null)
         ret = false;
      if (this.tModelKeyArrayList != null)
      {
         // A list whose own normalize() returns true is dropped to null so it does not count as
         // content; a list that stays non-null makes the result false.
         if (this.tModelKeyArrayList.normalize())
            this.tModelKeyArrayList = null;
         else
            ret = false;
      }
      return ret;
   }

   public Object clone()
           throws CloneNotSupportedException
   {
      // super.clone() copies fields shallowly. The key list is cloned so the copy and the original
      // do not share it; the authInfo String is shared, which is harmless as Strings are
      // immutable.
      Get_tModelDetail __clone = (Get_tModelDetail)super.clone();
      if (this.tModelKeyArrayList != null)
         __clone.tModelKeyArrayList = (StringArrayList)this.tModelKeyArrayList.clone();
      return __clone;
   }

   public boolean equals(Object o)
   {
      if (this == o) return true;
      // instanceof lets an instance of a subclass compare equal when both fields match.
      if (!(o instanceof Get_tModelDetail)) return false;

      final Get_tModelDetail compareTo = (Get_tModelDetail)o;

      if (this.authInfo != null ? !this.authInfo.equals(compareTo.authInfo) : compareTo.authInfo != null) return false;
      if (this.tModelKeyArrayList != null ? !this.tModelKeyArrayList.equals(compareTo.tModelKeyArrayList) : compareTo.tModelKeyArrayList != null) return false;

      return true;
   }

   public int hashCode()
   {
      int hash = super.hashCode();
      hash = 29 * hash + (this.authInfo != null ? this.authInfo.hashCode() : 0);
      // With super hash h, authInfo hash a and list hash l, the result is 841*h + 29*a + l; a null
      // field adds 0.
      hash = 29 * hash + (this.tModelKeyArrayList != null ? this.tModelKeyArrayList.hashCode() : 0);
      return hash;
   }
}
