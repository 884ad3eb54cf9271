package com.ixretia.wasp.dd;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import javax.xml.namespace.QName;

import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.client.Endpoint;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentException;
import org.ixretia.wasp.dd.Loader;

/** Loads files from URIs through transport endpoints */
public class UriLoader implements Loader {
  /** Always returns null, resolve(parentDD, uri) must be used instead. */
  public String resolve(DeploymentDescriptor parentDD, QName value) {
    // Qname values are not resolvable by URI, so this is always null.
    return null;
  }
  /** Resolves the value uri; returns null if it is malformed or has no handler
   * @param parentDD the parent DD for handling relative uris
   * @param value the value uri to be resolved
   */
  public String resolve(DeploymentDescriptor parentDD, String value) {
    Endpoint UI;
    try {
      // A relative value is resolved against the parent descriptor's location. Without a location,
      // the value must be absolute.
      if (parentDD != null && parentDD.getLocation() != null) {
        Endpoint base = new Endpoint(parentDD.getLocation());
        UI = new Endpoint(base, value);
      } else {
        UI = new Endpoint(value);
      }

      // A URI with no transport handler gives null, the same as a malformed one.
      if (UI.hasHandler()) {
        return UI.toExternalForm();
      }

      return null;
    } catch (MalformedURLException e) {
      return null;
    }
  }
  /** Loads file from the value uri
   * @param parentDD the parent DD (not used)
   * @param value the value uri to be loaded
   * @return InputStream of the loaded data
   */
  public InputStream load(DeploymentDescriptor parentDD, String value) throws DeploymentException {
    try {
      // The value is not resolved against a parent here, so callers should pass the resolved form.
      Endpoint UI = new Endpoint(value);
      return UI.newConnection(TransportMethod.GET).getInputMessage();
    } catch (IOException ioe) {
      // Any I/O failure, including a malformed URL, surfaces as a DeploymentException.
      throw new DeploymentException(ioe);
    }
  }
}
