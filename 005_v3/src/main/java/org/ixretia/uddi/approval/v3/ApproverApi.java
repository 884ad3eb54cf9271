package org.ixretia.uddi.approval.v3;

import org.ixretia.uddi.approval.v3.struct.Approve;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.approval.v3.struct.Get_businessDetail;
import org.ixretia.uddi.approval.v3.struct.Get_operationalInfo;
import org.ixretia.uddi.approval.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.approval.v3.struct.Get_tModelDetail;
import org.ixretia.uddi.approval.v3.struct.Reject;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.OperationalInfos;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.struct.TModelDetail;

/**
* Approval API interface for approver
*/
public interface ApproverApi {

  /**
   * Approve interface.
   * @param approve 
   * @throws ApprovalException
   * 
   * @wasp.interface
   * @soap.documentation Approves request
   * 
   */
  public void approve(Approve approve) throws ApprovalException;

  /**
   * Reject interface.
   * @param reject 
   * @throws ApprovalException
   * 
   * @wasp.interface
   * @soap.documentation Rejects request
   * 
   */
  public void reject(Reject reject) throws ApprovalException;

  /**
   * Find request interface.
   * @param findRequest 
   * @throws ApprovalException
   * @return request list detail
   * 
   * @wasp.interface
   * @soap.documentation Finds list of requests
   * 
   */
  public RequestList findRequest(FindRequest findRequest) throws ApprovalException;

  /**
   * Get request interface.
   * @param getRequest 
   * @throws ApprovalException
   * @return request detail
   * 
   * @wasp.interface
   * @soap.documentation Gets request
   * 
   */
  public Request getRequest(GetRequest getRequest) throws ApprovalException;

  /**
   * Get bindingDetail interface.
   * @param getBindingDetail 
   * @throws ApprovalException
   * @return bindingDetail detail
   * 
   * @wasp.interface
   * @soap.documentation Gets existing bindingDetail
   * 
   */
  public BindingDetail get_bindingDetail(Get_bindingDetail getBindingDetail) throws ApprovalException;

  /**
   * Get businessDetail interface.
   * @param getBusinessDetail 
   * @throws ApprovalException
   * @return businessDetail detail
   * 
   * @wasp.interface
   * @soap.documentation Gets businessDetail
   * 
   */
  public BusinessDetail get_businessDetail(Get_businessDetail getBusinessDetail) throws ApprovalException;

  /**
   * Get operationalInfo interface.
   * @param getOperationalInfo 
   * @throws ApprovalException
   * @return operationalInfo detail
   * 
   * @wasp.interface
   * @soap.documentation Gets operationalInfo
   * 
   */
  public OperationalInfos get_operationalInfo(Get_operationalInfo getOperationalInfo) throws ApprovalException;

  /**
   * Get serviceDetail interface.
   * @param getServiceDetail 
   * @throws ApprovalException
   * @return serviceDetail detail
   * 
   * @wasp.interface
   * @soap.documentation Gets serviceDetail
   * 
   */
  public ServiceDetail get_serviceDetail(Get_serviceDetail getServiceDetail) throws ApprovalException;

  /**
   * Get tModelDetail interface.
   * @param getTModelDetail 
   * @throws ApprovalException
   * @return tModelDetail detail
   * 
   * @wasp.interface
   * @soap.documentation Gets tModelDetail
   * 
   */
  public TModelDetail get_tModelDetail(Get_tModelDetail getTModelDetail) throws ApprovalException;
}
