package org.garnetor.xml;

/**
 * Container for one token read from a Tokenizer: its kind, the name of the element and the
 * attributes of a start tag. The attribute objects are reused when the token is filled again, so
 * callers copy an attribute (Attribute.writeTo) when they keep it past the next read.
 */
public class Token {
  private static final int INITIAL_ATTR_ARRAY_SIZE = 8;

  /**
   * Kind of the token, one of the Tokenizer codes (UNKNOWN .. CONTENT).
   */
  public byte type;

  /**
   * Local name of the started or ended element.
   */
  public String localName;

  /**
   * Namespace URI of the element, "" or null when it has none.
   */
  public String uri;

  /**
   * Prefix of the element name, "" for none.
   */
  public String prefix;
  /**
   * The array grows but never shrinks. Slots past attributeCount keep old Attribute objects for
   * reuse.
   */
  private Attribute[] attributes = new Attribute[INITIAL_ATTR_ARRAY_SIZE];
  private int attributeCount;

  /**
   * Creates an empty token of the unknown kind.
   */
  public Token() {
  }

  /**
   * Returns the number of attributes of the start tag, namespace declarations not counted.
   */
  public int getAttributeCount() {
    return attributeCount;
  }

  /**
   * Returns the attribute at the given position.
   */
  public Attribute getAttribute(int index) {
    // The check is against the count, not the array length. This keeps stale slots from a former
    // fill out of reach.
    if (index >= attributeCount) {
      throw new ArrayIndexOutOfBoundsException(index);
    }

    return attributes[index];
  }

  /**
   * Adds an attribute to the token. The Attribute object of a former fill is reused.
   */
  public void addAttribute(String uri, String localName, String prefix,
                           String value) {
    // When full, the capacity doubles: 8, 16, 32.
    if (attributeCount == attributes.length) {
      Attribute[] newArray = new Attribute[attributes.length * 2];
      System.arraycopy(attributes, 0, newArray, 0, attributes.length);
      attributes = newArray;
    }

    // Reusing the object means an Attribute taken from an earlier fill now shows this one's
    // values.
    Attribute attr = attributes[attributeCount];

    if (attr == null) {
      attr = new Attribute();
      attributes[attributeCount] = attr;
    }

    // Null uri and prefix are stored as "", so qName and equality tests never see null.
    attr.uri = (uri == null) ? "" : uri;
    attr.localName = localName;
    attr.prefix = (prefix == null) ? "" : prefix;
    // Prefix "xsi" with local name "type" gives "xsi:type". Without a prefix the qName is just
    // "type".
    attr.qName = attr.prefix.equals("") ? localName
                                        : (attr.prefix + ":" + localName);
    attr.value = value;
    attributeCount++;
  }

  /**
   * Resets the kind, the name and the attributes.
   */
  public void clear() {
    type = Tokenizer.UNKNOWN;
    localName = null;
    uri = null;
    prefix = null;
    // Only the count is reset. The Attribute objects stay for the next fill.
    attributeCount = 0;
  }

  /**
   * Describes the token for messages, for example "start-token {urn:x}a 'b'='1'".
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    // A type outside the known codes is printed as "type 7".
    if ((type >= 0) && (type < Tokenizer.typeNames.length)) {
      buf.append(Tokenizer.typeNames[type]);
    } else {
      buf.append("type " + type);
    }

    if (localName != null) {
      buf.append(' ');

      // A null or empty namespace is left out instead of printing "{}".
      if ((uri != null) && !uri.equals("")) {
        buf.append('{').append(uri).append('}');
      }

      buf.append(localName);
    }

    for (int i = 0; i < attributeCount; i++) {
      buf.append(attributes[i].toString());
    }

    return buf.toString();
  }
}
