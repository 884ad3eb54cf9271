/*
 * Holds the parameters of a get_operationalInfo request: an optional authInfo string and a list of
 * entity keys, of which check() requires at least one. Keys arrive through the constructors,
 * setEntityKeyArrayList or addEntityKey, and each of these rejects null and any key whose
 * whitespace-collapsed length falls outside 1 to 255. The toXML and fromXML overloads pass the
 * object to a shared Helper along with the v3 namespace, the element name and this type's
 * serializer or deserializer. They differ only in the source or target. normalize, clone, equals
 * and hashCode each handle both fields.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.v3.serialization.Get_operationalInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_operationalInfoSerializer;

/**
 *
 *
UDDI regular type Get_operationalInfo.

 *
 */
public class Get_operationalInfo extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable 
{

   protected String authInfo;
   /**
    * Stays null until a list is set or the first key is added; check() treats a null list and an
    * empty list alike as missing.
    */
   protected StringArrayList entityKeyArrayList=null;

   /**
    * Leaves both fields null, so check() fails until at least one key is supplied.
    */
   public Get_operationalInfo()
   {
   }

   /**
    * The list must be non-null and every item valid, since setEntityKeyArrayList throws otherwise
    * and construction fails.
    */
   public Get_operationalInfo(final StringArrayList entityKeyArrayList) throws InvalidParameterException
   {
      setEntityKeyArrayList(entityKeyArrayList);
   }

   public Get_operationalInfo(final StringArrayList entityKeyArrayList, final String authInfo) throws InvalidParameterException
   {
      setEntityKeyArrayList(entityKeyArrayList);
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
    * Appends one key after validating it, creating the list on first use; unlike
    * setEntityKeyArrayList, this stores the collapsed string rather than the one passed in.
    */
   public void addEntityKey(String v)throws InvalidParameterException
   {



      // Tested before collapsing so that whitespaceCollapse is never handed null.
      if (v == null)
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "entityKeyArrayList.item"));
      }

      // collapse and trim whitespaces
      v = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(v);

      // maxsize == 255
      if (v.length() > 255)
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }

      // minsize == 1
      if (v.length() == 0)
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
      }

      // Lazy creation means an instance built with no arguments gets its list from its first key.
      if (entityKeyArrayList == null)
      {
         entityKeyArrayList = new StringArrayList();
      }

      entityKeyArrayList.add(v);
   }

   public StringArrayList getEntityKeyArrayList()
   {
      return entityKeyArrayList;
   }

   /**
    * Validates every item, then keeps the caller's list reference unchanged; the collapsed values
    * serve only the length checks, so items are stored exactly as given. Because the assignment
    * comes last, a failure on any item leaves the previous list in place.
    */
   public void setEntityKeyArrayList( StringArrayList entityKeyArrayList)throws InvalidParameterException
   {



      if (entityKeyArrayList == null)
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "entityKeyArrayList"));
      }


      if (entityKeyArrayList != null)
      {
         StringArrayListIterator it = entityKeyArrayList.stringArrayListIterator();
         while (it.hasNext())
         {
            // Example: an item that is 256 characters long after collapsing throws
            // E_NAME_TOO_LONG, and one that collapses to an empty string throws E_NAME_TOO_SHORT.
            String v = (String)it.next();
         // collapse and trim whitespaces
         v = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(v);

         // maxsize == 255
         if (v.length() > 255)
         {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
         }

         // minsize == 1
         if (v.length() == 0)
         {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
         }
         }
      }

      this.entityKeyArrayList = entityKeyArrayList;
   }


   /**
    * All toXML overloads pass the namespace urn:uddi-org:api_v3 and the element name
    * get_operationalInfo; they differ only in the output target.
    */
   public String toXML()
   {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance());
   }

   public void toXML(final StringBuffer strBuff)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), strBuff);
   }

   public org.w3c.dom.Element toXML(final org.w3c.dom.Document doc)
   {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), doc);
   }

   public void toXML(final java.io.Writer writer)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), writer);
   }

   public void toXML(final TokenWriter tokenWriter)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), tokenWriter);
   }

   public void toXML(final TokenWriter tokenWriter, final java.util.Map ht)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), tokenWriter, ht);
   }

   /**
    * Casts the Helper's result to this type; the other fromXML overloads work the same way on
    * other input sources, and the last one also passes a lookup table through.
    */
   public static Get_operationalInfo fromXML(final String xml) throws InvalidParameterException,
      WrappedException
   {
      final Get_operationalInfo o = (Get_operationalInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), xml);
      return o;
   }

   public static Get_operationalInfo fromXML(final org.w3c.dom.Element elem) throws InvalidParameterException,
      WrappedException
   {
      final Get_operationalInfo o = (Get_operationalInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), elem);
      return o;
   }

   public static Get_operationalInfo fromXML(final java.io.Reader reader) throws InvalidParameterException,
      WrappedException
   {
      final Get_operationalInfo o = (Get_operationalInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), reader);
      return o;
   }

   public static Get_operationalInfo fromXML(final Tokenizer tokenizer) throws InvalidParameterException,
      WrappedException
   {
      final Get_operationalInfo o = (Get_operationalInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), tokenizer);
      return o;
   }

   public static Get_operationalInfo fromXML(final Tokenizer tokenizer, final java.util.Map lookupTable) throws InvalidParameterException,
      WrappedException
   {
      final Get_operationalInfo o = (Get_operationalInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), tokenizer, lookupTable);
      return o;
   }

   /**
    * Runs the inherited checks first, then requires a non-null list holding at least one key;
    * authInfo is optional and is not checked.
    */
   public void check() throws InvalidParameterException
   {



      super.check();

      if ((entityKeyArrayList == null) || (entityKeyArrayList.size()<1))
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_operationalInfo.entityKeyArrayList"));
      }





   }

   /* Drops members that normalize to nothing; this object itself is never reported as skippable. */

   public boolean normalize()
   {
      boolean skip=true;

      skip=false;

      // When the list's own normalize returns true, the field is set to null, after which check()
      // reports the keys as missing.
      if (entityKeyArrayList != null)
         if (entityKeyArrayList.normalize()) entityKeyArrayList = null; else skip = false;


      return skip;
   }

   public Object clone() throws java.lang.CloneNotSupportedException
   {
      final Get_operationalInfo theClone = (Get_operationalInfo) super.clone();

      // super.clone copies only the list reference, so the copy is given the list's own clone so
      // the two objects don't share one list; authInfo is an immutable String and needs no copy.
      if (entityKeyArrayList != null)
         theClone.entityKeyArrayList = (StringArrayList) entityKeyArrayList.clone();

      return theClone;
   }


   /**
    * Two requests are equal when their authInfo values and their key lists are each equal or each
    * null.
    */
   public boolean equals(final Object o)
   {
      if (this == o) return true;
      if (!(o instanceof Get_operationalInfo)) return false;

      final Get_operationalInfo other = (Get_operationalInfo) o;

      // equalcode for authInfo :
      if (authInfo != null ? !authInfo.equals(other.authInfo):other.authInfo != null) return false;
      // equalcode for entityKeyArrayList :
      if (entityKeyArrayList != null ? !entityKeyArrayList.equals(other.entityKeyArrayList):other.entityKeyArrayList != null) return false;

      return true;
   }

   public int hashCode()
   {
      // Folds the fields into the inherited hash with multiplier 29, counting a null field as 0:
      // for base h, authInfo hash a and list hash e the result is 29 * (29 * h + a) + e.
      int result = super.hashCode();

      // hashcode for authInfo :
      result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
      // hashcode for entityKeyArrayList :
      result = 29 * result + (entityKeyArrayList != null ? entityKeyArrayList.hashCode() : 0);

      return result;
   }
}
