/*
 * Assigns namespace URIs prefix aliases for output, keeping each alias and the order in which URIs
 * were registered. findNamespaceAlias reuses a stored alias, else takes the descriptor's alias
 * unless another URI holds it, else generates ns0, ns1 and onward, skipping taken names.
 */
package com.ixretia.wasp.dd.xml;

import com.ixretia.wasp.dd.DeploymentDescriptorImpl;

import java.util.HashMap;

class UnparsingNamespaces {
    private java.util.HashMap uriToAlias = new java.util.HashMap();
    private java.util.ArrayList uris = new java.util.ArrayList();
    private int nsIndex = 0;
    
    public void putAlias(String namespaceURI, String alias) {
        uriToAlias.put(namespaceURI, alias);
        uris.add(namespaceURI);
    }
    
    public java.util.Iterator getURIs() {
        return uris.iterator();
    }
    
    public String findNamespaceAlias(String namespaceURI, org.ixretia.wasp.dd.DeploymentDescriptor dd) {
        String alias = (String)uriToAlias.get(namespaceURI);
        if (alias == null && dd != null) {
            HashMap ddNamespaces = ((DeploymentDescriptorImpl)dd).getNamespaces();
            if (ddNamespaces.containsKey(namespaceURI)) {
                alias = (String)ddNamespaces.get(namespaceURI);
                // A descriptor alias already held by another URI is dropped, falling through to a
                // generated name.
                if (uriToAlias.containsValue(alias)) {
                    alias = null;
                }
                else {
                    putAlias(namespaceURI, alias);
                }
            }
        }
        // nsIndex never resets: if ns0 was stored as a descriptor alias, the loop skips ns0 and
        // stores ns1.
        while (alias == null) {
            alias = "ns" + nsIndex;
            nsIndex++;
            if (uriToAlias.containsValue(alias)) {
                alias = null;
            }
            else {
                putAlias(namespaceURI, alias);
            }
        }
        
        return alias;
    }
}
