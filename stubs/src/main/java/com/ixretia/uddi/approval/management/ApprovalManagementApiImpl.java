package com.ixretia.uddi.approval.management;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.approval.management.ApprovalManagementApi;
import org.ixretia.uddi.approval.management.ApprovalManagementErrorCodes;
import org.ixretia.uddi.approval.management.ApprovalManagementException;
import org.ixretia.uddi.approval.management.struct.AddApprover;
import org.ixretia.uddi.approval.management.struct.AddRequestor;
import org.ixretia.uddi.approval.management.struct.DeleteApprover;
import org.ixretia.uddi.approval.management.struct.DeleteRequestor;
import org.ixretia.uddi.approval.management.struct.FindApprover;
import org.ixretia.uddi.approval.management.struct.FindRequestor;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.struct.PrincipalList;
import org.ixretia.uddi.approval.management.struct.Save;

/**
 * Stands in for the approval management API of the registry server (the client has no in-process
 * name for it; the stand-in endpoint serves it): the approvers and, for each of them, the
 * requestors whose requests it approves are kept in the shared {@link Store}, where the requestor
 * stand-in finds them. Finds return the principals whose name matches.
 */
public class ApprovalManagementApiImpl implements ApprovalManagementApi {

    private static final ApprovalManagementApiImpl instance = new ApprovalManagementApiImpl();

    /** approver name to approver */
    private final Map approvers = Store.table("approval.approver");

    /** pairs of approver and requestor, as Principal[2] */
    private final List requestors = Store.list("approval.requestor");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static ApprovalManagementApi getApiInstance() {
        return instance;
    }

    /**
     * Tells whether a principal is a requestor of some approver.
     * @param name the principal name
     * @return true when an approver has it as a requestor
     */
    public static boolean isRequestor(String name) {
        synchronized (instance.requestors) {
            for (Iterator it = instance.requestors.iterator(); it.hasNext(); ) {
                if (((Principal[]) it.next())[1].getValue().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the approver with exactly the given requestors.
     */
    public void save(Save save) throws ApprovalManagementException {
        Principal approver = save.getApprover();
        deleteRequestors(approver.getValue(), null);
        approvers.put(approver.getValue(), approver);
        for (Iterator it = Store.each(save.getRequestorArrayList()); it.hasNext(); ) {
            requestors.add(new Principal[] {approver, (Principal) it.next()});
        }
    }

    public void addApprover(AddApprover addApprover) throws ApprovalManagementException {
        approvers.put(addApprover.getApprover().getValue(), addApprover.getApprover());
    }

    public void addRequestor(AddRequestor addRequestor) throws ApprovalManagementException {
        Principal approver = approver(addRequestor.getApprover().getValue());
        deleteRequestors(approver.getValue(), addRequestor.getRequestor().getValue());
        requestors.add(new Principal[] {approver, addRequestor.getRequestor()});
    }

    /**
     * Deletes the approver with its requestors.
     */
    public void deleteApprover(DeleteApprover deleteApprover) throws ApprovalManagementException {
        String name = approver(deleteApprover.getApprover().getValue()).getValue();
        deleteRequestors(name, null);
        approvers.remove(name);
    }

    public void deleteRequestor(DeleteRequestor deleteRequestor) throws ApprovalManagementException {
        String name = approver(deleteRequestor.getApprover().getValue()).getValue();
        if (!deleteRequestors(name, deleteRequestor.getRequestor().getValue())) {
            throw new ApprovalManagementException(ApprovalManagementErrorCodes.UNKNOWN_USER,
                    deleteRequestor.getRequestor().getValue() + " is no requestor of " + name);
        }
    }

    public PrincipalList findApprover(FindApprover findApprover) throws ApprovalManagementException {
        PrincipalList list = new PrincipalList();
        for (Iterator it = approvers.values().iterator(); it.hasNext(); ) {
            Principal approver = (Principal) it.next();
            if (Store.matches(findApprover.getApproverName(), approver.getValue())) {
                list.addPrincipal(approver);
            }
        }
        return list;
    }

    /**
     * Returns the requestors whose name matches, of the approvers whose name matches.
     */
    public PrincipalList findRequestor(FindRequestor findRequestor) throws ApprovalManagementException {
        PrincipalList list = new PrincipalList();
        synchronized (requestors) {
            for (Iterator it = requestors.iterator(); it.hasNext(); ) {
                Principal[] pair = (Principal[]) it.next();
                if (Store.matches(findRequestor.getApproverName(), pair[0].getValue())
                        && Store.matches(findRequestor.getRequestorName(), pair[1].getValue())) {
                    list.addPrincipal(pair[1]);
                }
            }
        }
        return list;
    }

    /**
     * Returns the approver of the name.
     * @throws ApprovalManagementException UNKNOWN_USER for a name of no approver
     */
    private Principal approver(String name) throws ApprovalManagementException {
        Principal approver = name == null ? null : (Principal) approvers.get(name);
        if (approver == null) {
            throw new ApprovalManagementException(ApprovalManagementErrorCodes.UNKNOWN_USER, "unknown approver: " + name);
        }
        return approver;
    }

    /**
     * Deletes the given requestor of the approver, or all of them for null; tells whether any was.
     */
    private boolean deleteRequestors(String approver, String requestor) {
        boolean deleted = false;
        synchronized (requestors) {
            for (Iterator it = requestors.iterator(); it.hasNext(); ) {
                Principal[] pair = (Principal[]) it.next();
                if (pair[0].getValue().equals(approver) && (requestor == null || pair[1].getValue().equals(requestor))) {
                    it.remove();
                    deleted = true;
                }
            }
        }
        return deleted;
    }
}
