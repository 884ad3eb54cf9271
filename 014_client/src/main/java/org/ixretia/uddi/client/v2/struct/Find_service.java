/*
 * Holds the parameters of a UDDI version 2 find_service request and converts them to and from XML
 * in the urn:uddi-org:api_v2 namespace. Setters validate and normalize values as they arrive: the
 * auth token and keys are trimmed and length-checked, and tModel keys and the business key must
 * fit a hyphenated hexadecimal UUID layout. The full constructor sends each of its eight arguments
 * through the matching setter, so later updates and construction obey the same rules.
 * Serialization and parsing go through Helper with the shared Find_serviceSerializer and
 * Find_serviceDeserializer instances, while check, normalize, clone, equals and hashCode walk the
 * nested lists and category bag.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v2.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Find all
 *                  <b><em>org.ixretia.uddi.client.v2.struct.BusinessService
 *                  </em></b> instances which match the user criteria.
 *                  <p>
 *
 */
public class Find_service extends UDDIObject implements Cloneable, Serializable {

   /**
    * Authentication token
    *                     which acts as session tracker. For
    *                     <b><em>find_</em></b> API calls, the
    *                     authentication token is optional.
    *                     <p>
    *
    */
   protected String authInfo;

   /**
    * <p>Optional<i>. </i></p>
    *                     <p>The find qualifiers allow UDDI
    *                     users to control the match and sort behaviors
    *                     of the call.</p>
    *
    */
   protected StringArrayList findQualifierArrayList;

   /**
    * Names to search for.
    *
    */
   protected NameArrayList nameArrayList;

   /**
    * <p>Category bag used to restrict the search.</p>
    *
    */
   protected CategoryBag categoryBag;

   /**
    * <p>This collection
    *                     contains one or more UDDI <i>tModelKeys, </i>to
    *                     be used to carry out a <b><em>service </em></b>
    *                     search within a registry.</p>
    *
    */
   protected StringArrayList tModelKeyArrayList;
   /**
    * Starts as "2.0"; setGeneric rejects null, so the value changes only to another non-null
    * string through the setter.
    */
   protected String generic = "2.0";
   /**
    * Null means no limit was supplied; neither setMaxRows nor check() applies any range to the
    * value.
    */
   protected Integer maxRows;
   /**
    * Starts as the empty string, the same value setBusinessKey stores for a blank key, so a new
    * object and one given a blank key compare equal on this field.
    */
   protected String businessKey = "";

   /**
    * Constructor for deserialization.
    */
   public Find_service() {

   }

   /**
    * Only the version attribute is set; businessKey stays "", and the token, maxRows, lists and
    * category bag stay null.
    */
   public Find_service(
      String generic ) throws InvalidParameterException {
      setGeneric( generic );
   }

   /**
    * Constructor for
    *                   Find_service with all its attributes and
    *                   elements in the parameter list.
    */
   public Find_service(
      String generic,
      String authInfo,
      StringArrayList findQualifierArrayList,
      NameArrayList nameArrayList,
      CategoryBag categoryBag,
      StringArrayList tModelKeyArrayList,
      Integer maxRows,
      String businessKey ) throws InvalidParameterException {
      // Each argument passes through its setter, so trimming and key checks apply here too; the
      // first invalid value aborts construction with InvalidParameterException.
      setGeneric( generic );
      setAuthInfo( authInfo );
      setFindQualifierArrayList( findQualifierArrayList );
      setNameArrayList( nameArrayList );
      setCategoryBag( categoryBag );
      setTModelKeyArrayList( tModelKeyArrayList );
      setMaxRows( maxRows );
      setBusinessKey( businessKey );
   }

   public String getAuthInfo() {
      return authInfo;
   }

   /**
    * Null is stored as null. Otherwise the token is trimmed, and if it is still longer than
    * Constants.L_AUTH_INFO[1] it is rejected unless Constants.SERVER_FLAG is 1, in which case it
    * is shortened instead.
    */
   public void setAuthInfo( String authInfo )
      throws InvalidParameterException {

      if( authInfo != null ) {
         authInfo = authInfo.trim();
         if( authInfo.length() > Constants.L_AUTH_INFO[1] ) {
            if( Constants.SERVER_FLAG != 1 ) {
               throw new InvalidParameterException(
                  InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                  ResourceBundle.getString( "EXC_NameTooLong_P2",
                  new Object[] {
                     String.valueOf( authInfo.length() ),
                     String.valueOf( Constants.L_AUTH_INFO[1] )
                  } ) );
            }
            else {
               // substring(0, n) keeps the first n characters, so a token one character over the
               // limit loses only its last character.
               authInfo = authInfo.substring( 0, Constants.L_AUTH_INFO[1] );
            }
         }
      }
      this.authInfo = authInfo;
   }

   /**
    * The list is created on first use, so a request that never receives a qualifier keeps a null
    * list rather than an empty one; the item itself is added without any check.
    */
   public void addFindQualifier(
      String item ) {
      if( findQualifierArrayList == null ) {
         findQualifierArrayList = new StringArrayList();
      }
      findQualifierArrayList.add( item );
   }

   public StringArrayList getFindQualifierArrayList() {
      return findQualifierArrayList;
   }

   /**
    * Stored as given; unlike setTModelKeyArrayList, no item is trimmed or validated here.
    */
   public void setFindQualifierArrayList( StringArrayList findQualifierArrayList ) {
      this.findQualifierArrayList = findQualifierArrayList;
   }

   /**
    * Lazily creates the list like addFindQualifier; the Name is appended unchecked and duplicates
    * are kept.
    */
   public void addName(
      Name item ) {
      if( nameArrayList == null ) {
         nameArrayList = new NameArrayList();
      }
      nameArrayList.add( item );
   }

   public NameArrayList getNameArrayList() {
      return nameArrayList;
   }

   /**
    * The list is assigned as given; within this class, names are validated only through the
    * nameArrayList.check() call made by check().
    */
   public void setNameArrayList( NameArrayList nameArrayList )
      throws InvalidParameterException {
      //Warning: lengthRangeFacet is not implemented

      this.nameArrayList = nameArrayList;
   }

   public CategoryBag getCategoryBag() {
      return categoryBag;
   }

   public void setCategoryBag( CategoryBag categoryBag ) {
      this.categoryBag = categoryBag;
   }

   /**
    * Rejects null, then trims; a blank key is stored as "" rather than dropped. A non-blank key is
    * truncated or rejected when too long, must begin with "uuid:" in any letter case, and the rest
    * must match the UUID layout tested below.
    */
   public void addTModelKey(
      String item )
      throws InvalidParameterException {

      //check minOccurs constraint
      if( item == null ) {
         throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString(
               "EXC_IsNull_P1",
               "tModelKeyArrayList.item" ) );
      }

      //whitespace="collapse"
      item = item.trim();

      if( item.length() != 0 ) {
         String tmpitem;
         //
         //-- length validations --
         //

         if( item.length() > Constants.L_TMODEL_KEY[1] ) {
            // Over-long keys are refused when getCurrentVersion() returns -1 or 1; for any other
            // value they are cut to Constants.L_TMODEL_KEY[1] characters and the remaining checks
            // run on the shortened key.
            switch( UDDIVersion.getCurrentVersion() ) {
               case -1:
               case 1: {
                  throw new InvalidParameterException(
                     InvalidParameterErrorCodes.E_UNSUPPORTED,
                     ResourceBundle.getString(
                        "EXC_InvalidKeyPassed_P2",
                        new Object[] {
                           "TModelKey", item
                        } ) );
               }
               default: {
                  item = item.substring( 0, Constants.L_TMODEL_KEY[1] );
               }
            }
         }
         // The prefix test uses a lowercased copy, so "UUID:" and "uuid:" both pass, while the
         // stored key keeps its own case unless SERVER_FLAG is 1.
         tmpitem = item.toLowerCase();
         if( !tmpitem.startsWith( "uuid:" ) ) {
            throw new InvalidParameterException(
               InvalidParameterErrorCodes.E_UNSUPPORTED,
               ResourceBundle.getString(
                  "EXC_InvalidKeyPassed_P2",
                  new Object[] {
                     "TModelKey", item
                  } ) );
         }
         // substring(5) drops the five-character "uuid:" prefix; the remainder must have exactly
         // Constants.L_UUID[0] characters before its positions are examined.
         char[] ch = item.substring( 5 ).toCharArray();
         if( ch.length != Constants.L_UUID[0] ) {
            throw new InvalidParameterException(
               InvalidParameterErrorCodes.E_UNSUPPORTED,
               ResourceBundle.getString( "EXC_InvalidUUIDLength" ) );

         }
         // Positions 8, 13, 18 and 23 of the remainder must be hyphens and every other position a
         // hex digit in either case; for "uuid:0123abcd-...", index 8 after the prefix is the
         // first hyphen.
         for( int i = 0; i < ch.length; i++ ) {
            switch( i ) {
               case 8:
               case 13:
               case 18:
               case 23: {
                  if( ch[i] != '-' ) {
                     throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        item );
                  }
                  break;
               }
               default: {
                  if( !( ( ch[i] >= '0' && ch[i] <= '9' ) || ( ch[i] >= 'a' && ch[i] <= 'f' ) || ( ch[i] >= 'A' && ch[i] <= 'F' ) ) ) {
                     throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        item );
                  }
               }
            }
         }
         // With SERVER_FLAG equal to 1 the lowercased copy, prefix included, is stored, so keys
         // differing only in letter case become identical strings.
         if( Constants.SERVER_FLAG == 1 ) {
            item = tmpitem;
         }
      }
      else {
         item = "";
      }

      // No duplicate filtering: each call appends exactly one entry, blank keys included as "".
      if( tModelKeyArrayList == null ) {
         tModelKeyArrayList =
            new StringArrayList();
      }
      tModelKeyArrayList.add( item );
   }

   public StringArrayList getTModelKeyArrayList() {
      return tModelKeyArrayList;
   }

   /**
    * Applies the addTModelKey rules to every item and stores a new list holding the results, so
    * the list passed in is only read. If any item fails, the exception leaves this method before
    * the field is assigned and the previous list stays in place; null is stored as null.
    */
   public void setTModelKeyArrayList( StringArrayList tModelKeyArrayList )
      throws InvalidParameterException {

      if( tModelKeyArrayList != null ) {
         StringArrayList normalizedList = new StringArrayList();
         StringArrayListIterator iterator =
            tModelKeyArrayList.stringArrayListIterator();

         // Items are processed in input order and blank ones are kept as "", so the stored list
         // has the same length and order as the input.
         while( iterator.hasNext() ) {
            String item = iterator.next();
            //whitespace="collapse"
            item = item.trim();

            if( item.length() != 0 ) {
               String tmpitem;
               //
               //-- length validations --
               //

               if( item.length() > Constants.L_TMODEL_KEY[1] ) {
                  // Same version-dependent choice as addTModelKey: refuse for -1 and 1, otherwise
                  // truncate and continue.
                  switch( UDDIVersion.getCurrentVersion() ) {
                     case -1:
                     case 1: {
                        throw new InvalidParameterException(
                           InvalidParameterErrorCodes.E_UNSUPPORTED,
                           ResourceBundle.getString(
                              "EXC_InvalidKeyPassed_P2",
                              new Object[] {
                                 "TModelKey", item
                              } ) );
                     }
                     default: {
                        item = item.substring( 0, Constants.L_TMODEL_KEY[1] );
                     }
                  }
               }
               tmpitem = item.toLowerCase();
               if( !tmpitem.startsWith( "uuid:" ) ) {
                  throw new InvalidParameterException(
                     InvalidParameterErrorCodes.E_UNSUPPORTED,
                     ResourceBundle.getString(
                        "EXC_InvalidKeyPassed_P2",
                        new Object[] {
                           "TModelKey", item
                        } ) );
               }
               // Prefix removal and the positional hyphen and hex test below mirror addTModelKey
               // exactly.
               char[] ch = item.substring( 5 ).toCharArray();
               if( ch.length != Constants.L_UUID[0] ) {
                  throw new InvalidParameterException(
                     InvalidParameterErrorCodes.E_UNSUPPORTED,
                     ResourceBundle.getString( "EXC_InvalidUUIDLength" ) );

               }
               for( int i = 0; i < ch.length; i++ ) {
                  switch( i ) {
                     case 8:
                     case 13:
                     case 18:
                     case 23: {
                        if( ch[i] != '-' ) {
                           throw new InvalidParameterException(
                              InvalidParameterErrorCodes.E_UNSUPPORTED,
                              item );
                        }
                        break;
                     }
                     default: {
                        if( !( ( ch[i] >= '0' && ch[i] <= '9' ) || ( ch[i] >= 'a' && ch[i] <= 'f' ) || ( ch[i] >= 'A' && ch[i] <= 'F' ) ) ) {
                           throw new InvalidParameterException(
                              InvalidParameterErrorCodes.E_UNSUPPORTED,
                              item );
                        }
                     }
                  }
               }
               // Only under SERVER_FLAG 1 does the normalized list hold lowercased keys; otherwise
               // each trimmed key keeps its original case.
               if( Constants.SERVER_FLAG == 1 ) {
                  item = tmpitem;
               }
            }
            else {
               item = "";
            }
            normalizedList.add( item );
         }
         tModelKeyArrayList = normalizedList;
      }

      this.tModelKeyArrayList = tModelKeyArrayList;
   }

   //-------------------- Attribute of Find_service --------------------

   /**
    * Version of the UDDI API the message belongs to,
    *             "2.0" by default.
    *
    */

   /**
    * Get  generic of Find_service
    * @see #setGeneric( String generic )
    * @return  generic of Find_service
    */
   public String getGeneric() {
      return generic;
   }

   /**
    * Set  generic of Find_service<br>
    *
    * @see #getGeneric()
    * @param generic of Find_service
    */
   public void setGeneric(
      String generic )
      throws InvalidParameterException {

      //check use constraint
      if( generic == null ) {
         // Null is the only rejected value; any other string, including an empty one, is stored
         // unchanged.
         throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString( "EXC_IsNull_P1", "Find_service.generic" ) );
      }

      this.generic = generic;
   } //setGeneric(String)

   /**
    * Maximum number of rows to
    *                     return within the
    *                     <b>ServiceList.</b>
    *
    */

   /**
    * Get  maxRows of Find_service
    * @see #setMaxRows( Integer maxRows )
    * @return  maxRows of Find_service
    */
   public Integer getMaxRows() {
      return maxRows;
   }

   /**
    * Set  maxRows of Find_service<br>
    *
    * @see #getMaxRows()
    * @param maxRows of Find_service
    */
   public void setMaxRows(
      Integer maxRows ) {

      // Any Integer is accepted, including null, zero and negative values.
      this.maxRows = maxRows;
   } //setMaxRows(Integer)

   /**
    * The businessKey is
    *                     optional to support finding services in the
    *                     context of a given business.<br>
    *
    */

   /**
    * Get  businessKey of Find_service
    * @see #setBusinessKey( String businessKey )
    * @return  businessKey of Find_service
    */
   public String getBusinessKey() {
      return businessKey;
   }

   /**
    * Set  businessKey of Find_service<br>
    *
    * @see #getBusinessKey()
    * @param businessKey of Find_service
    */
   public void setBusinessKey(
      String businessKey )
      throws InvalidParameterException {

      // Null stays null; otherwise the key is trimmed and a blank one becomes "". Unlike tModel
      // keys, no "uuid:" prefix is expected: the whole trimmed key must match the UUID layout.
      if( businessKey != null ) {
         //whitespace="collapse"
         businessKey = businessKey.trim();

         if( businessKey.length() != 0 ) {
            //
            //-- length validations --
            //

            if( businessKey.length() > Constants.L_BASE_KEY[1] ) {
               // A key longer than Constants.L_BASE_KEY[1] is refused for versions -1 and 1 and
               // truncated for others, before the exact UUID length test runs on the result.
               switch( UDDIVersion.getCurrentVersion() ) {
                  case -1:
                  case 1: {
                     throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString(
                           "EXC_InvalidKeyPassed_P2",
                           new Object[] {
                              "BaseKey", businessKey
                           } ) );
                  }
                  default: {
                     businessKey =
                        businessKey.substring( 0,
                        Constants.L_BASE_KEY[1] );
                  }
               }
            }
            char[] ch = businessKey.toCharArray();
            if( ch.length != Constants.L_UUID[0] ) {
               throw new InvalidParameterException(
                  InvalidParameterErrorCodes.E_UNSUPPORTED,
                  ResourceBundle.getString( "EXC_InvalidUUIDLength" ) );

            }
            // Same positional rule as for tModel keys: hyphens at 8, 13, 18 and 23, hex digits of
            // either case elsewhere.
            for( int i = 0; i < ch.length; i++ ) {
               switch( i ) {
                  case 8:
                  case 13:
                  case 18:
                  case 23: {
                     if( ch[i] != '-' ) {
                        throw new InvalidParameterException(
                           InvalidParameterErrorCodes.E_UNSUPPORTED,
                           businessKey );
                     }
                     break;
                  }
                  default: {
                     if( !( ( ch[i] >= '0' && ch[i] <= '9' ) || ( ch[i] >= 'a' && ch[i] <= 'f' ) || ( ch[i] >= 'A' && ch[i] <= 'F' ) ) ) {
                        throw new InvalidParameterException(
                           InvalidParameterErrorCodes.E_UNSUPPORTED,
                           businessKey );
                     }
                  }
               }
            }
            // Lowercasing happens only after validation, so mixed-case hex is accepted either way
            // and only its stored form depends on SERVER_FLAG.
            if( Constants.SERVER_FLAG == 1 ) {
               businessKey = businessKey.toLowerCase();
            }
         }
         else {
            businessKey = "";
         }
      }

      this.businessKey = businessKey;
   } //setBusinessKey(String)

   /**
    * Each serialization overload passes the same namespace and element name with the shared
    * serializer, differing only in the target: a returned string, an appended StringBuffer, a DOM
    * Element built in doc, a Writer, or a TokenWriter with optional namespace attributes.
    */
   public String toXML() {
      return Helper.serialize( this, "urn:uddi-org:api_v2", "find_service", Find_serviceSerializer.getInstance() );
   }

   public void toXML( StringBuffer sb ) {
      Helper.serialize( this, "urn:uddi-org:api_v2", "find_service", Find_serviceSerializer.getInstance(), sb );
   }

   public Element toXML( Document doc ) {
      return Helper.serialize( this, "urn:uddi-org:api_v2", "find_service", Find_serviceSerializer.getInstance(), doc );
   }

   public void toXML( Writer writer ) {
      Helper.serialize( this, "urn:uddi-org:api_v2", "find_service", Find_serviceSerializer.getInstance(), writer );
   }

   public void toXML( TokenWriter tw ) {
      Helper.serialize( this, "urn:uddi-org:api_v2", "find_service", Find_serviceSerializer.getInstance(), tw );
   }

   public void toXML( TokenWriter tw, Map ns_attrs ) {
      Helper.serialize( this, "urn:uddi-org:api_v2", "find_service", Find_serviceSerializer.getInstance(), tw, ns_attrs );
   }

   /**
    * Parsing overloads mirror toXML, reading from a string, DOM element, Reader or Tokenizer; the
    * deserializer's result is cast, so it must yield a Find_service.
    */
   public static Find_service fromXML( String xml )
      throws InvalidParameterException, WrappedException {
      return (Find_service)Helper.deserialize( "urn:uddi-org:api_v2", "find_service", Find_serviceDeserializer.getInstance(), xml );
   }

   public static Find_service fromXML( Element el )
      throws InvalidParameterException, WrappedException {
      return (Find_service)Helper.deserialize( "urn:uddi-org:api_v2", "find_service", Find_serviceDeserializer.getInstance(), el );
   }

   public static Find_service fromXML( Reader reader )
      throws InvalidParameterException, WrappedException {
      return (Find_service)Helper.deserialize( "urn:uddi-org:api_v2", "find_service", Find_serviceDeserializer.getInstance(), reader );
   }

   public static Find_service fromXML( Tokenizer tk )
      throws InvalidParameterException, WrappedException {
      return (Find_service)Helper.deserialize( "urn:uddi-org:api_v2", "find_service", Find_serviceDeserializer.getInstance(), tk );
   }

   public static Find_service fromXML( Tokenizer tk, Map nsContext )
      throws InvalidParameterException, WrappedException {
      return (Find_service)Helper.deserialize( "urn:uddi-org:api_v2", "find_service", Find_serviceDeserializer.getInstance(), tk, nsContext );
   }

   /**
    * Runs the inherited check, then the name list and category bag checks when those are present.
    */
   public void check()
      throws InvalidParameterException {
      super.check();

      if( nameArrayList != null ) {
         nameArrayList.check();
      }
      if( categoryBag != null ) {
         categoryBag.check();
      }
      //check minOccurs constraint
      if( tModelKeyArrayList != null
         && tModelKeyArrayList.size() < 1 ) {
         // A null tModel key list passes, but a non-null list with no entries is rejected as a
         // missing required element.
         throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString( "EXC_IsNull_P1", "Find_service.tModelKeyArrayList" ) );
      }
      //check use constraint
      if( generic == null ) {
         // generic must be non-null here, the same rule setGeneric enforces on input.
         throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString( "EXC_IsNull_P1", "Find_service.generic" ) );
      }
   }

   /**
    * Asks each non-null list and the category bag to normalize itself; a child that reports true
    * is replaced by null, so it no longer takes part in equals, hashCode or clone. The value
    * returned is false on every path, whatever the children report.
    */
   public boolean normalize() {
      boolean ret = true;
      ret = false;

      // Array field :: getFindQualifierArrayList(), setFindQualifierArrayList( StringArrayList findQualifierArrayList )
      if( findQualifierArrayList != null ) {
         boolean normalized = findQualifierArrayList.normalize();
         if( normalized ) {
            findQualifierArrayList = null;
         }
         else {
            ret = false;
         }
      }
      // Array field :: getNameArrayList(), setNameArrayList( NameArrayList nameArrayList )
      if( nameArrayList != null ) {

         boolean normalized = nameArrayList.normalize();
         if( normalized ) {
            nameArrayList = null;
         }
         else {
            ret = false;
         }
      }
      // Component field :: getCategoryBag(), setCategoryBag( CategoryBag categoryBag )
      if( categoryBag != null ) {

         boolean normalized = categoryBag.normalize();
         if( normalized ) {
            categoryBag = null;
         }
         else {
            ret = false;
         }
      }
      // Array field :: getTModelKeyArrayList(), setTModelKeyArrayList( StringArrayList tModelKeyArrayList )
      if( tModelKeyArrayList != null ) {
         boolean normalized = tModelKeyArrayList.normalize();
         if( normalized ) {
            tModelKeyArrayList = null;
         }
         else {
            ret = false;
         }
      }

      ret = false;

      ret = false;

      ret = false;

      return ret;
   }

   public Object clone()
      throws java.lang.CloneNotSupportedException {
      // super.clone copies every field reference; the lists and bag are then replaced by their own
      // clones so the copy holds separate list and bag objects, while String fields are shared
      // because strings are immutable.
      Find_service theClone = (Find_service)super.clone();
      // Array :: getFindQualifierArrayList(), setFindQualifierArrayList( StringArrayList findQualifierArrayList )
      if( findQualifierArrayList != null ) {
         theClone.findQualifierArrayList =
            (StringArrayList)findQualifierArrayList.clone();
      }
      // Array :: getNameArrayList(), setNameArrayList( NameArrayList nameArrayList )
      if( nameArrayList != null ) {
         theClone.nameArrayList = (NameArrayList)nameArrayList.clone();
      }
      // Component :: getCategoryBag(), setCategoryBag( CategoryBag categoryBag )
      if( categoryBag != null ) {
         theClone.categoryBag = (CategoryBag)categoryBag.clone();
      }
      // Array :: getTModelKeyArrayList(), setTModelKeyArrayList( StringArrayList tModelKeyArrayList )
      if( tModelKeyArrayList != null ) {
         theClone.tModelKeyArrayList = (StringArrayList)tModelKeyArrayList.clone();
      }



      // maxRows gets a new Integer with the same value; equals still treats the two objects as
      // equal on this field.
      if( maxRows != null ) {
         theClone.maxRows =
            new java.lang.Integer( maxRows.intValue() );
      }
      return theClone;
   }

   public boolean equals( Object o ) {
      // All eight fields are compared, two nulls counting as equal; the type test uses instanceof,
      // so a subclass instance can equal a Find_service.
      if( this == o ) return true;
      if( !( o instanceof Find_service ) ) return false;
      final Find_service other = (Find_service)o;
      if( ( ( authInfo != null ) ? ( !authInfo.equals( other.authInfo ) ) : ( other.authInfo != null ) ) )
         return false;
      if( ( ( findQualifierArrayList != null ) ? ( !findQualifierArrayList.equals( other.findQualifierArrayList ) ) : ( other.findQualifierArrayList != null ) ) )
         return false;
      if( ( ( nameArrayList != null ) ? ( !nameArrayList.equals( other.nameArrayList ) ) : ( other.nameArrayList != null ) ) )
         return false;
      if( ( ( categoryBag != null ) ? ( !categoryBag.equals( other.categoryBag ) ) : ( other.categoryBag != null ) ) )
         return false;
      if( ( ( tModelKeyArrayList != null ) ? ( !tModelKeyArrayList.equals( other.tModelKeyArrayList ) ) : ( other.tModelKeyArrayList != null ) ) )
         return false;
      if( ( ( generic != null ) ? ( !generic.equals( other.generic ) ) : ( other.generic != null ) ) )
         return false;
      if( ( ( maxRows != null ) ? ( !maxRows.equals( other.maxRows ) ) : ( other.maxRows != null ) ) )
         return false;
      if( ( ( businessKey != null ) ? ( !businessKey.equals( other.businessKey ) ) : ( other.businessKey != null ) ) )
         return false;


      return true;
   }

   public int hashCode() {
      // Starts from the inherited hash and folds in the same eight fields that equals compares,
      // multiplying by 29 at each step and using 0 for null.
      int result = super.hashCode();
      result = 29 * result + ( ( authInfo != null ) ? authInfo.hashCode() : 0 );
      result = 29 * result + ( ( findQualifierArrayList != null ) ? findQualifierArrayList.hashCode() : 0 );
      result = 29 * result + ( ( nameArrayList != null ) ? ( (UDDIList)nameArrayList ).hashCode() : 0 );
      result = 29 * result + ( ( categoryBag != null ) ? categoryBag.hashCode() : 0 );
      result = 29 * result + ( ( tModelKeyArrayList != null ) ? tModelKeyArrayList.hashCode() : 0 );
      result = 29 * result + ( ( generic != null ) ? generic.hashCode() : 0 );
      result = 29 * result + ( ( maxRows != null ) ? maxRows.hashCode() : 0 );
      result = 29 * result + ( ( businessKey != null ) ? businessKey.hashCode() : 0 );

      return result;
   }

}
