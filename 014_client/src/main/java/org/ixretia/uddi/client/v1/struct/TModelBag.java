/*
 * Holds a bag of tModel keys and keeps each key in a validated form. addTModelKey appends one key
 * and setTModelKeyArrayList replaces the whole list; both trim each key, cut or reject over-long
 * keys depending on the current UDDI version, and require a "uuid:" prefix followed by a
 * hyphenated hexadecimal body. The toXML and fromXML overloads hand the object to Helper with the
 * "urn:uddi-org:api" namespace, the "tModelBag" element name and the shared serializer or
 * deserializer. check then requires at least one key, while normalize, clone, equals and hashCode
 * all work on the single key list.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.TModelBagDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelBagSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelBag extends UDDIObject implements Cloneable, Serializable
{
  /**
   * Null until the first addTModelKey or setTModelKeyArrayList call; check rejects the object
   * while it is null or empty.
   */
  protected StringArrayList tModelKeyArrayList;


  public TModelBag() {
  }


  /**
   * Goes through the setter, so a null list or any malformed key throws here instead of being
   * stored.
   */
  public TModelBag(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
    setTModelKeyArrayList(tModelKeyArrayList);
  }


  /**
   * A null key throws, but a key that is blank after trimming is still appended, as the empty
   * string, with no further checks.
   */
  public void addTModelKey(String item) throws InvalidParameterException {
    if (item == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
    }
    // checks for the key
    item = item.trim();
    if (item.length() != 0) {
      // if too long : error or substring, depending on the version
      if (item.length() > Constants.L_TMODEL_KEY[0]) {
        // Versions -1 and 0 reject an over-long key; any other version cuts it to L_TMODEL_KEY[0]
        // characters, and the cut key is then validated like any other.
        switch(UDDIVersion.getCurrentVersion()) {
        case -1:
        case 0:
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
        default :
          item = item.substring(0, Constants.L_TMODEL_KEY[0]);
        }
      }
      // if doesn't start with "uuid:" : error
      String tmpitem = item.toLowerCase();
      // The prefix test uses the lowercased copy, so "UUID:" and "Uuid:" pass too.
      if (!tmpitem.startsWith("uuid:")) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
      }
      // else
      char[] ch = item.substring(5).toCharArray();
      // if wrong length : error
      if (ch.length != Constants.L_UUID[0]) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
      } else {
        // The body after the five-character prefix must be exactly L_UUID[0] characters long.
        // Indexes 8, 13, 18 and 23 must be '-' and every other index a hexadecimal digit of either
        // case. For example, a body whose first group has nine hex digits puts a digit at index 8
        // and fails there, with the raw key as the exception message.
        for (int i = 0; i < ch.length; i++) {
          switch (i) {
            case 8:
            case 13:
            case 18:
            case 23:
              if (ch[i] != '-') {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
              }
              break;
            default:
              if (!((ch[i] >= '0' && ch[i] <= '9') ||
                    (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F'))) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
              }
          }
        }
      }
      // at least the key is ok
      if (Constants.SERVER_FLAG == 1) {
        // Only when SERVER_FLAG is 1 is the lowercased form kept; otherwise the key is stored in
        // the caller's case, already trimmed and possibly truncated.
        item = tmpitem;
      }
    } else {
      item = "";
    }
    // The list is created lazily so that a bag built with the no-argument constructor can collect
    // keys one at a time.
    if (tModelKeyArrayList == null) {
      tModelKeyArrayList = new StringArrayList();
    }
    tModelKeyArrayList.add(item);
  }

  public StringArrayList getTModelKeyArrayList() {
    return tModelKeyArrayList;
  }

  /**
   * Applies the same rules as addTModelKey to every entry, but collects the results in a fresh
   * list that is assigned only after the loop. One bad key therefore throws and leaves the current
   * list untouched, and the caller's list object itself is not the one stored.
   */
  public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
    if (tModelKeyArrayList == null) {
      throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
    }
    // checks for the items
    if (tModelKeyArrayList != null) {
      // Entries are read through the iterator, and the trimmed, truncated or lowercased forms are
      // stored in a new list.
      StringArrayList normalized = new StringArrayList();
      for (StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator(); iterator.hasNext(); ) {
        String item = iterator.next();
        item = item.trim();
        // Blank entries are kept as empty strings, so the normalized list has one entry for each
        // input entry.
        if (item.length() == 0) {
          normalized.add("");
          continue;
        }
        // if too long : error or substring, depending on the version
        if (item.length() > Constants.L_TMODEL_KEY[0]) {
          switch (UDDIVersion.getCurrentVersion()) {
            case -1:
            case 0:
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
            default:
              item = item.substring(0, Constants.L_TMODEL_KEY[0]);
          }
        }
        // if doesn't start with "uuid:" : error
        String tmpitem = item.toLowerCase();
        if (!tmpitem.startsWith("uuid:")) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
        }
        // else
        char[] ch = item.substring(5).toCharArray();
        // if wrong length : error
        if (ch.length != Constants.L_UUID[0]) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
        } else {
          for (int i = 0; i < ch.length; i++) {
            switch (i) {
              case 8:
              case 13:
              case 18:
              case 23:
                if (ch[i] != '-') {
                  throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                }
                break;
              default:
                if (!((ch[i] >= '0' && ch[i] <= '9') ||
                  (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F'))) {
                  throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                }
            }
          }
        }
        // at least the key is ok
        if (Constants.SERVER_FLAG == 1) {
          item = tmpitem;
        }
        normalized.add(item);
      }
      tModelKeyArrayList = normalized;
    }
    this.tModelKeyArrayList = tModelKeyArrayList;
  }


  //-- SERIALIZATION HELPER METHODS -----------------------------------------

  public String toXML() {
    // Each serialization overload differs only in the target passed to Helper: a returned string,
    // an appended buffer, a DOM element, a writer, or a token writer with an optional mapping.
    return Helper.serialize(this, "urn:uddi-org:api", "tModelBag", TModelBagSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelBag", TModelBagSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "tModelBag", TModelBagSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelBag", TModelBagSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelBag", TModelBagSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelBag", TModelBagSerializer.getInstance(), tokenWriter, mapping);
  }

  public static TModelBag fromXML(String string) throws InvalidParameterException, WrappedException {
    // The deserializer's result is cast to TModelBag; the overloads differ only in the input
    // source.
    return (TModelBag) Helper.deserialize("urn:uddi-org:api", "tModelBag", TModelBagDeserializer.getInstance(), string);
  }

  public static TModelBag fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (TModelBag) Helper.deserialize("urn:uddi-org:api", "tModelBag", TModelBagDeserializer.getInstance(), element);
  }

  public static TModelBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (TModelBag) Helper.deserialize("urn:uddi-org:api", "tModelBag", TModelBagDeserializer.getInstance(), reader);
  }

  public static TModelBag fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (TModelBag) Helper.deserialize("urn:uddi-org:api", "tModelBag", TModelBagDeserializer.getInstance(), tokenizer);
  }

  public static TModelBag fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (TModelBag) Helper.deserialize("urn:uddi-org:api", "tModelBag", TModelBagDeserializer.getInstance(), tokenizer, mapping);
  }


  //-- DATA CHECKING METHODS ------------------------------------------------

  public void check() throws InvalidParameterException {
    super.check();
    // super.check runs first, so its failures are reported before a missing or empty key list.
    if (tModelKeyArrayList == null || tModelKeyArrayList.size() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelBag.tModelKeyArrayList"));
    }
    // tModelKeyArrayList is StringArrayList not requiring complex check
  }


  //-- HELPER METHODS -------------------------------------------------------

  public boolean normalize() {
    boolean result = true;
    if (tModelKeyArrayList != null) {
      // When the list's own normalize returns true, the list is dropped to null and this bag
      // reports true. A null list also yields true; any other outcome yields false.
      if (tModelKeyArrayList.normalize()) {
        tModelKeyArrayList = null;
      } else {
        result = false;
      }
    }
    return result;
  }


  public Object clone() throws CloneNotSupportedException {
    TModelBag theClone = (TModelBag) super.clone();
    if (tModelKeyArrayList != null) {
      // The list is replaced by its own clone rather than the reference that super.clone carries
      // over.
      theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
    }
    return theClone;
  }


  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TModelBag)) {
      return false;
    }
    TModelBag other = (TModelBag) o;
    // Two bags are equal when both key lists are null or the lists are equal; nothing from the
    // superclass takes part.
    if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null) return false;
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Mixes the superclass hash with the list's hash using multiplier 29; a null list contributes
    // 0.
    result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
    return result;
  }
}
