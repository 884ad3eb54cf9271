/*
 * Holds two LongSet fields, received and delivered, and treats them as one transactional resource.
 * begin, commit and rollback each forward to both sets, and externalization writes and then reads
 * the two sets as objects in a fixed order.
 */
package org.ixretia.wasp.sequence;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.transaction.Resource;

public class SequenceProviderData implements Externalizable, Resource {

    static final long serialVersionUID = 2162113686146018303L;

    private LongSet received = new LongSet();
    private LongSet delivered = new LongSet();

    public final LongSet getReceived() {
        return received;
    }

    public final LongSet getDelivered() {
        return delivered;
    }

    /**
     * Must read in the same order writeExternal writes. It replaces both fields, so sets already
     * obtained through getReceived or getDelivered keep pointing at the old objects.
     */
    public synchronized void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {

        received = (LongSet)in.readObject();
        delivered = (LongSet)in.readObject();
    }

    public synchronized void writeExternal(ObjectOutput out)
            throws IOException {

        out.writeObject(received);
        out.writeObject(delivered);
    }

    public void begin() {
        received.begin();
        delivered.begin();
    }

    public void commit() {
        received.commit();
        delivered.commit();
    }

    public void rollback() {
        received.rollback();
        delivered.rollback();
    }

    public String toString() {
        return "received: " + received + ", delivered: " + delivered;
    }
}
