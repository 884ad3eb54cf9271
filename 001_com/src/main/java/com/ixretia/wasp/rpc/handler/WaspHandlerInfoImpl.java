package com.ixretia.wasp.rpc.handler;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;

import org.ixretia.wasp.handler.WaspHandlerInfo;

/**
 * Handler description with the directions the handler takes part in and, once created, the handler
 * instance.
 */
public class WaspHandlerInfoImpl extends HandlerInfo implements WaspHandlerInfo {
    private int direction;
    private boolean needsBody;
    private Handler handlerInstance;

    /**
     * @param handlerClass class of the handler
     * @param config configuration passed to the handler's init
     * @param headers header blocks the handler understands
     * @param direction bit 1 input, bit 2 output, bits 4 and 8 faults
     * @param needsBody true when the handler reads the message body
     */
    public WaspHandlerInfoImpl(Class handlerClass, Map config, QName[] headers, int direction, boolean needsBody) {
        super(handlerClass, config, headers);
        // The direction bits are stored unchecked; for example, 3 means input and output.
        this.direction = direction;
        this.needsBody = needsBody;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isNeedsBody() {
        return needsBody;
    }

    public Handler getHandlerInstance() {
        return handlerInstance;
    }

    public void setHandlerInstance(Handler handler) {
        handlerInstance = handler;
    }

    /**
     * Initialises the handler instance with this description.
     */
    public void initHandler() {
        // Does nothing until a handler is set; the handler then gets this object, with its config
        // and directions.
        if (handlerInstance != null)
            handlerInstance.init(this);
    }
}
