package org.garnetor.xmlrpc.header;

import javax.xml.namespace.QName;

/**
 * Describes a SOAP header a handler reads or writes: its element name or schema type,
 * the Java class of its content and the directions it travels in.
 */
public class Header {

  /**
   * Direction bit of a header of incoming messages.
   */
  public static final int IN = 1;

  /**
   * Direction bit of a header of outgoing messages.
   */
  public static final int OUT = 2;

  private QName name;
  private QName type;
  /**
   * Not checked against IN and OUT, so any int given to the constructor is returned unchanged.
   */
  private int direction;
  private Class clazz;

  /**
   * Creates a header description.
   *
   * @param name      the element name, or <code>null</code> when only the type is known
   * @param type      the schema type, or <code>null</code> when only the name is known
   * @param direction {@link #IN}, {@link #OUT} or both
   * @param clazz     the Java class of the content, or <code>null</code>
   */
  public Header(QName name, QName type, int direction, Class clazz) {
    // Nothing checks that name or type is set; both may be null together.
    this.name = name;
    this.type = type;
    this.direction = direction;
    this.clazz = clazz;
  }

  /**
   * Returns the element name, or <code>null</code>.
   */
  public QName getName() {
    return name;
  }

  /**
   * Returns the schema type, or <code>null</code>.
   */
  public QName getType() {
    return type;
  }

  /**
   * Returns the direction bits: {@link #IN} (1), {@link #OUT} (2) or both.
   */
  public int getDirection() {
    return direction;
  }

  /**
   * Returns the Java class of the content, or <code>null</code>.
   */
  public Class getClazz() {
    return clazz;
  }
}
