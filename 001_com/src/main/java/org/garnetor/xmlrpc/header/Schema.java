package org.garnetor.xmlrpc.header;

/**
 * A schema a handler needs for its headers: its target namespace and where it is found.
 */
public class Schema {

  private String namespace;
  private String location;

  /**
   * Creates a schema description.
   */
  public Schema(String namespace, String location) {
    // Neither value is checked; nulls reach the getters as they were given.
    this.namespace = namespace;
    this.location = location;
  }

  /**
   * Returns the target namespace of the schema.
   */
  public String getNamespace() {
    return namespace;
  }

  /**
   * Returns the location of the schema.
   */
  public String getLocation() {
    return location;
  }
}
