/*
 * Holds a get_registeredInfo request made of an optional authInfo string and a required
 * InfoSelection. setInfoSelection, used by both constructors that take arguments, rejects null.
 * check() repeats that test and then calls the selection's own check, so validation reaches nested
 * content. normalize may clear the selection, clone copies it, and equals and hashCode cover both
 * fields. XML conversion goes through a shared Helper that receives the v3 namespace, the element
 * name and this type's serializer or deserializer.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.v3.serialization.Get_registeredInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_registeredInfoSerializer;

/**
 * UDDI v3 get_registeredInfo request: retrieves the businesses and tModels for which the
 * current authorised publisher holds registered information.
 *
 * infoSelection is required; authInfo carries the authentication token.
 */
public class Get_registeredInfo extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable 
{

   protected String authInfo;
   /**
    * Required, yet null after the no-arg constructor or after normalize clears it; check() rejects
    * both states.
    */
   protected InfoSelection infoSelection;

   /**
    * Leaves infoSelection null, so a selection must be set before check() passes.
    */
   public Get_registeredInfo()
   {
   }

   public Get_registeredInfo(final InfoSelection _infoSelection) throws InvalidParameterException
   {
      setInfoSelection(_infoSelection);
   }

   /**
    * Sets the selection first, so a null selection throws before authInfo is stored.
    */
   public Get_registeredInfo(final InfoSelection _infoSelection, final String authInfo) throws InvalidParameterException
   {
      setInfoSelection(_infoSelection);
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


   public InfoSelection getInfoSelection()
   {
      return infoSelection;
   }

   /**
    * Rejects null with E_MISSING_REQUIRED_ELEMENT and keeps the given instance as is; its contents
    * are validated only when check() runs.
    */
   public void setInfoSelection( final InfoSelection _infoSelection)throws InvalidParameterException
   {



      if (_infoSelection == null)
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.infoSelection"));
      }




      this.infoSelection = _infoSelection;
   }


   /**
    * All toXML overloads pass the namespace urn:uddi-org:api_v3 and the element name
    * get_registeredInfo; they differ only in the output target.
    */
   public String toXML()
   {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance());
   }

   public void toXML(final StringBuffer strBuff)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), strBuff);
   }

   public org.w3c.dom.Element toXML(final org.w3c.dom.Document doc)
   {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), doc);
   }

   public void toXML(final java.io.Writer writer)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), writer);
   }

   public void toXML(final TokenWriter tokenWriter)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), tokenWriter);
   }

   public void toXML(final TokenWriter tokenWriter, final java.util.Map ht)
   {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), tokenWriter, ht);
   }

   /**
    * Each fromXML overload casts the Helper's result to this type; they differ only in input
    * source, and the last one also passes a lookup table through.
    */
   public static Get_registeredInfo fromXML(final String xml) throws InvalidParameterException,
      WrappedException
   {
      final Get_registeredInfo o = (Get_registeredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), xml);
      return o;
   }

   public static Get_registeredInfo fromXML(final org.w3c.dom.Element elem) throws InvalidParameterException,
      WrappedException
   {
      final Get_registeredInfo o = (Get_registeredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), elem);
      return o;
   }

   public static Get_registeredInfo fromXML(final java.io.Reader reader) throws InvalidParameterException,
      WrappedException
   {
      final Get_registeredInfo o = (Get_registeredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), reader);
      return o;
   }

   public static Get_registeredInfo fromXML(final Tokenizer tokenizer) throws InvalidParameterException,
      WrappedException
   {
      final Get_registeredInfo o = (Get_registeredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), tokenizer);
      return o;
   }

   public static Get_registeredInfo fromXML(final Tokenizer tokenizer, final java.util.Map lookupTable) throws InvalidParameterException,
      WrappedException
   {
      final Get_registeredInfo o = (Get_registeredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), tokenizer, lookupTable);
      return o;
   }

   /**
    * Inherited checks run first, then the presence test, then the selection's own rules, so a
    * failure in the base check is reported before one in the nested object.
    */
   public void check() throws InvalidParameterException
   {



      super.check();





      // Needed even though the setter rejects null, because the no-arg constructor or normalize
      // can leave the field null.
      if (infoSelection == null)
      {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.infoSelection"));
      }

      infoSelection.check();







   }

   /* Drops members that normalize to nothing; this object itself is never reported as skippable. */

   public boolean normalize()
   {
      boolean skip=true;

      skip=false;



      // If the selection's normalize returns true, the field becomes null and a later check()
      // fails with the missing-element error.
      if (infoSelection != null)
         if (infoSelection.normalize()) infoSelection = null; else skip = false;


      return skip;
   }

   public Object clone() throws java.lang.CloneNotSupportedException
   {
      // The selection is cloned so that changes to the copy's selection do not reach the original;
      // authInfo is an immutable String and is shared.
      final Get_registeredInfo theClone = (Get_registeredInfo) super.clone();


      if (infoSelection != null)
         theClone.infoSelection = (InfoSelection) infoSelection.clone();

      return theClone;
   }


   /**
    * Both fields must match, and null compared with null counts as equal.
    */
   public boolean equals(final Object o)
   {
      if (this == o) return true;
      if (!(o instanceof Get_registeredInfo)) return false;

      final Get_registeredInfo other = (Get_registeredInfo) o;

      // equalcode for authInfo :
      if (authInfo != null ? !authInfo.equals(other.authInfo):other.authInfo != null) return false;
      // equalcode for infoSelection :
      if (infoSelection != null ? !infoSelection.equals(other.infoSelection):other.infoSelection != null) return false;

      return true;
   }

   public int hashCode()
   {
      // Uses the same multiplier-29 scheme as the other request types: 29 * (29 * h + a) + s for
      // base hash h, authInfo hash a and selection hash s, with a null field counted as 0.
      int result = super.hashCode();

      // hashcode for authInfo :
      result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
      // hashcode for infoSelection :
      result = 29 * result + (infoSelection != null ? infoSelection.hashCode() : 0);

      return result;
   }
}
