/*
 * Handles approver calls by reading pending requests through RequestorApiImpl. approve deletes the
 * keys listed for deletion from the v3 tables, silently skipping unknown ones, and then drops the
 * request, while reject only drops it. Each detail lookup first checks that the request is pending
 * and names every key asked for, throwing INVALID_DATA otherwise. It then passes the call to the
 * v3 inquiry implementation and wraps any UDDIException in an ApprovalException.
 */
package com.ixretia.uddi.approval.v3;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.approval.v3.ApprovalErrorCodes;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.approval.v3.ApproverApi;
import org.ixretia.uddi.approval.v3.struct.Approve;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.approval.v3.struct.Get_businessDetail;
import org.ixretia.uddi.approval.v3.struct.Get_operationalInfo;
import org.ixretia.uddi.approval.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.approval.v3.struct.Get_tModelDetail;
import org.ixretia.uddi.approval.v3.struct.Keys;
import org.ixretia.uddi.approval.v3.struct.Reject;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.OperationalInfos;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.struct.TModelDetail;

/**
 * Stands in for the approval approver API of the registry server (the client has no in-process
 * name for it; the stand-in endpoint serves it): it reads the pending requests the requestor
 * stand-in keeps and the entities they name, as the v3 inquiry stand-in finds them. Approving a
 * request deletes the entities it asks to delete (the ones to save are already in the one store
 * of the stand-in); approving or rejecting ends the request.
 */
public class ApproverApiImpl implements ApproverApi {

    private static final ApproverApiImpl instance = new ApproverApiImpl();

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static ApproverApi getApiInstance() {
        return instance;
    }

    public void approve(Approve approve) throws ApprovalException {
        Request request = RequestorApiImpl.request(approve.getRequestId());
        Keys deletion = request.getApprovalKeys() == null ? null : request.getApprovalKeys().getKeys4Deletion();
        if (deletion != null) {
            remove("v3.business", deletion.getBusinessKeyArrayList());
            remove("v3.service", deletion.getServiceKeyArrayList());
            remove("v3.binding", deletion.getBindingKeyArrayList());
            remove("v3.tModel", deletion.getTModelKeyArrayList());
        }
        RequestorApiImpl.remove(request);
    }

    public void reject(Reject reject) throws ApprovalException {
        RequestorApiImpl.remove(RequestorApiImpl.request(reject.getRequestId()));
    }

    public RequestList findRequest(FindRequest findRequest) throws ApprovalException {
        return RequestorApiImpl.getApiInstance().findRequest(findRequest);
    }

    public Request getRequest(GetRequest getRequest) throws ApprovalException {
        return RequestorApiImpl.request(getRequest.getRequestId());
    }

    public BindingDetail get_bindingDetail(Get_bindingDetail getBindingDetail) throws ApprovalException {
        check(getBindingDetail.getRequestId(), getBindingDetail.getBindingKeyArrayList());
        try {
            return inquiry().get_bindingDetail(getBindingDetail);
        } catch (UDDIException e) {
            throw new ApprovalException(e);
        }
    }

    public BusinessDetail get_businessDetail(Get_businessDetail getBusinessDetail) throws ApprovalException {
        check(getBusinessDetail.getRequestId(), getBusinessDetail.getBusinessKeyArrayList());
        try {
            return inquiry().get_businessDetail(getBusinessDetail);
        } catch (UDDIException e) {
            throw new ApprovalException(e);
        }
    }

    public OperationalInfos get_operationalInfo(Get_operationalInfo getOperationalInfo) throws ApprovalException {
        check(getOperationalInfo.getRequestId(), getOperationalInfo.getEntityKeyArrayList());
        try {
            return inquiry().get_operationalInfo(getOperationalInfo);
        } catch (UDDIException e) {
            throw new ApprovalException(e);
        }
    }

    public ServiceDetail get_serviceDetail(Get_serviceDetail getServiceDetail) throws ApprovalException {
        check(getServiceDetail.getRequestId(), getServiceDetail.getServiceKeyArrayList());
        try {
            return inquiry().get_serviceDetail(getServiceDetail);
        } catch (UDDIException e) {
            throw new ApprovalException(e);
        }
    }

    public TModelDetail get_tModelDetail(Get_tModelDetail getTModelDetail) throws ApprovalException {
        check(getTModelDetail.getRequestId(), getTModelDetail.getTModelKeyArrayList());
        try {
            return inquiry().get_tModelDetail(getTModelDetail);
        } catch (UDDIException e) {
            throw new ApprovalException(e);
        }
    }

    private static UDDI_Inquiry_PortType inquiry() {
        return com.ixretia.uddi.inquiry.v3.InquiryApiImpl.getApiInstance();
    }

    /**
     * Checks that the request is pending and names each of the keys.
     */
    private static void check(String requestId, StringArrayList keys) throws ApprovalException {
        List named = RequestorApiImpl.keys(RequestorApiImpl.request(requestId));
        for (Iterator it = Store.each(keys); it.hasNext(); ) {
            String key = (String) it.next();
            if (!named.contains(key)) {
                throw new ApprovalException(ApprovalErrorCodes.INVALID_DATA, "request " + requestId + " does not name " + key);
            }
        }
    }

    private static void remove(String table, StringArrayList keys) {
        for (Iterator it = Store.each(keys); it.hasNext(); ) {
            Store.table(table).remove(it.next());
        }
    }
}
