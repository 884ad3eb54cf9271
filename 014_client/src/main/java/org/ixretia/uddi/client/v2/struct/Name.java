/*
 * Holds a name string and an optional xml:lang language tag, validates each as it is set, and
 * converts itself to and from XML as the name element in the urn:uddi-org:api_v2 namespace through
 * Helper with NameSerializer and NameDeserializer. setValue refuses null, trims the value and
 * enforces a length bound from Constants, and an overlong value is either cut or rejected
 * depending on Constants.SERVER_FLAG. setLang trims the tag, turns a blank tag into null, and
 * splits it on hyphens. The first token is checked against the static iso639 table, the second
 * against iso3166 or an 8-character limit, and the rest against the 8-character limit. check only
 * requires value to be present, and normalize never reports the object as empty.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.NameDeserializer;
import org.ixretia.uddi.client.v2.serialization.NameSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Name is a human readable name of the entity being named (e.g. business
 * entity, service, tModel), optionally qualified by an xml:lang value.
 */
public class Name extends UDDIObject implements Cloneable, Serializable {

   // ---------------------------------------------------------------------
   // Attributes

   /**
    * Indicates what language the name is in. The primary tag must be a
    * two-character ISO 639 code, or 'i' or 'x'. A two-character first sub-tag
    * must be an ISO 3166-1 Alpha-2 code; any other sub-tag may have at most
    * 8 characters. Sub-tags are separated by hyphens. (optional)
    */
   protected String lang;

   // ---------------------------------------------------------------------
   // Constructors

   /**
    * Default constructor.
    */
   public Name() {
   }

   /**
    * Constructor.
    *
    * @param value value
    * @throws org.ixretia.uddi.InvalidParameterException
    */
   public Name(String value) throws InvalidParameterException {
      // Goes through setValue, so the null, trim and length rules are the same as for later
      // changes.
      setValue(value);
   }

   /**
    * Constructor.
    *
    * @param value value
    * @param lang a xml:lang value
    * @throws org.ixretia.uddi.InvalidParameterException
    */
   public Name(String value, String lang) throws InvalidParameterException {
      // value is set before lang, so a null value is reported even when lang is also invalid.
      setValue(value);
      setLang(lang);
   }

   // ---------------------------------------------------------------------
   // Public methods

   /**
    * Accessor method for attribute 'lang'.
    *
    * @return a xml:lang value (optional)
    */
   public String getLang() {
      // Returns the trimmed tag in the case it was given, because validation upper-cases only the
      // copies it looks up.
      return lang;
   }

   /**
    * Mutator method for attribute 'lang'.
    *
    * @param value a value to set
    * @throws org.ixretia.uddi.InvalidParameterException
    */
   public void setLang(String value) throws InvalidParameterException {
      // ok starts true, so a null or blank value skips the loop and still reaches the assignment
      // at the end.
      boolean ok = true;
      if (value != null) {
         value = value.trim();
         if (value.length() == 0) {
            // A blank or all-space tag is stored as null, the same as giving no tag.
            value = null;
         } else {
            // StringTokenizer returns no empty tokens, so "en--US" splits exactly like "en-US",
            // and the hyphens never reach the tag checks.
            StringTokenizer t = new StringTokenizer(value, "-");
            String tag = null;
            // i counts the tokens read so far and picks the rule: 1 for the primary tag, 2 for the
            // first subtag, and any higher value for later subtags.
            int i = 0;
            do {
               // Running out of tokens is the only way to leave the loop with ok true; for
               // "en-US", en and US pass in turn and the third pass breaks here.
               if (!t.hasMoreTokens()) {
                  ok = true;
                  break;
               }
               tag = t.nextToken();
               i++;
               if (i == 1) {
                  // For "x-private", x passes here, and private passes as the first subtag because
                  // it has 7 characters.
                  ok = checkPrimaryTag(tag);
               } else if (i == 2) {
                  ok = checkFirstSubtag(tag);
               } else {
                  // Every subtag after the second gets only a length check, so "en-US-abcdefghi"
                  // fails on its 9-character third tag.
                  ok = checkSubtag(tag);
               }
            } while (ok);
            if (!ok) {
               // For "e-US", the one-letter primary tag e is neither two letters nor i or x, so
               // the message carries "e-US" and "e".
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_LANGUAGE_ERROR, ResourceBundle.getString("EXC_LanguageError_P2", new Object[] { value, tag }));
            }
         }
      }
      // Reached only when every token passed or the value was null or blank; on failure the
      // earlier lang is kept, because the throw comes first.
      lang = value;
   }

   /**
    * Accessor method for attribute 'value'.
    *
    * @return value (required)
    */
   public String getValue() {
      return value;
   }

   /**
    * Mutator method for attribute 'value'.
    *
    * @param value a value to set
    * @throws org.ixretia.uddi.InvalidParameterException
    */
   public void setValue(String value) throws InvalidParameterException {
      // Null is refused outright, whereas setLang treats null as an absent tag.
      if (value == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Name.value"));
      }
      if (value != null) {
         // Trimmed before measuring, so an empty or all-space value is kept as an empty string;
         // only null is refused.
         value = value.trim();
         // Constants.L_NAME[1] is the upper bound. For example, with a bound of 5, "  abcdefg "
         // trims to 7 characters and becomes "abcde" when SERVER_FLAG is 1; otherwise it raises
         // E_NAME_TOO_LONG with 7 and 5 as the message arguments.
         if (value.length() > Constants.L_NAME[1]) {
            // on the server an overlong value is truncated instead of rejected
            if (Constants.SERVER_FLAG == 1) {
               value = value.substring(0, Constants.L_NAME[1]);
            } else {
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(value.length()), String.valueOf(Constants.L_NAME[1]) }));
            }
         }
      }
      // this. is required because the parameter shadows the field.
      this.value = value;
   }

   /**
    * Content (Character data).
    * @serial
    */
   protected String value;

   // ---------------------------------------------------------------------
   // xml:lang functionality

   /**
    * ISO 639
    */
   private static HashMap iso639;

   static {
      // Only the keys are used: checkPrimaryTag tests whether get returns non-null for the
      // upper-cased tag, so no entry's value is ever read.
      iso639 = new HashMap();
      iso639.put("AA", "");
      iso639.put("AB", "");
      iso639.put("AF", "");
      iso639.put("AM", "");
      iso639.put("AR", "");
      iso639.put("AS", "");
      iso639.put("AY", "");
      iso639.put("AZ", "");
      iso639.put("BA", "");
      iso639.put("BE", "");
      iso639.put("BG", "");
      iso639.put("BH", "");
      iso639.put("BI", "");
      iso639.put("BN", "");
      iso639.put("BO", "");
      iso639.put("BR", "");
      iso639.put("CA", "");
      iso639.put("CO", "");
      iso639.put("CS", "");
      iso639.put("CY", "");
      iso639.put("DA", "");
      iso639.put("DE", "");
      iso639.put("DZ", "");
      iso639.put("EL", "");
      iso639.put("EN", "");
      iso639.put("EO", "");
      iso639.put("ES", "");
      iso639.put("ET", "");
      iso639.put("EU", "");
      iso639.put("FA", "");
      iso639.put("FI", "");
      iso639.put("FJ", "");
      iso639.put("FO", "");
      iso639.put("FR", "");
      iso639.put("FY", "");
      iso639.put("GA", "");
      iso639.put("GD", "");
      iso639.put("GL", "");
      iso639.put("GN", "");
      iso639.put("GU", "");
      iso639.put("HA", "");
      iso639.put("HE", "");
      iso639.put("HI", "");
      iso639.put("HR", "");
      iso639.put("HU", "");
      iso639.put("HY", "");
      iso639.put("IA", "");
      iso639.put("IE", "");
      iso639.put("IK", "");
      iso639.put("ID", "");
      iso639.put("IS", "");
      iso639.put("IT", "");
      iso639.put("IU", "");
      iso639.put("JA", "");
      iso639.put("JV", "");
      iso639.put("JW", "");
      iso639.put("KA", "");
      iso639.put("KK", "");
      iso639.put("KL", "");
      iso639.put("KM", "");
      iso639.put("KN", "");
      iso639.put("KO", "");
      iso639.put("KS", "");
      iso639.put("KU", "");
      iso639.put("KY", "");
      iso639.put("LA", "");
      iso639.put("LN", "");
      iso639.put("LO", "");
      iso639.put("LT", "");
      iso639.put("LV", "");
      iso639.put("MG", "");
      iso639.put("MI", "");
      iso639.put("MK", "");
      iso639.put("ML", "");
      iso639.put("MN", "");
      iso639.put("MO", "");
      iso639.put("MR", "");
      iso639.put("MS", "");
      iso639.put("MT", "");
      iso639.put("MY", "");
      iso639.put("NA", "");
      iso639.put("NE", "");
      iso639.put("NL", "");
      iso639.put("NO", "");
      iso639.put("OC", "");
      iso639.put("OM", "");
      iso639.put("OR", "");
      iso639.put("PA", "");
      iso639.put("PL", "");
      iso639.put("PS", "");
      iso639.put("PT", "");
      iso639.put("QU", "");
      iso639.put("RM", "");
      iso639.put("RN", "");
      iso639.put("RO", "");
      iso639.put("RU", "");
      iso639.put("RW", "");
      iso639.put("SA", "");
      iso639.put("SD", "");
      iso639.put("SG", "");
      iso639.put("SH", "");
      iso639.put("SI", "");
      iso639.put("SK", "");
      iso639.put("SL", "");
      iso639.put("SM", "");
      iso639.put("SN", "");
      iso639.put("SO", "");
      iso639.put("SQ", "");
      iso639.put("SR", "");
      iso639.put("SS", "");
      iso639.put("ST", "");
      iso639.put("SU", "");
      iso639.put("SV", "");
      iso639.put("SW", "");
      iso639.put("TA", "");
      iso639.put("TE", "");
      iso639.put("TG", "");
      iso639.put("TH", "");
      iso639.put("TI", "");
      iso639.put("TK", "");
      iso639.put("TL", "");
      iso639.put("TN", "");
      iso639.put("TO", "");
      iso639.put("TR", "");
      iso639.put("TS", "");
      iso639.put("TT", "");
      iso639.put("TW", "");
      iso639.put("UG", "");
      iso639.put("UK", "");
      iso639.put("UR", "");
      iso639.put("UZ", "");
      iso639.put("VI", "");
      iso639.put("VO", "");
      iso639.put("WO", "");
      iso639.put("XH", "");
      iso639.put("YI", "");
      iso639.put("YO", "");
      iso639.put("ZA", "");
      iso639.put("ZH", "");
      iso639.put("ZU", "");
   }

   /**
    * ISO 3166-1
    */
   private static HashMap iso3166;

   static {
      // Used the same way as iso639, but only by checkFirstSubtag for two-character first subtags;
      // both tables are filled once in static initializers, and no code here changes them
      // afterwards.
      iso3166 = new HashMap();
      iso3166.put("AF", "");
      iso3166.put("AL", "");
      iso3166.put("DZ", "");
      iso3166.put("AS", "");
      iso3166.put("AD", "");
      iso3166.put("AO", "");
      iso3166.put("AI", "");
      iso3166.put("AQ", "");
      iso3166.put("AG", "");
      iso3166.put("AR", "");
      iso3166.put("AM", "");
      iso3166.put("AW", "");
      iso3166.put("AU", "");
      iso3166.put("AT", "");
      iso3166.put("AZ", "");
      iso3166.put("BS", "");
      iso3166.put("BH", "");
      iso3166.put("BD", "");
      iso3166.put("BB", "");
      iso3166.put("BY", "");
      iso3166.put("BE", "");
      iso3166.put("BZ", "");
      iso3166.put("BJ", "");
      iso3166.put("BM", "");
      iso3166.put("BT", "");
      iso3166.put("BO", "");
      iso3166.put("BA", "");
      iso3166.put("BW", "");
      iso3166.put("BV", "");
      iso3166.put("BR", "");
      iso3166.put("IO", "");
      iso3166.put("BN", "");
      iso3166.put("BG", "");
      iso3166.put("BF", "");
      iso3166.put("BI", "");
      iso3166.put("KH", "");
      iso3166.put("CM", "");
      iso3166.put("CA", "");
      iso3166.put("CV", "");
      iso3166.put("KY", "");
      iso3166.put("CF", "");
      iso3166.put("TD", "");
      iso3166.put("CL", "");
      iso3166.put("CN", "");
      iso3166.put("CX", "");
      iso3166.put("CC", "");
      iso3166.put("CO", "");
      iso3166.put("KM", "");
      iso3166.put("CG", "");
      iso3166.put("CK", "");
      iso3166.put("CR", "");
      iso3166.put("CI", "");
      iso3166.put("HR", "");
      iso3166.put("CU", "");
      iso3166.put("CY", "");
      iso3166.put("CZ", "");
      iso3166.put("DK", "");
      iso3166.put("DJ", "");
      iso3166.put("DM", "");
      iso3166.put("DO", "");
      iso3166.put("TP", "");
      iso3166.put("EC", "");
      iso3166.put("EG", "");
      iso3166.put("SV", "");
      iso3166.put("GQ", "");
      iso3166.put("ER", "");
      iso3166.put("EE", "");
      iso3166.put("ET", "");
      iso3166.put("FK", "");
      iso3166.put("FO", "");
      iso3166.put("FJ", "");
      iso3166.put("FI", "");
      iso3166.put("FR", "");
      iso3166.put("FX", "");
      iso3166.put("GF", "");
      iso3166.put("PF", "");
      iso3166.put("TF", "");
      iso3166.put("GA", "");
      iso3166.put("GM", "");
      iso3166.put("GE", "");
      iso3166.put("DE", "");
      iso3166.put("GH", "");
      iso3166.put("GI", "");
      iso3166.put("GR", "");
      iso3166.put("GL", "");
      iso3166.put("GD", "");
      iso3166.put("GP", "");
      iso3166.put("GU", "");
      iso3166.put("GT", "");
      iso3166.put("GN", "");
      iso3166.put("GW", "");
      iso3166.put("GY", "");
      iso3166.put("HT", "");
      iso3166.put("HM", "");
      iso3166.put("HN", "");
      iso3166.put("HK", "");
      iso3166.put("HU", "");
      iso3166.put("IS", "");
      iso3166.put("IN", "");
      iso3166.put("ID", "");
      iso3166.put("IR", "");
      iso3166.put("IQ", "");
      iso3166.put("IE", "");
      iso3166.put("IL", "");
      iso3166.put("IT", "");
      iso3166.put("JM", "");
      iso3166.put("JP", "");
      iso3166.put("JO", "");
      iso3166.put("KZ", "");
      iso3166.put("KE", "");
      iso3166.put("KI", "");
      iso3166.put("KP", "");
      iso3166.put("KR", "");
      iso3166.put("KW", "");
      iso3166.put("KG", "");
      iso3166.put("LA", "");
      iso3166.put("LV", "");
      iso3166.put("LB", "");
      iso3166.put("LS", "");
      iso3166.put("LR", "");
      iso3166.put("LY", "");
      iso3166.put("LI", "");
      iso3166.put("LT", "");
      iso3166.put("LU", "");
      iso3166.put("MO", "");
      iso3166.put("MK", "");
      iso3166.put("MG", "");
      iso3166.put("MW", "");
      iso3166.put("MY", "");
      iso3166.put("MV", "");
      iso3166.put("ML", "");
      iso3166.put("MT", "");
      iso3166.put("MH", "");
      iso3166.put("MQ", "");
      iso3166.put("MR", "");
      iso3166.put("MU", "");
      iso3166.put("YT", "");
      iso3166.put("MX", "");
      iso3166.put("FM", "");
      iso3166.put("MD", "");
      iso3166.put("MC", "");
      iso3166.put("MN", "");
      iso3166.put("MS", "");
      iso3166.put("MA", "");
      iso3166.put("MZ", "");
      iso3166.put("MM", "");
      iso3166.put("NA", "");
      iso3166.put("NR", "");
      iso3166.put("NP", "");
      iso3166.put("NL", "");
      iso3166.put("AN", "");
      iso3166.put("NC", "");
      iso3166.put("NZ", "");
      iso3166.put("NI", "");
      iso3166.put("NE", "");
      iso3166.put("NG", "");
      iso3166.put("NU", "");
      iso3166.put("NF", "");
      iso3166.put("MP", "");
      iso3166.put("NO", "");
      iso3166.put("OM", "");
      iso3166.put("PK", "");
      iso3166.put("PW", "");
      iso3166.put("PA", "");
      iso3166.put("PG", "");
      iso3166.put("PY", "");
      iso3166.put("PE", "");
      iso3166.put("PH", "");
      iso3166.put("PN", "");
      iso3166.put("PL", "");
      iso3166.put("PT", "");
      iso3166.put("PR", "");
      iso3166.put("QA", "");
      iso3166.put("RE", "");
      iso3166.put("RO", "");
      iso3166.put("RU", "");
      iso3166.put("RW", "");
      iso3166.put("SH", "");
      iso3166.put("KN", "");
      iso3166.put("LC", "");
      iso3166.put("PM", "");
      iso3166.put("VC", "");
      iso3166.put("WS", "");
      iso3166.put("SM", "");
      iso3166.put("ST", "");
      iso3166.put("SA", "");
      iso3166.put("SN", "");
      iso3166.put("SC", "");
      iso3166.put("SL", "");
      iso3166.put("SG", "");
      iso3166.put("SK", "");
      iso3166.put("SI", "");
      iso3166.put("SB", "");
      iso3166.put("SO", "");
      iso3166.put("ZA", "");
      iso3166.put("GS", "");
      iso3166.put("ES", "");
      iso3166.put("LK", "");
      iso3166.put("SD", "");
      iso3166.put("SR", "");
      iso3166.put("SJ", "");
      iso3166.put("SZ", "");
      iso3166.put("SE", "");
      iso3166.put("CH", "");
      iso3166.put("SY", "");
      iso3166.put("TW", "");
      iso3166.put("TJ", "");
      iso3166.put("TZ", "");
      iso3166.put("TH", "");
      iso3166.put("TG", "");
      iso3166.put("TK", "");
      iso3166.put("TO", "");
      iso3166.put("TT", "");
      iso3166.put("TN", "");
      iso3166.put("TR", "");
      iso3166.put("TM", "");
      iso3166.put("TC", "");
      iso3166.put("TV", "");
      iso3166.put("UG", "");
      iso3166.put("UA", "");
      iso3166.put("AE", "");
      iso3166.put("GB", "");
      iso3166.put("US", "");
      iso3166.put("UM", "");
      iso3166.put("UY", "");
      iso3166.put("UZ", "");
      iso3166.put("VU", "");
      iso3166.put("VA", "");
      iso3166.put("VE", "");
      iso3166.put("VN", "");
      iso3166.put("VG", "");
      iso3166.put("VI", "");
      iso3166.put("WF", "");
      iso3166.put("EH", "");
      iso3166.put("YE", "");
      iso3166.put("YU", "");
      iso3166.put("ZR", "");
      iso3166.put("ZM", "");
      iso3166.put("ZW", "");
   }

   /**
    * Checks primary tag according to ISO 639, or 'x', or 'i'.
    *
    * @param primaryTag a primary tag to check
    * @return true if ok
    */
   private static boolean checkPrimaryTag(String primaryTag) {
      // Only lengths 2 and 1 can pass. Two letters must be a listed code in either case, such as
      // "en" or "EN"; a single letter must be i or x in either case; "eng" fails.
      if (primaryTag.length() == 2) {
         if (iso639.get(primaryTag.toUpperCase()) != null) {
            return true;
         }
      } else if ((primaryTag.equalsIgnoreCase("i")) || (primaryTag.equalsIgnoreCase("x"))) {
         return true;
      }
      return false;
   }

   /**
    * Checks first subtag: a two-character subtag must be an ISO 3166-1 code,
    * any other may have at most 8 characters.
    *
    * @param subtag a tag to check
    * @return true if ok
    */
   private static boolean checkFirstSubtag(String subtag) {
      // A two-character subtag has no length fallback: "en-ZZ" fails if ZZ is not in iso3166,
      // while a three-character subtag such as "ZZZ" only faces the 8-character limit.
      if (subtag.length() == 2) {
         if (iso3166.get(subtag.toUpperCase()) != null) {
            return true;
         }
         return false;
      } else if (subtag.length() > 8) {
         return false;
      }
      return true;
   }

   /**
    * Checks other subtags to have at most 8 characters.
    *
    * @param subtag a tag to check
    * @return true if ok
    */
   private static boolean checkSubtag(String subtag) {
      // Only the length is checked, so any characters, digits included, pass up to 8 of them.
      if (subtag.length() > 8) {
         return false;
      }
      return true;
   }

   // ---------------------------------------------------------------------
   // Serialization and deserialization

   public String toXML() {
      // All toXML variants write an element named "name" in the urn:uddi-org:api_v2
      // namespace through the shared NameSerializer; they differ only in the output target.
      return Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance());
   }

   /**
    * Appends to the caller's buffer instead of returning a string.
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), stringBuffer);
   }

   /**
    * Builds the element with the given DOM document and returns it.
    */
   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), document);
   }

   public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), tokenWriter);
   }

   /**
    * The map is handed to the serializer together with the writer; otherwise this is the same as
    * the overload above.
    */
   public void toXML(TokenWriter tokenWriter, Map map) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), tokenWriter, map);
   }

   public static Name fromXML(String xml) throws InvalidParameterException, WrappedException {
      // All fromXML variants expect the same element name and namespace, and cast the result of
      // the shared NameDeserializer to Name.
      return (Name)Helper.deserialize("urn:uddi-org:api_v2", "name", NameDeserializer.getInstance(), xml);
   }

   public static Name fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (Name)Helper.deserialize("urn:uddi-org:api_v2", "name", NameDeserializer.getInstance(), element);
   }

   public static Name fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (Name)Helper.deserialize("urn:uddi-org:api_v2", "name", NameDeserializer.getInstance(), reader);
   }

   public static Name fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (Name)Helper.deserialize("urn:uddi-org:api_v2", "name", NameDeserializer.getInstance(), tokenizer);
   }

   /**
    * The map is passed to the deserializer together with the tokenizer.
    */
   public static Name fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
      return (Name)Helper.deserialize("urn:uddi-org:api_v2", "name", NameDeserializer.getInstance(), tokenizer, map);
   }

   // ---------------------------------------------------------------------
   // Validation

   public void check() throws InvalidParameterException {
      // Only value is required; lang is not examined here, so its rules are enforced only by
      // setLang.
      super.check();
      if (value == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Name.value"));
      }
   }

   /** Nothing to normalize; always returns false.
    */
   public boolean normalize()
   {
      // The starting value is overwritten before use, so neither an empty lang nor an empty value
      // makes the method report the object as empty.
      boolean result = true;
      result = false;
      result = false;
      return result;
   }

   // ---------------------------------------------------------------------
   // Cloning

   public Object clone() throws CloneNotSupportedException {
      // super.clone copies both String fields by reference, and no further copying is needed
      // because String is immutable.
      Name theClone = (Name)super.clone();
      return theClone;
   }

   // ---------------------------------------------------------------------
   // Equality

   public boolean equals(Object obj) {
      // The same instance is equal at once, before any field is compared.
      if (this == obj) {
         return true;
      }
      // instanceof is false for null, so equals(null) returns false.
      if (!(obj instanceof Name)) {
         return false;
      }
      Name other = (Name)obj;
      // Both fields are compared exactly and case-sensitively, so "en" and "EN" make two
      // names unequal.
      if (lang == null ? other.lang != null : !lang.equals(other.lang)) {
         return false;
      }
      // Two null values count as equal, so two Names with null value and the same lang are equal.
      if (value == null ? other.value != null : !value.equals(other.value)) {
         return false;
      }
      return true;
   }

   // ---------------------------------------------------------------------
   // Hash code

   public int hashCode() {
      // Combines the inherited hash, then lang, then value with the multiplier 29, with null
      // counting as 0; for example, with lang null the result is 841 times the inherited hash plus
      // the hash of value.
      int result = super.hashCode();
      result = 29 * result + (lang != null ? lang.hashCode() : 0);
      result = 29 * result + (value != null ? value.hashCode() : 0);
      return result;
   }

}
