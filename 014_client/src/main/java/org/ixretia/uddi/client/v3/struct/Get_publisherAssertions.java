/*
 * Holds a get_publisherAssertions request whose only field is the authInfo string. Apart from the
 * plain getter and setter, the class converts itself to and from XML. It does this by passing
 * itself, the v3 namespace, the element name and its own serializer or deserializer to a shared
 * Helper. check adds no rules beyond the inherited ones, and clone, equals and hashCode depend on
 * authInfo alone.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.serialization.Get_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_publisherAssertionsSerializer;

/**
 * UDDI v3 get_publisherAssertions request.
 *
 * authInfo: the authentication token previously retrieved using the get_authToken API call.
 */
public class Get_publisherAssertions extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable 
{

   /**
    * May be null; neither the setter nor check() rejects a missing value.
    */
   protected String authInfo;

   public Get_publisherAssertions()
   {
   }

   /**
    * Stores authInfo through setAuthInfo, which accepts any value, null included.
    */
   public Get_publisherAssertions(final String authInfo) throws InvalidParameterException
   {
      setAuthInfo(authInfo);
   }


   public String getAuthInfo()
   {
      return authInfo;
   }

   public void setAuthInfo(final String authInfo)
   {
      this.authInfo = authInfo;
   }


   /**
    * All toXML overloads share the namespace urn:uddi-org:api_v3 and the element name
    * get_publisherAssertions. They differ only in where the XML goes: a returned String, a
    * StringBuffer, a DOM element, a Writer or a TokenWriter.
    */
   public String toXML()
   {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance());
   }

   public void toXML(final StringBuffer strBuff)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), strBuff);
   }

   public org.w3c.dom.Element toXML(final org.w3c.dom.Document doc)
   {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), doc);
   }

   public void toXML(final java.io.Writer writer)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), writer);
   }

   public void toXML(final TokenWriter tokenWriter)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), tokenWriter);
   }

   public void toXML(final TokenWriter tokenWriter, final java.util.Map ht)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), tokenWriter, ht);
   }

   /**
    * Each fromXML overload casts the Helper's result to this type and differs only in its input
    * source; the last one also passes a lookup table through.
    */
   public static Get_publisherAssertions fromXML(final String xml) throws InvalidParameterException,
      WrappedException
   {
      final Get_publisherAssertions o = (Get_publisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), xml);
      return o;
   }

   public static Get_publisherAssertions fromXML(final org.w3c.dom.Element elem) throws InvalidParameterException,
      WrappedException
   {
      final Get_publisherAssertions o = (Get_publisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), elem);
      return o;
   }

   public static Get_publisherAssertions fromXML(final java.io.Reader reader) throws InvalidParameterException,
      WrappedException
   {
      final Get_publisherAssertions o = (Get_publisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), reader);
      return o;
   }

   public static Get_publisherAssertions fromXML(final Tokenizer tokenizer) throws InvalidParameterException,
      WrappedException
   {
      final Get_publisherAssertions o = (Get_publisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), tokenizer);
      return o;
   }

   public static Get_publisherAssertions fromXML(final Tokenizer tokenizer, final java.util.Map lookupTable) throws InvalidParameterException,
      WrappedException
   {
      final Get_publisherAssertions o = (Get_publisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), tokenizer, lookupTable);
      return o;
   }

   /**
    * Only the inherited checks run, since authInfo has no required value or length rule here.
    */
   public void check() throws InvalidParameterException
   {



      super.check();







   }

   /* This object itself is never reported as skippable. */

   public boolean normalize()
   {
      // There is no member to normalize, so authInfo is left exactly as set.
      boolean skip=true;

      skip=false;



      return skip;
   }

   public Object clone() throws java.lang.CloneNotSupportedException
   {
      // The field copy made by super.clone is enough, because the only field is an immutable
      // String.
      final Get_publisherAssertions theClone = (Get_publisherAssertions) super.clone();


      return theClone;
   }


   /**
    * Equality rests on authInfo alone, and two null values count as equal.
    */
   public boolean equals(final Object o)
   {
      if (this == o) return true;
      if (!(o instanceof Get_publisherAssertions)) return false;

      final Get_publisherAssertions other = (Get_publisherAssertions) o;

      // equalcode for authInfo :
      if (authInfo != null ? !authInfo.equals(other.authInfo):other.authInfo != null) return false;

      return true;
   }

   public int hashCode()
   {
      // Example: for base hash h and a null authInfo the result is 29 * h; otherwise authInfo's
      // hash is added to that product.
      int result = super.hashCode();

      // hashcode for authInfo :
      result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);

      return result;
   }
}
