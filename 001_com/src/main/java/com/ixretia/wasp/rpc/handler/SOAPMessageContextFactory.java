/*
 * Creates the message contexts handed to the handler chains. Each newInstance call returns a fresh
 * context that holds a SOAP message, a property map and a handler chain position, and reports no
 * roles.
 */
package com.ixretia.wasp.rpc.handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;

/**
 * Creates the message contexts handed to the handler chains.
 */
public class SOAPMessageContextFactory {

    /**
     * Returns a new, empty message context.
     */
    public static SOAPMessageContext newInstance() {
        return new MessageContextImpl();
    }

    /**
     * Message context over a property map. A property set to null is kept, so containsProperty
     * still reports it.
     */
    private static class MessageContextImpl implements WaspSOAPMessageContext {
        /**
         * One empty array serves every context, so getRoles allocates nothing, and an empty array
         * has no elements a caller could change.
         */
        private static final String[] NO_ROLES = new String[0];
        private Map properties = new HashMap();
        private SOAPMessage message;
        private HandlerRepository.DirectionPositionEntry position;

        public SOAPMessage getMessage() {
            return message;
        }

        public void setMessage(SOAPMessage message) {
            this.message = message;
        }

        public String[] getRoles() {
            return NO_ROLES;
        }

        public void setProperty(String name, Object value) {
            properties.put(name, value);
        }

        public Object getProperty(String name) {
            return properties.get(name);
        }

        public void removeProperty(String name) {
            properties.remove(name);
        }

        public boolean containsProperty(String name) {
            return properties.containsKey(name);
        }

        /**
         * The iterator walks the live key set, so adding or removing a property while iterating,
         * other than through the iterator, throws ConcurrentModificationException.
         */
        public Iterator getPropertyNames() {
            return properties.keySet().iterator();
        }

        /**
         * Replaces the earlier properties with a copy, so later changes to the caller's map don't
         * reach the context; a null map throws NullPointerException.
         */
        public void initProperties(Map properties) {
            this.properties = new HashMap(properties);
        }

        /**
         * Returns the live map, not a copy, so changes made through it change the context's
         * properties.
         */
        public Map getProperties() {
            return properties;
        }

        public void setPosition(HandlerRepository.DirectionPositionEntry position) {
            this.position = position;
        }
    }
}
