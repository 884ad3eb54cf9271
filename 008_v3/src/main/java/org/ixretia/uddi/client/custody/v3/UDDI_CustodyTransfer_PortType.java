/*
 * Declares the four custody-transfer operations that the stub's dynamic proxy implements. Each
 * operation takes one request structure and reports failure through the v3 UDDIException.
 */
package org.ixretia.uddi.client.custody.v3;

public interface UDDI_CustodyTransfer_PortType {

    public org.ixretia.uddi.client.v3.struct.DispositionReport transfer_custody(org.ixretia.uddi.client.custody.v3.struct.Transfer_custody req_transfer_custody) throws org.ixretia.uddi.client.v3.UDDIException;

    public org.ixretia.uddi.client.v3.struct.DispositionReport transfer_entities(org.ixretia.uddi.client.custody.v3.struct.Transfer_entities req_transfer_entities) throws org.ixretia.uddi.client.v3.UDDIException;

    /**
     * This is the one operation that returns a TransferToken; the other three return a
     * DispositionReport.
     */
    public org.ixretia.uddi.client.custody.v3.struct.TransferToken get_transferToken(org.ixretia.uddi.client.custody.v3.struct.Get_transferToken req_get_transferToken) throws org.ixretia.uddi.client.v3.UDDIException;

    public org.ixretia.uddi.client.v3.struct.DispositionReport discard_transferToken(org.ixretia.uddi.client.custody.v3.struct.Discard_transferToken req_discard_transferToken) throws org.ixretia.uddi.client.v3.UDDIException;


}
