package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

/**
 * Class for hold Serialization Mapping Key
 */
public class SerializationMappingKey
{
  /**
   * Both fields take part in equals and hashCode. Either may be null.
   */
  protected String className = null; // name of serialized class
  protected QName element = null; // QName of element


  /**
   * Neither argument is checked. A null class name or element is stored as given and matches only
   * another null.
   */
  public SerializationMappingKey(String className, QName element) {
    this.className = className;
    this.element = element;
  }

  /** 
   * Equal function for two objects
   * @param o object for comparing
   * @return true or false
   */
  public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof SerializationMappingKey)) return false;

    final SerializationMappingKey serializationMappingKey = (SerializationMappingKey) o;

    // Each field is compared with equals when set. When a field is null, the other key's field
    // must also be null.
    if(className != null ? !className.equals(serializationMappingKey.className) : serializationMappingKey.className != null) return false;
    if(element != null ? !element.equals(serializationMappingKey.element) : serializationMappingKey.element != null) return false;

    return true;
  }


  /**
   * Returns hash code
   */
  public int hashCode() {
    int result;
    result = (className != null ? className.hashCode() : 0);
    // A key's fields must not change while it sits in a map, because they feed this value.
    // Example: class hash 3 and element hash 4 give 29*3+4 = 91. Two nulls give 0.
    result = 29 * result + (element != null ? element.hashCode() : 0);
    return result;
  }
}
