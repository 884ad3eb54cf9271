package org.ixretia.wasp.dd;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.garnetor.wasp.Context;

/**
 * Deployment descriptor builder.
 *
 */
public abstract class Builder {

    /** Context key under which the {@link BuilderFactory} implementation is looked up */
    public static final String BUILDER_FACTORY = "org.ixretia.wasp.dd.BuilderFactory";

    /**
     * Factory creating {@link Builder} instances.
     *
     */
    public static interface BuilderFactory {

        /**
         * Create an instance of {@link Builder} implementation.
         *
         */
        public Builder createBuilder() throws DeploymentException;
    }

    /** Builder resolving mode, no dependencies are created during deployment descriptor read */
    public static final int RESOLVE_NODEPS = 0;

    /**
     * Builder resolving mode.
     * Builder resolves all external references and dependencies during deployment descriptor read.
     * Even not accessible dependencies are marked as resolved.
     */
    public static final int RESOLVE_ALL = 1;

   /**
     * Builder resolving mode.
     * Builder resolves only accessible references and ignores not accessible references.
     */
    public static final int RESOLVE_ACCESSIBLE = 2;

    /**
     * Create builder instance.
     */
    public static Builder createBuilder() throws DeploymentException {
        // The factory is resolved from the Context registry on every call, so each call may return
        // a new Builder from whichever factory is currently registered under BUILDER_FACTORY.
        BuilderFactory fact = (BuilderFactory)Context.getInstance(BUILDER_FACTORY);
        return fact.createBuilder();
    }

    /**
     * Create deployment descriptor.
     *
     * @return deployment descriptor.
     */
    abstract public DeploymentDescriptor create(String schemaName, String schemaNS, String version);

    /**
     * Read deployment descriptor.
     * Builder relies on provided registered {@link Loader}s to find proper loader according to name.
     *
     * @return deployment descriptor.
     */
    abstract public DeploymentDescriptor read(String dd) throws DeploymentException;

    /**
     * Read deployment descriptor.
     * Builder relies on provided QName to identify descriptor, then find proper registered {@link Loader}s and
     * loads it.
     *
     * @return deployment descriptor.
     */
    abstract public DeploymentDescriptor read(QName dd) throws DeploymentException;

    /**
     * Read deployment descriptor.
     * Builder invokes proper registered {@link Loader} to read deployment descriptor from stream.
     *
     * @param name deployment descriptor name. Can't be null.
     * @param input descriptor to read. Can't be null.
     * @return deployment descriptor.
     */
    abstract public DeploymentDescriptor read(String name, InputStream input) throws DeploymentException;

    /**
     * Register loader.
     * @param loader loader to register.
     */
    abstract public void registerLoader(Loader loader);
    /**
     * Unregister a loader that was registered earlier with registerLoader.
     */
    abstract public void unregisterLoader(Loader loader);

    /**
     * Return current builder resolving mode.
     * @return current builder resolving mode.
     */
    abstract public int getResolvingMode();

    /**
     * Set current builder resolving mode.
     * @param mode resolving mode to set.
     */
    abstract public void setResolvingMode(int mode);
}
