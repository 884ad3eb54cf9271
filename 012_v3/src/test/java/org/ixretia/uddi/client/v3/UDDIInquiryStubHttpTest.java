package org.ixretia.uddi.client.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.ConnectException;
import java.net.ServerSocket;

import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.wasp.client.XMLInvocationException;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls the v3 inquiry stub made by getInstance(url) over HTTP where no endpoint listens. The
 * calls that reach an endpoint are the stand-in's tests (stubs module).
 */
public class UDDIInquiryStubHttpTest {

    /**
     * The client runtime boots from a configuration without modules.
     */
    @BeforeClass
    public static void configure() throws IOException {
        // A minimal configuration file is written to a temporary file, which is deleted when the
        // JVM exits.
        File conf = File.createTempFile("clientconf", ".xml");
        conf.deleteOnExit();
        FileWriter w = new FileWriter(conf);
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config name=\"wasp\"/>");
        w.close();
        // The property must be set before any stub is created, because the runtime reads it when
        // it boots. It is set once for the whole class.
        System.setProperty("wasp.config.location", conf.getAbsolutePath());
    }

    private static Find_business findByName(String value) throws Exception {
        Find_business find = new Find_business();
        Name name = new Name();
        name.setValue(value);
        find.addName(name);
        return find;
    }

    /**
     * The 30-second timeout bounds the test if the connection hangs instead of being refused.
     */
    @Test(timeout = 30000)
    public void refusedConnectionIsAnError() throws Exception {
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there, so the connect is refused. Another process could take the port in between.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        try {
            UDDIInquiryStub.getInstance("http://127.0.0.1:" + port + "/inquiry").find_business(findByName("Acme%"));
            fail("a refused connection must fail");
        } catch (UndeclaredThrowableException e) {
            // find_business declares only UDDIException, so the stub's proxy wraps the remote failure
            assertEquals(XMLInvocationException.class, e.getCause().getClass());
            // The exact classes are compared, so a subclass of either exception fails the
            // assertion.
            assertEquals(ConnectException.class, e.getCause().getCause().getClass());
        }
    }
}
