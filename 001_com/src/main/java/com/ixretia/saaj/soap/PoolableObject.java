package com.ixretia.saaj.soap;

import com.garnetor.util.Pool;

/**
 * An object that is handed out by a pool and told which pool it goes back to.
 */
public interface PoolableObject {

    /**
     * Sets the pool the object is returned to when it is released.
     *
     * @param pool the owning pool
     */
    public void setPool(Pool pool);
}
