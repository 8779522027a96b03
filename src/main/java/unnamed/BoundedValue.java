package unnamed;

/**
 *  Describes a range of integer values that can be clipped to a
 *    specific size less than maximum - minimum. Useful for simple
 *    models providing values for scrollable graphical components.
 */
public interface BoundedValue
{

  /**
   * Gets the minimum value of this bounded range.
   * @return the minimum
   */
  public int getMinimum();

  /**
   * Gets the maximum value of this bounded range.
   * @return the maximum
   */
  public int getMaximum();

  /**
   * Gets the current value of this bounded range.
   * @return the value
   */
  public int getValue();

  /**
   * Gets the extent of the range relative to its minimum
   *   and maximum values.
   * @return the extent
   */
  public int getExtent();

  /**
   * Sets the minimum value of this bounded range.
   * @param minimum
   */
  public void setMinimum(int minimum);

  /**
   * Sets the maximum value of this bounded range.
   * @param maximum
   */
  public void setMaximum(int maximum);

  /**
   * Sets the value of this range model.
   * @param value
   */
  public void setValue(int value);

  /**
   * Sets the extent of this range model.
   * @param extent
   */
  public void setExtent(int extent);

  /**
   * Advances the value of this bounded value model.
   */
  public void increment();

  /**
   * Resets this bounded value model.
   */
  public void reset();

}  // end BoundedValue interface
