/*
 * A client-server transport for HTTP that sets HttpClient as the client and Jetty as the server
 * before calling the superclass load, so that loading sees both.
 */
package com.garnetor.transport.http;

import com.garnetor.transport.ClientServerTransport;
import com.garnetor.transport.http.client.HttpClient;
import com.garnetor.transport.http.server.Jetty;

import org.garnetor.config.Configurable;

public class Http extends ClientServerTransport {
    public Http() {
    }

    public void load(Configurable c) {
        client = new HttpClient();
        server = new Jetty();
        super.load (c);
    }
}
