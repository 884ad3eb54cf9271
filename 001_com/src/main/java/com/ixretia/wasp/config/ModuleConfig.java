package com.ixretia.wasp.config;

/**
 * Configuration of a <code>module</code> entry: the class of the
 * {@link org.garnetor.wasp.Module} to create. The entry itself is handed to
 * the module's <code>load</code>.
 */
public interface ModuleConfig {

    /**
     * Returns the fully qualified name of the module class.
     */
    String getClassName();
}
