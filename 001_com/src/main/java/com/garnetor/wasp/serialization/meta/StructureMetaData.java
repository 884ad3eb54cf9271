/*
 * Pairs a Java class with its schema type's namespace and local name and the metadata of its
 * members; the members array is stored as passed, not copied.
 */
package com.garnetor.wasp.serialization.meta;

public class StructureMetaData {
    public final Class javaType;
    public final String typeNamespace;
    public final String typeLocalName;

    public final MemberMetaData[] members;

    public StructureMetaData(Class type, String namespace, String localName,
    						 MemberMetaData[] members) {
        this.javaType = type;
        this.typeNamespace = namespace;
        this.typeLocalName = localName;

        this.members = members;
    }
}
