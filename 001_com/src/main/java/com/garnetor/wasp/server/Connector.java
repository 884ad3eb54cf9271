package com.garnetor.wasp.server;

import com.garnetor.debug.Category;
import com.garnetor.wasp.server.config.ConnectorConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.garnetor.config.Configurable;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Module;
import org.ixretia.wasp.Wasp;

/**
 * Server-side connector module listening for shutdown and kill signals.
 */
public class Connector implements Module, PropertyChangeListener {

  /**
   * Listens on a local TCP port for one-byte 'k' (shutdown) or 'l' (kill) signals.
   */
  static private final Category log = Category.getCategory("com.garnetor.wasp.server.Connector");

  /**
   * A connected client that sends nothing is dropped after 60 000 ms.
   */
  private static int CLIENT_SOCKET_TIMEOUT = 60*1000;
  /**
   * accept() wakes every 500 ms so the listening flag is rechecked and stop() can end the thread.
   */
  private static int SERVER_SOCKET_TIMEOUT = 500;
  private static byte SIGNAL_SHUTDOWN = 'k';
  private static byte SIGNAL_KILL = 'l';

  private int port;
  private Configurable config;

  private ServerSocket server;
  private Thread serverThread;
  private boolean listening;
  private static final String PROPERTY_CONNECTOR_DISABLE_SHUTDOWN = "wasp.connector.disable.shutdown";

  // If this property is set to true, connector will not listen for shutdown on the port specified in config.
  private boolean disableShutdownSocket = false;

  /**
   * port -1 means no port configured; start() does nothing until a positive port is set.
   */
  public Connector() {
    this.port = -1;
    this.listening = true;
  }

  public void load(Configurable c) {

    // connector will listen on a TCP port only when its configuration contains port number

    try {
      // The system property can disable the socket entirely; start() and stop() then return at
      // once.
      String s = System.getProperty(PROPERTY_CONNECTOR_DISABLE_SHUTDOWN, "false");
      if ("true".equalsIgnoreCase(s)) {
        disableShutdownSocket = true;
      }
    }
    catch (Exception e) {
      log.error(e);
    }

    // A missing or invalid port only logs a warning and leaves the connector inactive.
    ConnectorConfig config = (ConnectorConfig) c.narrow(ConnectorConfig.class);

    try {
      this.port = config.getPort();
    }
    catch (Exception e) {
      log.warn("Config does not contain server port for connector " + c.getName());
      this.port = -1;
    }

    // Port changes in the config are applied live through propertyChange.
    c.addPropertyChangeListener(this);

    this.config = c;
  }

  public void init() {
    start();
  }

  public void destroy() {

    // Stops the listener first so no signal is handled after the port is cleared.
    stop();
    this.port = -1;

    if (config != null) {
      config.removePropertyChangeListener(this);
      config = null;
    }
  }

  /** This method creates a server socket and starts a thread,
   * which listens for shutdown signal.
   * This thread is daemon so it will terminate when JVM
   * is the only one remaining thread in System.
   */
  private void start() {

    if (disableShutdownSocket) {
      return;
    }

    if (port <= 0) {
      return;
    }

    // Restarting replaces a running listener rather than opening a second socket.
    if (server != null) {
      stop();
    }

    try {
      log.info("Starting connector server on port " + port);
      server = new ServerSocket(port);
      // Without a timeout accept() would block forever and the thread could not notice
      // listening=false.
      server.setSoTimeout( SERVER_SOCKET_TIMEOUT );
      listening = true;
      serverThread = new ServerThread(this);
      // A daemon thread does not keep the JVM alive on its own.
      serverThread.setDaemon(true);
      serverThread.start();
    }
    catch (BindException e) {
      StringBuffer sb = new StringBuffer();
      sb.append("Error occurred while attempting to bind a socket to a local address and port ");
      sb.append(port);
      sb.append(".\nProbably, the port ");
      sb.append(port);
      sb.append(" is in use, or the requested local address could not be assigned. ");
      sb.append("\nPlease check if another instance of Ixretia Server or another program is using this port.");
      sb.append("\nTo change the port numbers used by Ixretia Server please edit Ixretia Server configuration file.");
      throw new RuntimeWrappedException(sb.toString(), e);
    } catch (Exception e) {
      throw new RuntimeWrappedException(e);
    }

  }

  private void stop() {

    if (disableShutdownSocket) {
      return;
    }

    try {
      log.info("Stopping connector server");
      // Cleared before interrupt so the loop exits after its current accept timeout, at most about
      // 500 ms.
      listening = false;
      if (serverThread != null) {
        serverThread.interrupt();
      }

      if (serverThread != null) {
        try {
          // Waits for the thread, which closes the socket itself on exit.
          serverThread.join();
        }
        catch (InterruptedException e) {
          // ignore
        }
        serverThread = null;
      }

      server = null;
    } catch (Exception e) {
      throw new RuntimeWrappedException(e);
    }
  }

  /** Non-daemon thread that executes Wasp.destroy().
   */
  private void shutdown() {
    // Wasp.destroy() runs in a non-daemon thread so it finishes even though the listener thread is
    // a daemon.
    Thread destroyThread = new Thread() {
      public void run() {
        Wasp.destroy();
      }
    };

    destroyThread.setDaemon(false);
    destroyThread.start();
  }

  /**
   * Nasty kill server method, uses Runtime.halt().
   */
  private void kill() {
    log.info("Hard kill server NOW.");
    // halt skips shutdown hooks and finalization; it does not return.
    Runtime.getRuntime().halt(-1);
  }

  public void propertyChange(PropertyChangeEvent event) {

    if (event.getPropertyName().equals("port")) {
      int port = -1;
      // A removed port value disables the listener, just as a missing one does at load.
      if (event.getNewValue() == null) {
        log.warn("Config does not contain server port for " + config.getName());
        port = -1;
      } else {
        port = ((Integer) event.getNewValue()).intValue();
      }

      // The old listener is stopped only if one was running and the port actually changed.
      if (this.port > 0 && this.port != port) {
        // stops only when port changed
        stop();
      }

      // A new listener is started only for a positive, different port; port must be updated after
      // this comparison.
      if (port > 0 && this.port != port) {
        // restart only when port changed
        this.port = port;
        start();
      }

      // Must be assigned last, since the two checks above compare against the old value.
      this.port = port;
    }
  }

  /**
   * Connector server thread. On the socket-level there are two possible signals that this
   * class understands (key 'k' for shutdown and key 'l' for killing server)
   * -- everything else is ignored.
   */
  static class ServerThread extends Thread {

    private ServerSocket serverSocket;
    private final Connector connector;

    public ServerThread(Connector connector) {
      super("WaspConnector");
      this.connector = connector;
    }

    public void run() {

      // The socket is read from the connector once; if stop() already cleared it the thread exits
      // at once.
      serverSocket = connector.server;

      if (serverSocket == null) {
        return;
      }

      while (connector.listening) {

        try {
          Socket socket = serverSocket.accept();

          if (socket == null) {
            continue;
          }

          InetAddress clientAddress = socket.getInetAddress();

          // shutdown signal can be send from localhost only
          if (!clientAddress.isLoopbackAddress() && !clientAddress.equals(InetAddress.getLocalHost())) {
            socket.close();
            continue;
          }

          // set timeout for clients that do not send the signal and do not close the connection
          socket.setSoTimeout(CLIENT_SOCKET_TIMEOUT);
          try {
            // Only the first byte counts; end of stream (-1) and unknown bytes are ignored.
            int signal = socket.getInputStream().read();
            if (signal == SIGNAL_SHUTDOWN) {
              // notify Wasp to stop from separate thread
              connector.server = null;
              connector.shutdown();
              connector.listening = false;
            } else if (signal == SIGNAL_KILL) {
              connector.server = null;
              connector.kill();
              connector.listening = false;
            }
          }
          catch (InterruptedIOException e) {
            // read method block until client sends signal or closes socket
            // if timeout is reached, socket is closed
          }
          socket.close();
        }
        catch (InterruptedIOException e) {
          // accept of a server socket timed out, ignore
        }
        catch (IOException e) {
          log.error("Error during accepting new socket", e);
        }
      }

      // Closing here, rather than in stop(), keeps the socket owned by the thread that uses it.
      try {
        serverSocket.close();
        connector.server = null;
        connector.serverThread = null;
      }
      catch(IOException e) {
        log.error("Error during closing server socket", e);
      }
    }

  }

}
