package com.ixretia.wasp.webservice;

import java.util.Map;

/**
 * Base of the processing contexts: a data map.
 */
public class CurrentContextImpl {
    /**
     * The data of the context.
     */
    protected Map data;
}
