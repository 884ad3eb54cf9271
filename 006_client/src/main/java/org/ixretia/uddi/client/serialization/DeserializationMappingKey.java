/*
 * Holds an element QName together with an extended element QName so the pair can act as a key in a
 * hash map. equals and hashCode both use both fields and treat null as an ordinary value. Two keys
 * with equal QNames in both slots therefore find the same entry.
 */
package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

/**
 * Class for hold Deserialization Mapping Key
 */
public class DeserializationMappingKey
{
  protected QName element = null; // QName of element
  protected QName extendedElement = null; // QName of extended element


  public DeserializationMappingKey(QName element, QName extendedElement) {
    this.element = element;
    this.extendedElement = extendedElement;
  }


  public QName getElement() {
    return element;
  }

  /**
   * The key is mutable, so changing a field while it sits in a hash map changes its hash and
   * leaves the entry unreachable.
   */
  public void setElement(QName element) {
    this.element = element;
  }

  public QName getExtendedElement() {
    return extendedElement;
  }

  public void setExtendedElement(QName extendedElement) {
    this.extendedElement = extendedElement;
  }

  /** 
   * Equal function for two objects
   * @param o object for comparing
   * @return true or false
   */
  public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof DeserializationMappingKey)) return false;

    final DeserializationMappingKey serializationMappingKey = (DeserializationMappingKey) o;

    // Each field is compared null-safely: two nulls count as equal, while a null and a non-null
    // count as different.
    if(element != null ? !element.equals(serializationMappingKey.element) : serializationMappingKey.element != null) return false;
    if(extendedElement != null ? !extendedElement.equals(serializationMappingKey.extendedElement) : serializationMappingKey.extendedElement != null) return false;

    return true;
  }


  /**
   * Returns hash code
   */
  public int hashCode() {
    int result;
    result = (element != null ? element.hashCode() : 0);
    // With element hash h and extended hash k the result is 29*h + k; both null gives 0, and only
    // element set gives 29*h.
    result = 29 * result + (extendedElement != null ? extendedElement.hashCode() : 0);
    return result;
  }
}
