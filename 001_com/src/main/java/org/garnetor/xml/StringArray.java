/*
 * Growable String list with the row layout of IntArray: a first row of 100 slots, each later row
 * twice the size of the one before, and added strings are never moved.
 */
package org.garnetor.xml;

class StringArray {
  private static final int INITIAL_ROW_SIZE = 100;
  private static final int INITIAL_ROW_COUNT = 5;
  private String[][] content;
  private int currentRow;
  private int currentPos;
  private int elementCount;

  public StringArray() {
    this(INITIAL_ROW_COUNT, INITIAL_ROW_SIZE);
  }

  public StringArray(int rows, int elementsPerRow) {
    content = new String[rows][];
    content[0] = new String[elementsPerRow];
  }

  /**
   * Indices below 100 read the first row directly; index 399 skips rows of 100 and 200 and reads
   * row 2 at position 99.
   */
  public String get(int index) {
    if (index >= elementCount) {
      throw new ArrayIndexOutOfBoundsException(index);
    }

    if (index < content[0].length) {
      return content[0][index];
    }

    int row = 0;

    while ((row <= currentRow) && (index >= content[row].length)) {
      index -= content[row].length;
      row++;
    }

    return content[row][index];
  }

  public void add(String element) {
    if (currentPos == content[currentRow].length) {
      // Only the row table is copied, and only when its last row is in use; five rows become ten.
      if (currentRow == (content.length - 1)) {
        String[][] newArr = new String[content.length * 2][];
        System.arraycopy(content, 0, newArr, 0, content.length);
        content = newArr;
      }

      currentRow++;
      content[currentRow] = new String[content[0].length << currentRow];
      currentPos = 0;
    }

    content[currentRow][currentPos++] = element;
    elementCount++;
  }

  public int getLength() {
    return elementCount;
  }
}
