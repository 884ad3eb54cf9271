package org.ixretia.uddi.approval.management;

import org.ixretia.uddi.approval.management.struct.AddApprover;
import org.ixretia.uddi.approval.management.struct.AddRequestor;
import org.ixretia.uddi.approval.management.struct.DeleteApprover;
import org.ixretia.uddi.approval.management.struct.DeleteRequestor;
import org.ixretia.uddi.approval.management.struct.FindApprover;
import org.ixretia.uddi.approval.management.struct.FindRequestor;
import org.ixretia.uddi.approval.management.struct.PrincipalList;
import org.ixretia.uddi.approval.management.struct.Save;

/** API interface.
 */
public interface ApprovalManagementApi {

   /** Saves information about an entity.
    *
    *@param save A description of the entity to save.
    */
   void save(Save save) throws ApprovalManagementException;

   /** Adds an approver for a specified entity.
    *
    *@param addApprover A description of the approver to add.
    */
   void addApprover(AddApprover addApprover) throws ApprovalManagementException;

   /** Adds an requestor for a specified entity.
    *
    *@param addRequestor A description of the requestor to add.
    */
   void addRequestor(AddRequestor addRequestor) throws ApprovalManagementException;

   /** Deletes an approver from a specified entity.
    *
    *@param deleteApprover A description of the approver to delete.
    */
   void deleteApprover(DeleteApprover deleteApprover) throws ApprovalManagementException;

   /** Deletes an requestor from a specified entity.
    *
    *@param deleteRequestor A description of the requestor to delete.
    */
   void deleteRequestor(DeleteRequestor deleteRequestor) throws ApprovalManagementException;

   /** Finds details about approver of a specified entity.
    *
    *@param findApprover A description of the approver to find.
    *@return a list of approvers names matching a find criterion for a specified entity.
    */
   PrincipalList findApprover(FindApprover findApprover) throws ApprovalManagementException;

   /** Finds details about requestor of a specified entity.
    *
    *@param findRequestor A description of the requestor to find.
    *@return a list of requestors names matching a find criterion for a specified entity.
    */
   PrincipalList findRequestor(FindRequestor findRequestor) throws ApprovalManagementException;

}
