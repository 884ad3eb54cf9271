/*
 * Holds one operation member, used for the in list, the out list or the return value: its name and
 * its schema type's namespace and local name, fixed at construction.
 */
package com.garnetor.wasp.serialization.meta;

public class OperationMemberMetaData {
    public final String memberName;

    public final String memberTypeNamespace;

    public final String memberTypeLocalName;

    public OperationMemberMetaData(String name, String namespace, String localName) {
        memberName = name;
        memberTypeNamespace = namespace;
        memberTypeLocalName = localName;
    }
}
