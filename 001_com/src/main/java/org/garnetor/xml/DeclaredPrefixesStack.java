/*
 * Keeps namespace prefix declarations in three parallel arrays; the first used entries are filled
 * and allocated gives their shared capacity.
 */
package org.garnetor.xml;

public class DeclaredPrefixesStack {
  public String[] prefixes;
  public String[] prefixValues;
  public String[] previousPrefixValues;
  public int allocated;
  public int used;

  /**
   * With used 5, allocated 8 and howMuch 4, all three arrays grow to 19 slots and keep their first
   * 5 entries.
   */
  public void enlarge(int howMuch) {
    // enlarge these arrays only when we absolutely have to
    if ((used + howMuch) > allocated) {
      allocated = used + howMuch + 10;

      String[] nPrefixes = new String[allocated];
      String[] nPrefixValues = new String[allocated];
      String[] nPPVal = new String[allocated];

      if (prefixes != null) {
        System.arraycopy(prefixes, 0, nPrefixes, 0, used);
        System.arraycopy(prefixValues, 0, nPrefixValues, 0, used);
        System.arraycopy(previousPrefixValues, 0, nPPVal, 0, used);
      }

      prefixes = nPrefixes;
      prefixValues = nPrefixValues;
      previousPrefixValues = nPPVal;
    }
  }
}
