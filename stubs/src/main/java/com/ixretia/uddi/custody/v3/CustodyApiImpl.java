package com.ixretia.uddi.custody.v3;

import com.ixretia.uddi.standin.Store;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.custody.v3.UDDI_CustodyTransfer_PortType;
import org.ixretia.uddi.client.custody.v3.struct.Discard_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.Get_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_custody;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_entities;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * Stands in for the registry server's in-process v3 custody transfer API implementation: a
 * transfer token is issued for businesses and tModels the v3 publication stand-in keeps, valid for
 * one hour; a transfer of entities the token names uses it up, and a token can be discarded.
 */
public class CustodyApiImpl implements UDDI_CustodyTransfer_PortType {

    /** errno of a key or token that is not known */
    static final int E_INVALID_KEY_PASSED = 10210;

    /** errno of a transfer the token does not allow */
    static final int E_TRANSFER_NOT_ALLOWED = 40600;

    /** the node ID the tokens carry */
    static final String NODE_ID = "standin";

    private static final CustodyApiImpl instance = new CustodyApiImpl();

    /** opaque token, in base64, to the list of the keys it transfers */
    private final Map tokens = Store.table("v3.transferToken");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_CustodyTransfer_PortType getApiInstance() {
        return instance;
    }

    public DispositionReport transfer_custody(Transfer_custody req_transfer_custody) throws UDDIException {
        return transfer(req_transfer_custody.getTransferToken(), req_transfer_custody.getKeyArrayList());
    }

    public DispositionReport transfer_entities(Transfer_entities req_transfer_entities) throws UDDIException {
        return transfer(req_transfer_entities.getTransferToken(), req_transfer_entities.getKeyArrayList());
    }

    /**
     * Any known business or tModel key is accepted, whoever publishes it; a UDDI node issues a
     * token only to the publisher that owns every key named.
     */
    public TransferToken get_transferToken(Get_transferToken req_get_transferToken) throws UDDIException {
        List keys = new ArrayList();
        for (Iterator it = Store.each(req_get_transferToken.getKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            if (!Store.table("v3.business").containsKey(key) && !Store.table("v3.tModel").containsKey(key)) {
                throw new UDDIException(E_INVALID_KEY_PASSED, "unknown key: " + key);
            }
            keys.add(key);
        }
        byte[] opaque = Store.newKey("").getBytes();
        tokens.put(Base64.getEncoder().encodeToString(opaque), keys);
        try {
            return new TransferToken(NODE_ID, new Date(System.currentTimeMillis() + 3600000L), opaque);
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * Discards the given token, or the tokens naming any of the given keys.
     */
    public DispositionReport discard_transferToken(Discard_transferToken req_discard_transferToken) throws UDDIException {
        if (req_discard_transferToken.getTransferToken() != null) {
            keys(req_discard_transferToken.getTransferToken());
            tokens.remove(id(req_discard_transferToken.getTransferToken()));
        }
        for (Iterator it = Store.each(req_discard_transferToken.getKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            for (Iterator t = tokens.values().iterator(); t.hasNext(); ) {
                if (((List) t.next()).contains(key)) {
                    t.remove();
                }
            }
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    /**
     * Only the token is used up here and the entities keep their publisher, whereas a UDDI
     * transfer hands them over to the publisher that calls it.
     */
    private DispositionReport transfer(TransferToken token, StringArrayList keys) throws UDDIException {
        List allowed = keys(token);
        for (Iterator it = Store.each(keys); it.hasNext(); ) {
            String key = (String) it.next();
            if (!allowed.contains(key)) {
                throw new UDDIException(E_TRANSFER_NOT_ALLOWED, "the transfer token does not name " + key);
            }
        }
        tokens.remove(id(token));
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    private List keys(TransferToken token) throws UDDIException {
        List keys = token == null ? null : (List) tokens.get(id(token));
        if (keys == null || token.getExpirationTime().before(new Date())) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown or expired transfer token");
        }
        return keys;
    }

    private static String id(TransferToken token) {
        return Base64.getEncoder().encodeToString(token.getOpaqueToken());
    }
}
