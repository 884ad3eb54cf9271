/*
 * Abstract holder that pairs a call context's data map with a message property map so both can be
 * externalized for bookmarking. Depending on the clone flag, constructors either copy the maps
 * into new HashMaps or share the caller's references. Writing filters each map down to entries
 * that Java serialization can handle. Reading restores the two maps in the order they were
 * written.
 */
package org.ixretia.wasp.rpc.handler;

import com.garnetor.util.HierarchicalMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixretia.wasp.webservice.CallContext;

/**
 * Context holder is used for serialization of context data needed for bookmarking.
 */

public abstract class ContextHolder implements Externalizable{
    
  static final long serialVersionUID = -3765444158545225898L;


  Map messageProperties;
  Map callContextData;
  
  
  public ContextHolder(){}

  protected ContextHolder(CallContext cc, Map messageProperties, boolean clone){

    if(clone){
      // The cast requires the context data to be a HierarchicalMap, and only its getOwnMap result
      // is kept; the copies are shallow, so values are still shared.
      this.callContextData = new HashMap(((HierarchicalMap)cc.getContextData()).getOwnMap());
      this.messageProperties = new HashMap(messageProperties);
    }else{
      // Without clone the holder aliases the live maps, so a write through either one is seen by
      // the other.
      this.callContextData = ((HierarchicalMap)cc.getContextData()).getOwnMap();
      this.messageProperties = messageProperties;
    }
      
  }
  
  protected ContextHolder(ContextHolder ch, boolean clone){
    if(clone) {
      this.callContextData = new HashMap(ch.callContextData);
      this.messageProperties = new HashMap(ch.messageProperties);
    }else{
      this.callContextData = ch.callContextData;
      this.messageProperties = ch.messageProperties;      
    }
  }
  
  
  
  
  /**
   * The order must match writeExternal: call context data first, then message properties.
   */
  public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
    callContextData = (Map) objectInput.readObject();
    messageProperties = (Map) objectInput.readObject();
  }
  
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    // Each map is filtered before writing, so a holder read back may have fewer entries than the
    // one that was written.
    objectOutput.writeObject(createSerializableMap(callContextData));
    objectOutput.writeObject(createSerializableMap(messageProperties));
  }


  public Map getCallContextData() {
    return callContextData;
  }

  public Map getMessageProperties() {
    return messageProperties;
  }
  
  
  /**
   * Builds a new HashMap that skips the servlet transport entries, null keys or values,
   * non-Serializable keys or values, arrays whose runtime type is not a Serializable array,
   * dynamic proxies and nested maps. For example, {a=1, b=null, c=new HashMap()} yields {a=1}.
   */
  private final static HashMap createSerializableMap(Map source) {
    HashMap ret = new HashMap();
       
    Iterator i = source.entrySet().iterator();
    
    while (i.hasNext()) {
      Map.Entry entry = (Map.Entry) i.next();
      Object key = entry.getKey();
      
      Object value = entry.getValue();
            
      if ("wasp.transport.servlet".equals(key) 
          || "wasp.transport.servlet_request".equals(key) 
          || "wasp.transport.servlet_response".equals(key)){
        continue;
      }
      
      if (key == null || value == null)
        continue;
      
      if (!(key instanceof Serializable) || !(value instanceof Serializable))
        continue;
      
      // An Object[] is itself Serializable, so this tests the array's component type: a String[]
      // passes, but an Object[] holding strings is skipped.
      if (value instanceof Object[]) {
        if (!(value instanceof Object[]) || !(value instanceof Serializable[]))
          continue;
      }
      
      // Proxy values are dropped even if their class implements Serializable.
      if (Proxy.isProxyClass(value.getClass()))
        continue;

      if (value instanceof Map)
        continue;

      ret.put(key, entry.getValue());
    }
    
    return ret;
  }
  
}
