package org.ixretia.wasp.transaction;

/**
 * The work that {@link Template} runs inside a transaction.
 */
public interface Worker {

    /**
     * Does the work; an exception rolls the transaction back.
     *
     * @return the value returned by the template
     */
    public Object work() throws Exception;
}
