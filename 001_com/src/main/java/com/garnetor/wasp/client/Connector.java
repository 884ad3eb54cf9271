package com.garnetor.wasp.client;

import com.garnetor.wasp.server.config.ConnectorConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.garnetor.config.Configurable;

/**
 * Client side of the server connector: sends the shutdown ('k') or kill ('l')
 * signal to the port of a server running on this host.
 *
 * @see com.garnetor.wasp.server.Connector
 */
public class Connector {

  private static final byte SIGNAL_SHUTDOWN = 'k';
  private static final byte SIGNAL_KILL = 'l';

  /**
   * -1 means no usable port; send refuses any port of zero or below before it opens a socket.
   */
  private int port = -1;
  private String name;

  /**
   * Reads the port from the server connector's configuration entry.
   */
  public void load(Configurable c) {
    name = c.getName();
    ConnectorConfig config = (ConnectorConfig) c.narrow(ConnectorConfig.class);
    // Any failure reading the port, not only a missing entry, leaves -1, so the problem surfaces
    // as an IOException from send, not from load.
    try {
      port = config.getPort();
    } catch (Exception e) {
      port = -1;
    }
  }

  /**
   * Asks the server to shut down.
   *
   * @throws IOException when the server can't be reached
   */
  public void shutdown() throws IOException {
    send(SIGNAL_SHUTDOWN);
  }

  /**
   * Makes the server halt at once.
   *
   * @throws IOException when the server can't be reached
   */
  public void kill() throws IOException {
    send(SIGNAL_KILL);
  }

  /**
   * The server accepts signals only from the address InetAddress.getLocalHost()
   * gives, so the signal is sent from and to that address.
   */
  private void send(byte signal) throws IOException {
    if (port <= 0) {
      throw new IOException("Config does not contain server port for connector " + name);
    }
    // One connection carries one signal byte; the finally block closes the socket even when the
    // write fails.
    Socket socket = new Socket(InetAddress.getLocalHost(), port);
    try {
      OutputStream out = socket.getOutputStream();
      // Only the low eight bits are written, which holds the ASCII signal letter whole.
      out.write(signal);
      out.flush();
    } finally {
      socket.close();
    }
  }
}
