package org.ixretia.wasp;

import java.net.MalformedURLException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportStartException;
import org.garnetor.wasp.WaspInternalException;

/**
 * Manages the WASP core: booting, starting servers and providing
 * the default protocol settings of the server.
 *
 */
public interface IWasp {

  /**
   * Object used to synchronize destroying of server.
   */
  public final Object destroyMutex = new Object();

  /**
   * Starts a server on specified URL.
   *
   * <ul>
   *     <li>http://host[:port][/path]</li>
   *     <li>ssl://host[:port][/path]</li>
   *     <li>mailto://address</li>
   *     <li>local:</li>
   * </ul>
   *
   * @throws TransportStartException when listener for specified URL can't be started
   * @throws MalformedURLException   when specified URL is not well formed
   */
  public Transport startServer(String serverURL)
     throws TransportStartException, MalformedURLException;

  /**
   * Starts a server on specified URL.
   *
   * <ul>
   *     <li>http://host[:port][/path]</li>
   *     <li>ssl://host[:port][/path]</li>
   *     <li>mailto://address</li>
   *     <li>local:</li>
   * </ul>
   *
   * @param config to be used to configure the transport (properties from this
   *               configuration will override those that can be taken from URL)
   * @throws TransportStartException when listener for specified URL can't be started
   */
  public Transport startServer(String serverURL, Configurable config)
     throws TransportStartException;

  /**
   * Gets "local path" corresponding to the <code>serverURL</code> in format
   * <code>instance_name/service_name</code>.
   *
   * @param serverURL
   * @return "local path" corresponding to the <code>serverURL</code>.
   * @throws java.net.MalformedURLException when <code>serverURL</code> can't be understood
   */
  public String getLocalPath(String serverURL) throws MalformedURLException;

  /**
   * Gets "absolute path" corresponding to the <code>serverURL</code> in format
   * <code>server_URL/instance_name/service_name</code>.
   *
   * @param serverURL
   * @param instanceName
   * @return "absolute path" corresponding to the <code>serverURL</code>.
   * @throws java.net.MalformedURLException when <code>serverURL</code> can't be understood
   */
  public String getAbsolutePath(String serverURL, String instanceName) throws MalformedURLException;

  /**
   * Gets all "absolute paths" corresponding to the <code>serverURL</code> in format
   * <code>server_URL/instance_name/service_name</code>.
   *
   * @param serverURL
   * @return "absolute paths" corresponding to the <code>serverURL</code>.
   * @throws java.net.MalformedURLException when <code>serverURL</code> can't be understood
   */
  public String[] getAbsolutePath(String serverURL) throws MalformedURLException;

  /**
   * Return the full wasp location.
   *
   * <ul>
   * <li>http://host:port/</li>
   * <li>ssl://host:port/</li>
   * </ul>
   *
   * @return the full wasp location
   */
  public String getWaspLocation();

  /**
   * Returns initial arguments passed to <code>boot(Map, ClassLoader, ClassLoader)</code>
   * method.
   *
   * @return initial arguments passed to <code>boot(Map, ClassLoader, ClassLoader)</code> method.
   */
  public Map getInitialArguments();

  /**
   * Boot the WASP core. During this method initial arguments are stored.
   *
   * @param args initial arguments
   * @param primaryLoader
   * @param defaultLoader
   * @throws org.garnetor.wasp.WaspInternalException when anything with initialization does not pass
   */
  public void boot(Map args, ClassLoader primaryLoader, ClassLoader defaultLoader) throws WaspInternalException;

  /**
   * Returns default XML protocols.
   *
   * @return default XML protocols.
   */
  public String[] getDefaultXMLProtocols();

  /**
   * Returns default encoding style.
   *
   * @return default encoding style.
   */
  public String getDefaultEncodingStyle();

  /**
   * Returns default binding style.
   *
   * @return default binding style.
   */
  public String getDefaultBindingStyle();

  /**
   * Returns default attachment type
   *
   * @return default attachment type
   */
  public String getDefaultAttachmentType();

  /**
   * Returns WASP instance name.
   *
   * @return WASP instance name
   */
  public String getDefaultInstanceName();

  /**
   * Shutdown server.
   */
  public void shutdown();

  /**
   * Name of the property holding the WASP instance name.
   *
   */
  public static final String INSTANCE_NAME_PROPERTY_NAME = "wasp.instance.name";

}
