package org.ixretia.uddi.approval.v3;

import org.ixretia.uddi.approval.v3.struct.CancelRequest;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.approval.v3.struct.Synchronize;

/**
* Approval API interface for requestor
*/
public interface RequestorApi {

  /**
   * Request approve interface.
   * @param requestApprover 
   * @throws ApprovalException
   * @return request result
   * 
   * @wasp.interface
   * @soap.documentation Sends approve request to approver
   * 
   */
  public Request requestApprover(RequestApprover requestApprover) throws ApprovalException;

  /**
   * Cancel request interface.
   * @param cancelRequest 
   * @throws ApprovalException
   * 
   * @wasp.interface
   * @soap.documentation Cancels approve request
   * 
   */
  public void cancelRequest(CancelRequest cancelRequest) throws ApprovalException;

  /**
   * Find requests interface.
   * @param findRequest 
   * @throws ApprovalException
   * @return request list
   * 
   * @wasp.interface
   * @soap.documentation Finds approve requests
   * 
   */
  public RequestList findRequest(FindRequest findRequest) throws ApprovalException;

  /**
   * Get request interface.
   * @param getRequest 
   * @throws ApprovalException
   * @return request
   * 
   * @wasp.interface
   * @soap.documentation Gets approve request
   * 
   */
  public Request getRequest(GetRequest getRequest) throws ApprovalException;

  /**
   * Synchronize interface.
   * @param synchronize 
   * @throws ApprovalException
   * 
   * @wasp.interface
   * @soap.documentation Synchronizes requests between server and repository
   * 
   */
  public void synchronize(Synchronize synchronize) throws ApprovalException;
}
