/*
 * Declares the sixteen publishing operations of the version 2.0 client; each takes one request
 * struct, returns one result struct and declares the v2 UDDIException. UDDIPublishStub makes this
 * interface into a dynamic proxy backed by a service URL or a ServiceClient, and its getInstance()
 * can instead load a named implementation. The result types fall into three groups:
 * DispositionReport for add, delete and discard calls, detail structs for save calls that match
 * the Inquire get_ results, and dedicated structs for the remaining get_ and set_ calls.
 */
package org.ixretia.uddi.client.v2;

/**
 * Publish interface for WASP UDDI client.
 */
public interface Publish {

        /**
         * This call and every delete_ and discard_ call return only a DispositionReport, so their
         * outcome is read from that report's results rather than from a returned entity.
         */
        public org.ixretia.uddi.client.v2.struct.DispositionReport add_publisherAssertions(org.ixretia.uddi.client.v2.struct.Add_publisherAssertions body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.DispositionReport delete_binding(org.ixretia.uddi.client.v2.struct.Delete_binding body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.DispositionReport delete_business(org.ixretia.uddi.client.v2.struct.Delete_business body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.DispositionReport delete_publisherAssertions(org.ixretia.uddi.client.v2.struct.Delete_publisherAssertions body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.DispositionReport delete_service(org.ixretia.uddi.client.v2.struct.Delete_service body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.DispositionReport delete_tModel(org.ixretia.uddi.client.v2.struct.Delete_tModel body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.DispositionReport discard_authToken(org.ixretia.uddi.client.v2.struct.Discard_authToken body) throws org.ixretia.uddi.client.v2.UDDIException;
        /**
         * The get_ calls here each return their own struct type, none of which is shared with the
         * Inquire interface.
         */
        public org.ixretia.uddi.client.v2.struct.AssertionStatusReport get_assertionStatusReport(org.ixretia.uddi.client.v2.struct.Get_assertionStatusReport body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.AuthToken get_authToken(org.ixretia.uddi.client.v2.struct.Get_authToken body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.PublisherAssertions get_publisherAssertions(org.ixretia.uddi.client.v2.struct.Get_publisherAssertions body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.RegisteredInfo get_registeredInfo(org.ixretia.uddi.client.v2.struct.Get_registeredInfo body) throws org.ixretia.uddi.client.v2.UDDIException;
        /**
         * The save_ calls return BindingDetail, BusinessDetail, ServiceDetail or TModelDetail, the
         * same types the matching Inquire get_ methods return.
         */
        public org.ixretia.uddi.client.v2.struct.BindingDetail save_binding(org.ixretia.uddi.client.v2.struct.Save_binding body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.BusinessDetail save_business(org.ixretia.uddi.client.v2.struct.Save_business body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.ServiceDetail save_service(org.ixretia.uddi.client.v2.struct.Save_service body) throws org.ixretia.uddi.client.v2.UDDIException;
        public org.ixretia.uddi.client.v2.struct.TModelDetail save_tModel(org.ixretia.uddi.client.v2.struct.Save_tModel body) throws org.ixretia.uddi.client.v2.UDDIException;
        /**
         * Returns PublisherAssertions, the same type as get_publisherAssertions, whereas
         * add_publisherAssertions and delete_publisherAssertions return only a DispositionReport.
         */
        public org.ixretia.uddi.client.v2.struct.PublisherAssertions set_publisherAssertions(org.ixretia.uddi.client.v2.struct.Set_publisherAssertions body) throws org.ixretia.uddi.client.v2.UDDIException;


}
