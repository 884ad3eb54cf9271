package org.garnetor.xml.schema;

import javax.xml.namespace.QName;

/**
 * An attribute declaration.
 */
public class Attribute extends SchemaConstruct {

  /**
   * Null until setType is called; the no-argument constructor also leaves the name null, so the
   * attribute reports itself as anonymous.
   */
  private Type type;

  /**
   * Creates an anonymous attribute, for example one that refers to a global declaration.
   */
  public Attribute() {
  }

  /**
   * Creates an attribute of the given name.
   */
  public Attribute(QName name) {
    super(name);
  }

  public ConstructType getConstructType() {
    return ConstructType.ATTRIBUTE;
  }

  /**
   * Returns the (simple) type of the attribute.
   */
  public Type getType() {
    return type;
  }

  /**
   * Sets the type of the attribute.
   */
  public void setType(Type type) {
    this.type = type;
  }
}
