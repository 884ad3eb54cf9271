package com.ixretia.wasp.soap;

/**
 * This interface is for listening to streams events.
 *
 */
public interface StreamCloseListener {
	/**
	 * Fires when a new stream is available perhaps.
	 */
	void newStream(String contentId, String contentLocation);

	/**
	 * Fires when a particular stream is closed.
	 */
	void streamClosed(String contentId, String contentLocation);
}
