/*
 * Rebuilds a Java exception from a SOAP fault whose detail holds an element named
 * "garnetor-java-mapping.<class name>" with a printed stack trace inside, as
 * DefaultFaultSerializer writes it. deserializeFault resolves the class through the context
 * loader, then through this class's loader. If the class is unknown or not a Throwable, it returns
 * a SoapFaultException. Otherwise parseException turns the trace text into a chain of
 * ExceptionDesc entries, and constructChain builds real exceptions from the deepest cause outward.
 * The instance fields carry the reader, the current line and the reflective handles between these
 * methods. If parsing fails, the class is built through its String constructor, with the server
 * trace embedded in the message.
 */
package com.garnetor.wasp.serialization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.SoapFaultException;
import org.garnetor.wasp.serialization.FaultDeserializer;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;

/**
 * Default implementation of {@link FaultDeserializer}, which restores a {@link Throwable}
 * based on content of given {@link Fault}.
 */
public class DefaultFaultDeserializer implements FaultDeserializer {
	/**
	 * Length of the prefix including its dot, 22 characters, so that substring(22) of
	 * "garnetor-java-mapping.java.io.IOException" gives "java.io.IOException".
	 */
	private int GARNETOR_JAVA_MAPPING_ID_LENGTH = ("garnetor-java-mapping" + ".").length();
	// parser states
	private static final int STATE_START        = 0;
	/**
	 * States of the tokenizer in parseTrace while it walks one "Class.method(File.java:42)" frame.
	 */
	private static final int STATE_CLASS_METHOD = 1;
	private static final int STATE_NATIVE       = 2;
	private static final int STATE_FILE_NAME    = 3;

	// reflection members used to fill StackTraceElements
	Constructor cons = null;
	Field      className = null;
	Field      fileName = null;
	Field      lineNumber = null;
	Field      methodName = null;
	// to parse buffer
	BufferedReader reader = null;
	Field      wrappedReason = null;
	Field      runtimeWrappedReason = null;
	Field      throwableCause = null;
	Field      throwableDetailMessage = null;
	/**
	 * The next unread trace line, shared by readNextException and parseTrace; each leaves it on
	 * the first line it did not consume, and null stops parsing.
	 */
	String     line = null;
	ClassLoader contextLoader = null;
	ClassLoader loader = null;
	String     lineSeparator = null;
	// java.lang.StackTraceElement and its array class
	Class      stackTraceElementElement = null;
	Class      stackTraceElementElementArray = null;
	Class      exception = null;
	/**
	 * Class handles filled lazily by classForName on first use and shared by all instances.
	 */
	static Class defaultFaultDeserializerClass;
	static Class stringClass;
	static Class wrappedExceptionClass;
	static Class runtimeWrappedExceptionClass;
	static Class throwableClass;

	/**
	 * Restores a {@link Throwable} based on content of given {@link Fault}.
	 * 
	 */ 
	public Exception deserializeFault(Fault fault) {
		try {
			String faultString = fault.getFaultString();
			StringBuffer faultText = new StringBuffer();
			Tokenizer detailTokenizer = fault.getDetailTokenizer(); 
			
			String exceptionName = null;
			
			// Without a detail there is nothing to map, so the fault is wrapped as is.
			if (detailTokenizer == null) {
				return new SoapFaultException(fault);
			}
			
			int token = detailTokenizer.currentState();
			String firstElementName = null;
			// the tokenizer is positioned at an element
			if (token == Tokenizer.START_TOKEN) {
			    firstElementName = detailTokenizer.getLocalName();
			}
			
			if (firstElementName != null && firstElementName.startsWith("garnetor-java-mapping.")) {
				// Advances twice so readContent reads the stack-trace child, matching the two
				// nested elements DefaultFaultSerializer writes.
				detailTokenizer.next();
				detailTokenizer.next();
				
				String stackTrace = detailTokenizer.readContent();
				exceptionName = firstElementName.substring(GARNETOR_JAVA_MAPPING_ID_LENGTH);
			
				try {
					contextLoader = Thread.currentThread().getContextClassLoader();
					loader = (defaultFaultDeserializerClass == null ?
					    defaultFaultDeserializerClass = classForName("com.garnetor.wasp.serialization.DefaultFaultDeserializer") :
					    defaultFaultDeserializerClass).getClassLoader();
					exception = null;
					
					if (contextLoader != null) {
						try {
							// Looking up with initialize=false resolves the class without running
							// its static initializers.
							exception = Class.forName(exceptionName, false, contextLoader);
						} catch (ClassNotFoundException e) {
							// nothing
						}
					}
					
					if (exception == null && loader != null) {
						try {
							exception = Class.forName(exceptionName, false, loader);
						} catch (ClassNotFoundException e) {
							// nothing
						}
					}
					
					// A name that resolves to a non-Throwable class is treated like an unknown
					// one.
					if (exception != null && !Throwable.class.isAssignableFrom(exception)) {
						exception = null;
					}
					
					// The class name prefixes the fault string, e.g. "java.io.IOException: disk
					// full".
					if (exception == null) {
						return new SoapFaultException(                                                 
							fault.getFaultCode(),                                                      
							(exceptionName != null ? exceptionName + ": " : "") + fault.getFaultString(),
							fault.getFaultActor(),                                                     
							fault.getDetailTokenizer()                                                 
						);
					}
					
					Method setmethod = null;
					// if available Java JDK 1.4, we need to get the setter: "setStackTrace" for mapping the stack trace
					// else, do nothing
					try {
				    	// setStackTrace is looked up on the resolved class; if StackTraceElement
				    	// or the method is absent, setmethod stays null and the trace text is not
				    	// parsed.
				    	stackTraceElementElement = Class.forName("java.lang.StackTraceElement", true, loader);
				    	stackTraceElementElementArray = Array.newInstance(stackTraceElementElement, 0).getClass();
				    	setmethod = exception.getMethod("setStackTrace", stackTraceElementElementArray);
				    } catch (Exception e) {
				    	// Case Java version under 1.4
				    	setmethod = null;
				    }
				    
					if (setmethod != null) {
						// JDK1.4 found. Parse and construct exception
						Throwable ex = parseException(stackTrace);
						if (ex != null) {
							return (Exception)ex;
						}
					}
					
					faultText.append(faultString + "\n" + faultText.toString() +
						"\n======= Server stack trace =======\n\n" + stackTrace + 
						"\n======= Client stack trace =======\n\n"
					);
					// Needs a public String constructor; if this or anything above throws, the
					// no-arg constructor is tried next, and if that also fails control reaches the
					// SoapFaultException below.
					return (Exception)exception.getConstructor((stringClass == null ?
					    stringClass = classForName("java.lang.String") : stringClass)).newInstance(new Object[]{faultText.toString()});
				} catch (Exception ee) {
					try {
						return (Exception)exception.getConstructor().newInstance(new Object[]{});
					} catch (Exception e) {
						// nothing
				 	}
				}
			}
			
			return new SoapFaultException(fault.getFaultCode(),
			 		(exceptionName != null? exceptionName + ": " : "") + fault.getFaultString(),
			 		fault.getFaultActor(),
			 		fault.getDetailTokenizer());
		} catch (SoapFaultException e) {
			// SoapFaultException passes through unchanged; anything else is wrapped with an empty
			// message.
			throw e;
		} catch (Exception e) {
			throw new RuntimeWrappedException("", e);
		}	 
	}

	/**
	 * Reads the top exception and then each "Caused by" entry, pairing each with its frames, and
	 * returns the assembled chain or null for an empty trace or any failure.
	 */
	Throwable parseException(String stackTrace) {
		// Generate slots to save exceptions list
				ArrayList chain = new ArrayList();
				reader = new BufferedReader(new StringReader(stackTrace));
		try {
			// construct reflective structures to deserialize StackTraceElements.
			try {
				// Prefers the four-argument StackTraceElement constructor; otherwise the no-arg
				// one is used and all four fields are filled through reflection in parseTrace.
				cons = stackTraceElementElement.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE);
			} catch (NoSuchMethodException e) {
				cons = stackTraceElementElement.getDeclaredConstructor();
			}
			cons.setAccessible(true);
			className = stackTraceElementElement.getDeclaredField("declaringClass");
			className.setAccessible(true);
			fileName = stackTraceElementElement.getDeclaredField("fileName");
			fileName.setAccessible(true);
			lineNumber = stackTraceElementElement.getDeclaredField("lineNumber");
			lineNumber.setAccessible(true);
			methodName = stackTraceElementElement.getDeclaredField("methodName");
			methodName.setAccessible(true);
			wrappedReason = (wrappedExceptionClass == null ?
			    wrappedExceptionClass = classForName("org.garnetor.util.WrappedException") : wrappedExceptionClass).getDeclaredField("reason");
			wrappedReason.setAccessible(true);
			runtimeWrappedReason = (runtimeWrappedExceptionClass == null ?
			    runtimeWrappedExceptionClass = classForName("org.garnetor.util.RuntimeWrappedException") : runtimeWrappedExceptionClass).getDeclaredField("reason");
			runtimeWrappedReason.setAccessible(true);
			throwableCause = (throwableClass == null ?
			    throwableClass = classForName("java.lang.Throwable") : throwableClass).getDeclaredField("cause");
			throwableCause.setAccessible(true);
			throwableDetailMessage = (throwableClass == null ?
			    throwableClass = classForName("java.lang.Throwable") : throwableClass).getDeclaredField("detailMessage");
			throwableDetailMessage.setAccessible(true);
			// The line separator rejoins multi-line exception messages in readNextException.
			lineSeparator = (String)AccessController.doPrivileged(
				new java.security.PrivilegedAction() { public Object run() { return System.getProperty("line.separator"); } });
	            
			line = reader.readLine();
			ExceptionDesc parent = null;
			Class exceptionClass = null;
			
			if (line == null) {
			    return null;
			}
			
			// stack trace of the top exception
			StringBuffer message = new StringBuffer();
			exceptionClass = readNextException(message);
			// The top trace has no parent, so it is parsed with null.
			Object trace = parseTrace(null);
			
			parent = new ExceptionDesc(message.toString(), exceptionClass, trace);
			chain.add(parent);
			
			// The rest exceptions in the chain
			while (line != null) {
				message = new StringBuffer();
				exceptionClass = readNextException(message);
				// Each cause is parsed against the previous trace, so a "... n more" line can copy
				// the shared frames.
				trace = parseTrace(trace);
				parent = new ExceptionDesc(message.toString(), exceptionClass, trace);
				chain.add(parent);
			}
			return constructChain(chain);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Parses a header line such as "Caused by: java.io.IOException: disk full": ftext is "Caused
	 * by", pointer is 9, the class name is taken from index 11 up to the next colon, and the
	 * message starts two past that colon, giving "disk full". A top line
	 * "java.lang.IllegalStateException: bad" yields the class before the first colon.
	 */
	Class readNextException(StringBuffer message) {
    	String className = null;
    	int pointer = 0;
    	int aux = 0;
    	
    	pointer = line.indexOf(':');
    	String ftext;
    	if (pointer >= 0) {
            ftext = line.substring(0, pointer);
    	} else {
            ftext = line;
            // move pointer to the end if no ':' found, leaving the message empty
            pointer = line.length() - 2;
    	}
    	
    	if (ftext.equals("Caused by")) {
    		aux = line.indexOf(':', pointer + 1);
    		if (aux >= 0) {
    			className = line.substring(pointer + 2, aux);
    			pointer = aux;
    		} else {
    			className = line.substring(pointer + 2);
    			// no message after the class name, leave the message empty
    			pointer = line.length() - 2;
    		}
    	} else {
    		className = ftext;
    	}
    	
    	message.append(line.substring(pointer + 2));
    	
    	try {
            line = reader.readLine();
            // Every line up to the first frame line belongs to the message and is appended after a
            // line separator.
            while (!line.startsWith("\tat ") && !line.startsWith("\t... ")) {
            	message.append(lineSeparator + line);
            	line = reader.readLine();
            }
    	} catch (IOException e) {
            // Avoid end string parsing.
            line = null;
    	}
    	
    	Class exception = null;
    	if (contextLoader != null) {
            try {
	        exception = Class.forName(className, false, contextLoader);
            } catch (ClassNotFoundException e) {
                    // nothing
            }
    	}
    	
    	if (exception == null && loader != null) {
            try {
            	exception = Class.forName(className, false, loader);
            } catch (ClassNotFoundException e) {
                // nothing
            }
    	}
    	
    	if (exception != null && !Throwable.class.isAssignableFrom(exception)) {
            exception = null;
    	}
    	
    	if (exception != null) {
            return exception;
    	} else {
            // If couldn't find the class, avoid end string parsing.
            line = null;
            // An unresolved class gets a null exceptionClass; constructChain then cannot build it
            // and returns null, so the whole trace falls back to the embedded-message path.
            return null;
    	}
	}

	Object parseTrace(Object parent) {
		// Generate slots to save stack trace
		ArrayList stack = new ArrayList();
    		
		Object[] parentArray = (Object[])parent;
		try {
			while ((line != null) && (line.startsWith("\tat ") || line.startsWith("\t... "))) {
				Object sElement = cons.getParameterTypes().length == 0 ? cons.newInstance(new Object[]{})
					: cons.newInstance(new Object[]{"", "", null, new Integer(-1)});
				if (line.startsWith("\t... ")) {
					StringTokenizer tokenizer = new StringTokenizer(line);
					tokenizer.nextToken();
					int count = Integer.parseInt(tokenizer.nextToken());
					// the last count elements are in common with the parent trace
					for (int i = parentArray.length - count; i < parentArray.length; i++) {
						stack.add(parentArray[i]);
					}
					line = reader.readLine();
					break;
				}
				String auxL = line.substring(4);
				String sToken;
				int state = STATE_START;
				StringTokenizer sTokenizer = new StringTokenizer(auxL, "():");
				while (sTokenizer.hasMoreTokens()) {
					sToken = sTokenizer.nextToken();
					switch (state) {
						case STATE_START: // Class . method
							int lastDot = sToken.lastIndexOf('.');
							className.set(sElement, sToken.substring(0, lastDot));
							methodName.set(sElement, sToken.substring(lastDot + 1));
							state = STATE_CLASS_METHOD;
							break;
						case STATE_CLASS_METHOD : // fallthrough
						case STATE_NATIVE:
							if (sToken.equals("Native Method")) {
								// "(Native Method)" is stored as line number -2, with no file name
								// set.
								lineNumber.setInt(sElement, -2);
								state = STATE_NATIVE;
								break;
							}
							fileName.set(sElement, sToken);
							state = STATE_FILE_NAME;
							break;
						case STATE_FILE_NAME :
							lineNumber.setInt(sElement, Integer.parseInt(sToken));
							break;
					}
				}
				stack.add(sElement);
				line = reader.readLine();
			}
		} catch (Exception e) {
			return null;
		}
		// The array must be typed StackTraceElement[] so it can be passed to setStackTrace.
		return stack.toArray((Object[])java.lang.reflect.Array.newInstance(stackTraceElementElement, 0));
	}

	/**
	 * One parsed chain entry: message text, resolved class (null if unresolved) and its frame
	 * array.
	 */
	private static class ExceptionDesc {
		public String message;
		public Class exceptionClass;
		public Object trace;
		
		public ExceptionDesc(String message, Class exceptionClass, Object trace) {
			this.message = message;
			this.exceptionClass = exceptionClass;
			this.trace = trace;
		}
	}

	/**
	 * Builds from the last entry, the deepest cause, toward the first, passing each new exception
	 * as the cause of the next, so the returned object is the top exception. Any entry that cannot
	 * be built makes the whole result null.
	 */
	private Throwable constructChain(List chain) {
		Throwable cause = null;
		
		for (int i = chain.size() - 1; i >= 0; i--) {
			ExceptionDesc desc = (ExceptionDesc)chain.get(i);
	    	if (cause == null)
	    		cause = createException(desc.exceptionClass, desc.message, null);
	        else
				cause = createException(desc.exceptionClass, desc.message, cause);
	        
	        if (cause == null) {
	        	// Leave if object can't be constructed
	        	return null;
	        }
			
			try {
				Method setStackTrace = (throwableClass == null ?
				    throwableClass = classForName("java.lang.Throwable") : throwableClass)
				    .getDeclaredMethod("setStackTrace", new Class[]{stackTraceElementElementArray}); 
				// A failure to set the frames is printed and not fatal, so the exception keeps its
				// locally created trace.
				setStackTrace.invoke(cause, new Object[]{desc.trace});
			} catch(Exception e) {
	    		e.printStackTrace();
	    	}
		}
		
		return cause;
	}
	
	Throwable createExceptionNoConstructor(Class clazz) {
	    return null;
	}

	/**
	 * Last resort, tried after the String constructor fails.
	 */
	private Throwable createException(Class clazz) {
		try {
			Constructor constructor = clazz.getDeclaredConstructor();
			return (Throwable)constructor.newInstance(new Object[]{});
		} catch (Exception e) {
			return createExceptionNoConstructor(clazz);
		}
	}
	
	/**
	 * Tries a String constructor, then falls back to the no-arg one.
	 */
	private Throwable createException(Class clazz, String message) {
		try {
			Constructor constructor = clazz.getDeclaredConstructor(new Class[]{stringClass == null ?
			    stringClass = classForName("java.lang.String") : stringClass});
			return (Throwable)constructor.newInstance(new Object[]{message});
		} catch (Exception e) {
			return createException(clazz);
		}
	}
	
	/**
	 * With a cause, tries (String, Throwable), then (Throwable, String), then the message-only
	 * route.
	 */
	private Throwable createException(Class clazz, String message, Throwable cause) {
		Throwable ret = null;
		
		if (cause == null) {
			ret = createException(clazz, message);
		} else {
			try {
				Constructor constructor = clazz.getDeclaredConstructor(
				    new Class[]{stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, 
						throwableClass == null ? throwableClass = classForName("java.lang.Throwable") : throwableClass});
				ret = (Throwable)constructor.newInstance(new Object[]{message, cause});
			} catch (Exception e) {
				try {
					Constructor constructor = clazz.getDeclaredConstructor(new Class[]{throwableClass == null ?
					    throwableClass = classForName("java.lang.Throwable") : throwableClass, 
					    stringClass == null ? stringClass = classForName("java.lang.String") : stringClass});
					ret = (Throwable)constructor.newInstance(new Object[]{cause, message});
				} catch (Exception e2) {
					// nothing
				}
				
				if (ret == null) {
				    ret = createException(clazz, message);
				}
			}
		}
		
		// Sets the cause and message through the fields even when the constructor took them.
		// WrappedException subclasses keep the cause in their "reason" field instead of
		// Throwable.cause. Errors here, including a null ret, are ignored.
		try {
			if (cause != null) {
			    if ((wrappedExceptionClass == null ? 
			            wrappedExceptionClass = classForName("org.garnetor.util.WrappedException") : wrappedExceptionClass)
					.isAssignableFrom(clazz))
					wrappedReason.set(ret, cause);
			    else
			    	throwableCause.set(ret, cause);
			}
			throwableDetailMessage.set(ret, message);
		} catch(Exception e) {
			//nothing
		}
		
		return ret;
	}
    
	/**
	 * Turns a checked ClassNotFoundException into NoClassDefFoundError so the lazy class handles
	 * can be filled inside expressions.
	 */
	static Class classForName(String name) {
	    try {
		return Class.forName(name);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	
}
