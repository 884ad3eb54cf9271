/*
 * Message factory for the "soap12" protocol, which takes new message instances from
 * WaspSOAPMessagePool rather than constructing them.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.InitializableWaspSoapMessageImpl;
import com.ixretia.saaj.soap.WaspSOAPMessageFactoryImpl;
import com.ixretia.saaj.soap12.pools.WaspSOAPMessagePool;

public class WaspMessageFactoryImpl extends WaspSOAPMessageFactoryImpl {

    protected InitializableWaspSoapMessageImpl newWaspSOAPMessageImpl() {
        return WaspSOAPMessagePool.getWaspSOAPMessage();
    }

    protected String getXMLProtocol() { return "soap12"; }

}
