package org.ixretia.wasp.webservice;

/**
 * Context key of the holder of the current thread's processing contexts. The registered object is
 * a com.ixretia.wasp.webservice.CurrentImpl.
 */
public interface ICurrent {
}
