package org.garnetor.xml.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * The facets of a simple type restriction, kept on the type as a named extension.
 */
public class SimpleTypeFacetsExtension {

  /**
   * Created eagerly, so getFacets returns an empty array, never null, when no facet was added.
   */
  private List facets = new ArrayList();

  /**
   * Adds a facet.
   */
  public void addFacet(Facet facet) {
    facets.add(facet);
  }

  /**
   * Returns the facets in the order they were added.
   */
  public Facet[] getFacets() {
    return (Facet[]) facets.toArray(new Facet[facets.size()]);
  }
}
