package org.garnetor.transport;

/**
 * Method of a transport exchange. There is one instance per method, so methods are compared with
 * ==.
 */
public class TransportMethod {
    public static final TransportMethod POST = new TransportMethod("POST");
    public static final TransportMethod GET = new TransportMethod("GET");
    public static final TransportMethod PUT = new TransportMethod("PUT");
    public static final TransportMethod DELETE = new TransportMethod("DELETE");

    /**
     * Set only by the private constructor; the four constants are the only instances, which is
     * what lets methods be compared with ==.
     */
    private String name;

    private TransportMethod(String name) {
        this.name = name;
    }

    /**
     * Returns the method name, for example "POST".
     */
    public String toString() {
        return name;
    }
}
