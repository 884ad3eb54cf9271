package com.garnetor.wasp.serialization;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

import org.garnetor.wasp.Context;
import org.garnetor.wasp.serialization.FaultDeserializer;
import org.garnetor.wasp.serialization.FaultSerializer;
import org.garnetor.wasp.serialization.SerializationRepository;
import org.garnetor.xmlrpc.Fault;

/**
 * A helper class that provides static methods to serialize/deserialize a {@link Throwable} object into a corresponding
 * SOAP fault.
 */
public class FaultSerializationHelper {

  /**
   * Finds the underlying {@link Throwable} instance wrapped into an
   * {@link InvocationTargetException} or {@link UndeclaredThrowableException},
   * obtains the corresponding {@link FaultSerializer} from the
   * {@link SerializationRepository} using the given service URI,
   * delegates the serialization to it and sends the fault.
   *
   * @param serviceURI the target service URI used to lookup for serializators
   * @param exception  the {@link Throwable} to be serialized
   * @param fault     the SOAP {@link Fault} envelope
   * @throws IOException if sending the fault fails
   */
  public static void serializeFault(String serviceURI, Throwable exception, Fault fault) throws IOException {
    Throwable x;
    // Unwraps nested UndeclaredThrowableException and InvocationTargetException layers until the
    // inner one is something else or null; the self-reference check stops a wrapper that holds
    // itself.
    while (true) {
      x = null;

      if (exception instanceof UndeclaredThrowableException) {
        x = ((UndeclaredThrowableException) exception).getUndeclaredThrowable();
      } else if (exception instanceof InvocationTargetException) {
        x = ((InvocationTargetException) exception).getTargetException();
      }

      if (x == null || exception == x) {
        break;
      } else {
        exception = x;
      }
    }

    SerializationRepository serializationRepository = (SerializationRepository) Context.getInstance(
        serializationRepositoryClass == null ?
            serializationRepositoryClass = classForName("org.garnetor.wasp.serialization.SerializationRepository") :
            serializationRepositoryClass); 
    // The serializer is chosen per service URI and by the fully unwrapped exception, which is also
    // what gets serialized.
    FaultSerializer serializer = serializationRepository.getFaultSerializer(serviceURI, exception);
    serializer.serializeFault(fault, exception);
    // Sent only after the serializer has filled the fault.
    fault.send();
  }

  /**
   * Deserializes a SOAP fault using the fault deserializer obtained from the
   * {@link SerializationRepository}.
   *
   * @param faultSerializationID the identifier used to look up the fault deserializer
   * @param fault The SOAP {@link Fault} object to be deserialized.
   */
  public static Exception deserializeFault(String faultSerializationID, Fault fault) {
    SerializationRepository serializationRepository = (SerializationRepository) Context.getInstance(
        serializationRepositoryClass == null ?
            serializationRepositoryClass = classForName("org.garnetor.wasp.serialization.SerializationRepository") :
            serializationRepositoryClass);
    // The identifier and the fault pick the deserializer; whatever Exception it builds is
    // returned, not thrown.
    FaultDeserializer deserializer = serializationRepository.getFaultDeserializer(faultSerializationID, fault);
    return deserializer.deserializeFault(fault);
  }

  /**
   * Filled lazily by classForName; concurrent first calls at worst look up the same class twice.
   */
  static Class serializationRepositoryClass;
  
  static Class classForName(String name) {
      try {
          return Class.forName(name);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }    

}
