package org.garnetor.xml.schema;

import javax.xml.namespace.QName;

/**
 * A schema construct that may occur several times (<code>minOccurs</code>,
 * <code>maxOccurs</code>). Both default to 1; -1 stands for unbounded.
 */
public abstract class RepeatableSchemaConstruct extends SchemaConstruct {

  /**
   * The default of 1 and 1 means exactly once, matching the XML schema default when minOccurs and
   * maxOccurs are absent.
   */
  private int minOccurs = 1;
  private int maxOccurs = 1;

  /**
   * Creates an anonymous construct.
   */
  protected RepeatableSchemaConstruct() {
  }

  /**
   * Creates a construct of the given name.
   */
  protected RepeatableSchemaConstruct(QName name) {
    super(name);
  }

  /**
   * Returns the minimal number of occurrences.
   */
  public int getMinOccurs() {
    return minOccurs;
  }

  /**
   * Sets the minimal number of occurrences.
   */
  public void setMinOccurs(int minOccurs) {
    this.minOccurs = minOccurs;
  }

  /**
   * Returns the maximal number of occurrences, -1 for unbounded.
   */
  public int getMaxOccurs() {
    return maxOccurs;
  }

  /**
   * Sets the maximal number of occurrences, -1 for unbounded.
   */
  public void setMaxOccurs(int maxOccurs) {
    // No check is made; test for -1 before comparing, since -1 is smaller than any real bound.
    this.maxOccurs = maxOccurs;
  }
}
