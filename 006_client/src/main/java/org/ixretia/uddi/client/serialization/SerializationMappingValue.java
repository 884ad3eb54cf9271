/*
 * Pairs a Serializer with the element QName it writes. Equality and hashing cover both fields and
 * accept nulls, so instances can act as map keys or set members.
 */
package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

public class SerializationMappingValue {

    protected Serializer serializer = null;
    protected QName element = null;

    public SerializationMappingValue(Serializer serializer,QName element){
        this.serializer = serializer;
        this.element = element;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    /**
     * Changing either field changes the hash code, so a value must not be mutated while held in a
     * hash-based collection.
     */
    public void setSerializer(Serializer serializer) {
        this.serializer = serializer;
    }

    public QName getElement() {
        return element;
    }

    public void setElement(QName element) {
        this.element = element;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SerializationMappingValue)) return false;

        final SerializationMappingValue serializationMappingValue = (SerializationMappingValue) o;

        // Two null fields count as equal, one null and one set as different.
        if (element != null ? !element.equals(serializationMappingValue.element) : serializationMappingValue.element != null) return false;
        if (serializer != null ? !serializer.equals(serializationMappingValue.serializer) : serializationMappingValue.serializer != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (serializer != null ? serializer.hashCode() : 0);
        // Combines as 29 times the serializer hash plus the element hash; with both null the
        // result is 0.
        result = 29 * result + (element != null ? element.hashCode() : 0);
        return result;
    }
}
