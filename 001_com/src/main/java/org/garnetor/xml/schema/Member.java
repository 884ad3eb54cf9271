package org.garnetor.xml.schema;

import javax.xml.namespace.QName;

/**
 * An element particle: an element of a given name and type within a type.
 */
public class Member extends RepeatableSchemaConstruct {

  private Type type;
  /**
   * Held as a plain Object and null until set; nothing here checks what it holds.
   */
  private Object substitutionGroup;
  private boolean nillable;

  /**
   * Creates an element particle of the given name and type.
   */
  public Member(QName name, Type type) {
    // Delegates with nillable false, so an element built this way can never be nil.
    this(name, type, false);
  }

  /**
   * Creates an element particle of the given name and type.
   *
   * @param nillable whether the element may be nil
   */
  public Member(QName name, Type type, boolean nillable) {
    // Occurrence bounds start at 1 from the superclass; set them afterwards for optional or
    // repeated elements.
    super(name);
    this.type = type;
    this.nillable = nillable;
  }

  /**
   * Returns whether the element may be nil.
   */
  public boolean isNillable() {
    return nillable;
  }

  public ConstructType getConstructType() {
    return ConstructType.MEMBER;
  }

  /**
   * Returns the type of the element.
   */
  public Type getType() {
    return type;
  }

  /**
   * Sets the type of the element.
   */
  public void setType(Type type) {
    this.type = type;
  }

  /**
   * Returns the substitution group of the element, or <code>null</code>.
   */
  public Object getSubstitutionGroup() {
    return substitutionGroup;
  }

  /**
   * Sets the substitution group of the element.
   */
  public void setSubstitutionGroup(Object substitutionGroup) {
    this.substitutionGroup = substitutionGroup;
  }
}
