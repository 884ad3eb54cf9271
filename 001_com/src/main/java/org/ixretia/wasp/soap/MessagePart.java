/*
 * Combines DataSource content access with MIME headers for one message part.
 */
package org.ixretia.wasp.soap;

import javax.activation.DataSource;

public interface MessagePart extends DataSource, MimeHeadersSource {

} // interface MessagePart
