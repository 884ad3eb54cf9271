/*
 * Growable list of StartElementHolder references with the row layout of IntArray: rows hold 100,
 * 200, 400 holders and so on, and the five-slot row table doubles to ten once its last row fills.
 */
package org.garnetor.xml;

class StartElementArray {
  private static final int INITIAL_ROW_SIZE = 100;
  private static final int INITIAL_ROW_COUNT = 5;
  private StartElementHolder[][] content;
  private int currentRow;
  private int currentPos;
  private int elementCount;

  public StartElementArray() {
    this(INITIAL_ROW_COUNT, INITIAL_ROW_SIZE);
  }

  public StartElementArray(int rows, int elementsPerRow) {
    content = new StartElementHolder[rows][];

    content[0] = new StartElementHolder[elementsPerRow];
  }

  /**
   * Index 250 skips the 100 entries of row 0 and reads row 1 at position 150; indices not yet
   * added throw ArrayIndexOutOfBoundsException.
   */
  public StartElementHolder get(int index) {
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

  public void add(StartElementHolder element) {
    if (currentPos == content[currentRow].length) {
      if (currentRow == (content.length - 1)) {
        StartElementHolder[][] newArr =
          new StartElementHolder[content.length * 2][];
        System.arraycopy(content, 0, newArr, 0, content.length);
        content = newArr;
      }

      currentRow++;
      // Each new row is twice the size of the previous one, and holders already stored are never
      // moved.
      content[currentRow] =
        new StartElementHolder[content[0].length << currentRow];
      currentPos = 0;
    }

    content[currentRow][currentPos++] = element;
    elementCount++;
  }

  public int getLength() {
    return elementCount;
  }
}
