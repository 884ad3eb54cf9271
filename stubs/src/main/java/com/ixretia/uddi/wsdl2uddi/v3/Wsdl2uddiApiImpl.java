package com.ixretia.uddi.wsdl2uddi.v3;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.wsdl2uddi.v3.Wsdl2uddiApi;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfos;

/**
 * Stands in for the registry server's in-process v3 WSDL2UDDI API implementation: a published
 * WSDL is kept in the shared {@link Store} by its location with the mapping it was given, under a
 * business the v3 publication stand-in keeps; services and ports given without a key get a
 * generated one. The service infos are computed from the kept mappings: the services of a WSDL,
 * of a key, of a binding key, or of a WSDL binding or port type tModel.
 */
public class Wsdl2uddiApiImpl implements Wsdl2uddiApi {

    /** errno of a key or WSDL location that is not known */
    static final int E_INVALID_KEY_PASSED = 10210;

    private static final Wsdl2uddiApiImpl instance = new Wsdl2uddiApiImpl();

    /** WSDL location to its published detail */
    private final Map wsdls = Store.table("wsdl2uddi.v3");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static Wsdl2uddiApi getApiInstance() {
        return instance;
    }

    public WsdlDetail publish_wsdl(Publish_wsdl req) throws UDDIException {
        WsdlDetail detail = req.getWsdlDetail();
        WsdlMapping mapping = detail.getWsdlMapping();
        String businessKey = mapping == null ? null
                : mapping.getBusinessEntity() != null ? mapping.getBusinessEntity().getBusinessKey() : mapping.getBusinessKey();
        if (businessKey == null || !Store.table("v3.business").containsKey(businessKey)) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown business: " + businessKey);
        }
        try {
            for (Iterator it = Store.each(mapping.getServiceArrayList()); it.hasNext(); ) {
                Service service = (Service) it.next();
                if (service.getBusinessService() == null && Store.isMissing(service.getServiceKey())) {
                    service.setServiceKey(Store.newKey("uddi:standin:"));
                }
                for (Iterator p = Store.each(service.getPortArrayList()); p.hasNext(); ) {
                    Port port = (Port) p.next();
                    if (port.getBindingTemplate() == null && Store.isMissing(port.getBindingKey())) {
                        port.setBindingKey(Store.newKey("uddi:standin:"));
                    }
                }
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        wsdls.put(detail.getWsdl().getWsdlLocation(), detail);
        return detail;
    }

    /**
     * Returns the detail the WSDL was published with.
     */
    public WsdlDetail unpublish_wsdl(Unpublish_wsdl req) throws UDDIException {
        String location = req.getWsdlDetail().getWsdl().getWsdlLocation();
        WsdlDetail detail = (WsdlDetail) wsdls.remove(location);
        if (detail == null) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown WSDL: " + location);
        }
        return detail;
    }

    public WsdlServiceInfos get_wsdlServiceInfo(Get_wsdlServiceInfo req) throws UDDIException {
        WsdlServiceInfos infos = new WsdlServiceInfos();
        boolean found = false;
        for (Iterator it = wsdls.values().iterator(); it.hasNext(); ) {
            WsdlDetail detail = (WsdlDetail) it.next();
            boolean wsdl = req.getWsdl() != null && req.getWsdl().getWsdlLocation().equals(detail.getWsdl().getWsdlLocation());
            boolean tModel = req.getTModelKey() != null && hasTModel(detail.getWsdlMapping(), req.getTModelKey());
            for (Iterator s = Store.each(detail.getWsdlMapping().getServiceArrayList()); s.hasNext(); ) {
                Service service = (Service) s.next();
                if (wsdl || tModel || (req.getServiceKey() != null && req.getServiceKey().equals(serviceKey(service)))
                        || (req.getBindingKey() != null && hasPort(service, req.getBindingKey()))) {
                    infos.addWsdlServiceInfo(info(detail, service));
                    found = true;
                }
            }
        }
        if (!found) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "no published WSDL service matches");
        }
        return infos;
    }

    /**
     * Returns the services of the WSDL whose name matches a name of the find_service, or all of
     * them for the other finds.
     */
    public WsdlServiceInfos find_wsdlServiceInfo(Find_wsdlServiceInfo req) throws UDDIException {
        WsdlDetail detail = (WsdlDetail) wsdls.get(req.getWsdl().getWsdlLocation());
        if (detail == null) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown WSDL: " + req.getWsdl().getWsdlLocation());
        }
        WsdlServiceInfos infos = new WsdlServiceInfos();
        for (Iterator it = Store.each(detail.getWsdlMapping().getServiceArrayList()); it.hasNext(); ) {
            Service service = (Service) it.next();
            boolean matches = req.getFind_service() == null || req.getFind_service().getNameArrayList() == null;
            for (Iterator n = Store.each(req.getFind_service() == null ? null : req.getFind_service().getNameArrayList()); n.hasNext(); ) {
                matches |= Store.matches(((Name) n.next()).getValue(), service.getName());
            }
            if (matches) {
                infos.addWsdlServiceInfo(info(detail, service));
            }
        }
        return infos;
    }

    private static WsdlServiceInfo info(WsdlDetail detail, Service service) throws UDDIException {
        try {
            WsdlServiceInfo info = new WsdlServiceInfo(detail.getWsdl().getWsdlLocation(), service.getName(), service.getNamespace(), serviceKey(service));
            for (Iterator it = Store.each(service.getPortArrayList()); it.hasNext(); ) {
                Port port = (Port) it.next();
                if (port.getBindingTemplate() != null && port.getBindingTemplate().getAccessPoint() != null) {
                    info.addPortInfo(new PortInfo(port.getBindingTemplate().getAccessPoint(), port.getName(), port.getBindingTemplate().getBindingKey()));
                }
            }
            return info;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    private static String serviceKey(Service service) {
        return service.getBusinessService() != null ? service.getBusinessService().getServiceKey() : service.getServiceKey();
    }

    private static boolean hasPort(Service service, String bindingKey) {
        for (Iterator it = Store.each(service.getPortArrayList()); it.hasNext(); ) {
            Port port = (Port) it.next();
            if (bindingKey.equals(port.getBindingTemplate() != null ? port.getBindingTemplate().getBindingKey() : port.getBindingKey())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTModel(WsdlMapping mapping, String tModelKey) {
        for (Iterator it = Store.each(mapping.getBindingArrayList()); it.hasNext(); ) {
            Binding binding = (Binding) it.next();
            if (tModelKey.equals(binding.getTModel() != null ? binding.getTModel().getTModelKey() : binding.getTModelKey())) {
                return true;
            }
        }
        for (Iterator it = Store.each(mapping.getPortTypeArrayList()); it.hasNext(); ) {
            PortType portType = (PortType) it.next();
            if (tModelKey.equals(portType.getTModel() != null ? portType.getTModel().getTModelKey() : portType.getTModelKey())) {
                return true;
            }
        }
        return false;
    }
}
