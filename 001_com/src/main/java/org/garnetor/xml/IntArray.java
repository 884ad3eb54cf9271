/*
 * Growable int list stored in rows, where row i holds content[0].length << i values, so adding
 * never moves stored values; only the table of row references doubles when its last row is in use.
 */
package org.garnetor.xml;

class IntArray {
  private static final int INITIAL_ROW_SIZE = 200;
  private static final int INITIAL_ROW_COUNT = 5;
  private int[][] content;
  private int currentRow;
  private int currentPos;
  private int elementCount;

  public IntArray() {
    this(INITIAL_ROW_COUNT, INITIAL_ROW_SIZE);
  }

  public IntArray(int rows, int elementsPerRow) {
    content = new int[rows][];
    content[0] = new int[elementsPerRow];
  }

  /**
   * Index 650 with a first row of 200 skips rows of 200 and 400 and reads row 2 at position 50.
   */
  public int get(int index) {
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

  public void add(int element) {
    // A full row opens a new row twice the size of the previous one.
    if (currentPos == content[currentRow].length) {
      if (currentRow == (content.length - 1)) {
        int[][] newArr = new int[content.length * 2][];
        System.arraycopy(content, 0, newArr, 0, content.length);
        content = newArr;
      }

      currentRow++;
      content[currentRow] = new int[content[0].length << currentRow];
      currentPos = 0;
    }

    content[currentRow][currentPos++] = element;
    elementCount++;
  }

  public int getLength() {
    return elementCount;
  }
}
