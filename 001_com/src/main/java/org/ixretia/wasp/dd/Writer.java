package org.ixretia.wasp.dd;

import java.io.OutputStream;

import org.garnetor.wasp.Context;

/**
 * Deployment descriptor writer.
 *
 */
public abstract class Writer {

    /** Context key under which the factory implementation is looked up */
    public static final String WRITER_FACTORY = "org.ixretia.wasp.dd.WriterFactory";

    /**
     * Factory to create Writer objects.
     *
     */
    static public interface WriterFactory {

        /**
         * Create new Writer instance.
         */
        public Writer createWriter();
    }

    /**
     * Create Writer instance.
     *
     * @return new instance of writer object
     */
    static public Writer createWriter() {
        // The factory is looked up in the Context registry under WRITER_FACTORY on every call, and
        // the cast fails if another type is registered there.
        WriterFactory fact = (WriterFactory)Context.getInstance(WRITER_FACTORY);
        return fact.createWriter();
    }

    /**
     * Write deployment descriptor to the OutputStream.
     *
     * @param dd deployment descriptor to write
     * @param out Output Stream to write data into
     */
    abstract public void write(DeploymentDescriptor dd, OutputStream out) throws DeploymentException;
}
