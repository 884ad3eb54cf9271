/*
 * Records one parsed start element: its name and namespace, its attributes, and the namespace
 * declarations made on it, in arrays that grow as entries are added.
 */
package org.garnetor.xml;

class StartElementHolder {
  private static final int INITIAL_ATTR_ARRAY_SIZE = 8;
  private static final int ATTR_ARRAY_INCREMENT = 4;
  private static final int INITIAL_NSR_ARRAY_SIZE = 8;
  private static final int NSR_ARRAY_INCREMENT = 8;
  public String localname;
  public String namespace;
  public Attribute[] attributes;
  public int attributesCount;
  /**
   * Prefixes and namespace URIs sit in alternating slots, so namespacesCount counts strings, which
   * is twice the number of declarations.
   */
  public String[] definedNamespaces;
  public int namespacesCount;
  public int[] parentNSStackPos = new int[2];
  public int[] rParentNSStackPos = new int[2];
  public int parentElementPos;
  public int rParentElementPos;

  public StartElementHolder(String localname, String namespace) {
    this.localname = localname;
    this.namespace = namespace;
    attributes = new Attribute[INITIAL_ATTR_ARRAY_SIZE];
    definedNamespaces = new String[INITIAL_NSR_ARRAY_SIZE * 2];
  }

  public void addAttribute(String name, String namespace,
                           String prefix, String value) {
    // A full array grows by four slots, and the existing attributes are copied across.
    if (attributesCount == attributes.length) {
      Attribute[] newArray =
        new Attribute[attributes.length + ATTR_ARRAY_INCREMENT];
      System.arraycopy(attributes, 0, newArray, 0, attributes.length);
      attributes = newArray;
    }

    Attribute newAttr = new Attribute();
    newAttr.localName = name;
    newAttr.uri = namespace;
    newAttr.prefix = prefix;
    // Joins the prefix and the local name, so soap and Body give soap:Body; a null or empty prefix
    // gives the bare local name.
    newAttr.qName = (prefix == null || prefix.equals("")) ? name
                                                          : (prefix + ":"
      + name);
    newAttr.value = value;

    attributes[attributesCount++] = newAttr;
  }

  public void addNamespace(String prefix, String namespace) {
    // The array starts with room for eight declarations and grows by eight more; the count stays
    // even, so a full array is caught before either slot is written.
    if (namespacesCount == definedNamespaces.length) {
      String[] newArray =
        new String[definedNamespaces.length + NSR_ARRAY_INCREMENT * 2];
      System.arraycopy(definedNamespaces, 0, newArray, 0,
        definedNamespaces.length);
      definedNamespaces = newArray;
    }

    definedNamespaces[namespacesCount++] = prefix;
    definedNamespaces[namespacesCount++] = namespace;
  }
}
