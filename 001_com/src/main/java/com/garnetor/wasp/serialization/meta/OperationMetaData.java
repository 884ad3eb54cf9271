/*
 * Describes one operation: the request and response element names and namespaces, the SOAP action,
 * the in and out member lists and the return member, all fixed at construction.
 */
package com.garnetor.wasp.serialization.meta;

public class OperationMetaData {
    public final String requestName;
    public final String responseName;

    public final String requestNamespace;
    public final String responseNamespace;

    public final String soapAction;

    /**
     * The constructor stores the caller's arrays as given, without copying, so later changes to
     * those arrays show through these final fields.
     */
    public final OperationMemberMetaData[] inMembers;
    public final OperationMemberMetaData[] outMembers;
 	public final OperationMemberMetaData returnType;

    public OperationMetaData(final String requestName,
                             final String responseName,
                             final String requestNamespace,
                             final String responseNamespace,
                             final String soapAction,
                             final OperationMemberMetaData[] inMembers,
                             final OperationMemberMetaData[] outMembers,
                             final OperationMemberMetaData returnType) {
        this.requestName = requestName;
        this.responseName = responseName;

        this.requestNamespace = requestNamespace;
        this.responseNamespace = responseNamespace;

        this.soapAction = soapAction;

        this.inMembers = inMembers;
        this.outMembers = outMembers;

        this.returnType = returnType;
    }
}
