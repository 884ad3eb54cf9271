/*
 * Abstract base for a pipeline bookmark that remembers a handler position and drives input, output
 * and their short variants over a WaspContextHolder. The static factory picks a client or server
 * implementation from the current processing type and passes it the position. Externalization
 * writes and reads only the position, so subclasses must carry any other state themselves. Static
 * helpers reach the current-call implementation through the context registry and attach a call
 * context to its thread locals.
 */
package org.ixretia.wasp.rpc.handler;

import com.ixretia.wasp.webservice.ClientBookmarkImpl;
import com.ixretia.wasp.webservice.CurrentImpl;
import com.ixretia.wasp.webservice.ServerBookmarkImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.Map;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;

public abstract class Bookmark implements Externalizable {

  // update serialVersionUID if class structure has been changed
  private static final long serialVersionUID = 526249573112499033L;
 
 
  public static final String MESSAGE_NUMBER = "serverbookmark.message.number";
  
  /**
   * position in the pipeline
   */
  protected HandlerRepository.DirectionPositionEntry position;
  
  protected Bookmark(){}
  
  
  public abstract WaspContextHolder handleInput(WaspContextHolder contextHolder);
  
  public abstract WaspContextHolder handleOutput(WaspContextHolder contextHolder) throws RemoteException;
  
  public abstract WaspContextHolder handleShortOutput(WaspContextHolder contextHolder );
  
  public abstract WaspContextHolder handleShortInput(WaspContextHolder contextHolder);
  
  public abstract void oneWayAck(String messageNumber);
  
  public abstract void init(Processing processing);
  
  /**
   * If constructing the implementation throws, the stack trace is printed and null is returned, so
   * callers must check the result.
   */
  public static Bookmark createBookmark(HandlerRepository.DirectionPositionEntry position){
    Bookmark ret = null;
    try{
      // processing type 1 is client side
      if(Current.getProcessingType() == 1){
        ret = new ClientBookmarkImpl(position);
      }else{
        ret = new ServerBookmarkImpl(position);
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return ret;
  }
  
  
  /**
   * Cached lazily by getCurrent; the check-then-assign is not synchronized, so concurrent first
   * calls may each resolve the class, with the same result.
   */
  static Class iCurrentClass;
  
  /**
   * @return implementation of Current
   */
  public static final CurrentImpl getCurrent() {
    // Looks up the instance registered for the ICurrent interface and casts it to CurrentImpl.
    return (CurrentImpl) Context.getInstance(iCurrentClass == null ?
        (iCurrentClass = classForName("org.ixretia.wasp.webservice.ICurrent"))
    : iCurrentClass);
  }

  
  /**
   * Stores the call context in the current thread-local holder and, when a property map is given,
   * also puts that holder into the map under core.current.threadlocals.
   */
  public synchronized void applyToCurrentThread(CallContext callContext, Map contextProperties) {
    CurrentImpl.ThreadLocals threadLocals = getCurrent().getThreadLocals();
    threadLocals.callContext = callContext;
    if(contextProperties != null) contextProperties.put("core.current.threadlocals", threadLocals);
  }

  
  
  /**
   * Only position is serialized; readExternal reads it back as the single object.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(position);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    position = (HandlerRepository.DirectionPositionEntry) in.readObject();
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need not
   * declare ClassNotFoundException.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
