package com.ixretia.uddi.approval.v3;

import com.ixretia.uddi.approval.management.ApprovalManagementApiImpl;
import com.ixretia.uddi.standin.Store;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.ApprovalErrorCodes;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.approval.v3.RequestorApi;
import org.ixretia.uddi.approval.v3.struct.CancelRequest;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.struct.Keys;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.approval.v3.struct.RequestInfo;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.approval.v3.struct.Synchronize;

/**
 * Stands in for the approval requestor API of the registry server (the client has no in-process
 * name for it; the stand-in endpoint serves it): a request for approval of the entities to save
 * and delete gets a generated id and is kept in the shared {@link Store} as pending until the
 * approver stand-in approves or rejects it, or the requestor cancels it. The staging and the
 * discovery registry are the one store of the stand-in, so a synchronization has nothing to copy;
 * it only checks that the requestor is one the approval management stand-in keeps.
 */
public class RequestorApiImpl implements RequestorApi {

    private static final RequestorApiImpl instance = new RequestorApiImpl();

    /** request id to pending request */
    private final Map requests = Store.table("approval.request");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static RequestorApi getApiInstance() {
        return instance;
    }

    public Request requestApprover(RequestApprover requestApprover) throws ApprovalException {
        try {
            Request request = new Request(Store.newKey("request:"), requestApprover.getRequestorName(), new Date(),
                    requestApprover.getApprovalKeys(), requestApprover.getMessage());
            requests.put(request.getRequestId(), request);
            return request;
        } catch (InvalidParameterException e) {
            throw new ApprovalException(e);
        }
    }

    public void cancelRequest(CancelRequest cancelRequest) throws ApprovalException {
        requests.remove(request(cancelRequest.getRequestId()).getRequestId());
    }

    /**
     * Returns the pending requests whose requestor name matches.
     */
    public RequestList findRequest(FindRequest findRequest) throws ApprovalException {
        RequestList list = new RequestList();
        try {
            for (Iterator it = requests.values().iterator(); it.hasNext(); ) {
                Request request = (Request) it.next();
                if (Store.matches(findRequest.getRequestorName(), request.getRequestorName())) {
                    list.addRequestInfo(new RequestInfo(request.getRequestId(), request.getRequestorName(), request.getTime()));
                }
            }
        } catch (InvalidParameterException e) {
            throw new ApprovalException(e);
        }
        return list;
    }

    public Request getRequest(GetRequest getRequest) throws ApprovalException {
        return request(getRequest.getRequestId());
    }

    public void synchronize(Synchronize synchronize) throws ApprovalException {
        if (!ApprovalManagementApiImpl.isRequestor(synchronize.getRequestorName())) {
            throw new ApprovalException(ApprovalErrorCodes.UNKNOWN_USER, "unknown requestor: " + synchronize.getRequestorName());
        }
    }

    /**
     * Returns the pending request of the id.
     * @param requestId the request id
     * @return the request
     * @throws ApprovalException INVALID_DATA for an id of no pending request
     */
    static Request request(String requestId) throws ApprovalException {
        Request request = requestId == null ? null : (Request) instance.requests.get(requestId);
        if (request == null) {
            throw new ApprovalException(ApprovalErrorCodes.INVALID_DATA, "no pending request " + requestId);
        }
        return request;
    }

    /**
     * Removes a request from the pending ones.
     * @param request the request
     */
    static void remove(Request request) {
        instance.requests.remove(request.getRequestId());
    }

    /**
     * Returns the entity keys a request names, to save and to delete.
     * @param request the request
     * @return the keys
     */
    static List keys(Request request) {
        List keys = new ArrayList();
        if (request.getApprovalKeys() != null) {
            keys(request.getApprovalKeys().getKeys4Saving(), keys);
            keys(request.getApprovalKeys().getKeys4Deletion(), keys);
        }
        return keys;
    }

    private static void keys(Keys keys, List into) {
        if (keys != null) {
            for (Iterator it = Store.each(keys.getBusinessKeyArrayList()); it.hasNext(); ) {
                into.add(it.next());
            }
            for (Iterator it = Store.each(keys.getServiceKeyArrayList()); it.hasNext(); ) {
                into.add(it.next());
            }
            for (Iterator it = Store.each(keys.getBindingKeyArrayList()); it.hasNext(); ) {
                into.add(it.next());
            }
            for (Iterator it = Store.each(keys.getTModelKeyArrayList()); it.hasNext(); ) {
                into.add(it.next());
            }
        }
    }
}
