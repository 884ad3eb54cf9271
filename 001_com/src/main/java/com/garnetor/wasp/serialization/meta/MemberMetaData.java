/*
 * Immutable record of one structure member: its name plus the namespace and local name of its
 * schema type, all set by the constructor.
 */
package com.garnetor.wasp.serialization.meta;

public class MemberMetaData {
    public final String memberName;

    public final String memberTypeNamespace;

    public final String memberTypeLocalName;

    public MemberMetaData(String name, String namespace, String localName) {
        memberName = name;
        memberTypeNamespace = namespace;
        memberTypeLocalName = localName;
    }
}
