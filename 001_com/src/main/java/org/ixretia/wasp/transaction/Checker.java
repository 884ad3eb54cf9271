package org.ixretia.wasp.transaction;

/**
 * Precondition that {@link Template} evaluates inside the transaction, with the resources
 * already locked, before it runs the worker.
 */
public interface Checker {

    /**
     * @return true to run the worker, false to skip it (the template then returns null)
     * @throws Exception to roll the transaction back
     */
    public boolean check() throws Exception;
}
