package com.ixretia.wasp.soap;

import java.io.IOException;

import org.garnetor.transport.InputMessage;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

/**
 * Decider for replies to HTTP GET requests: it takes the message only when the call context names
 * "httpget" as the XML protocol of the call, so SOAP replies are left to the SOAP detectors.
 */
public class GETProtocolDetector implements ProtocolDetector {
    private Tokenizer tokenizer;

    public GETProtocolDetector() {
    }

    public boolean canHandle(Tokenizer tokenizer, InputMessage inputMessage) throws TokenizerException, IOException {
        CallContext cc = Current.getCallContext();
        // Checked before the tokenizer is moved, so a refused message is left unread for the other
        // detectors.
        if (cc == null || !"httpget".equals(cc.getContextData().get("wasp.xml.protocol")))
            return false;
        byte state = tokenizer.currentState();
        // Skips any tokens before the first start tag; reaching the document end instead throws.
        while (state != Tokenizer.START_TOKEN && state != Tokenizer.END_DOCUMENT)
            state = tokenizer.next();
        if (state != Tokenizer.START_TOKEN)
            throw new TokenizerException("Error: unable to read input message. Start element not found!");
        // Set only on success, so getTokenizer returns null until canHandle has returned true
        // once.
        this.tokenizer = tokenizer;
        return true;
    }

    public Tokenizer getTokenizer() {
        return tokenizer;
    }
}
