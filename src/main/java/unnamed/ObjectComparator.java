package unnamed;

/**
 * Interface for comparing generic objects
 *
 */

interface ObjectComparator 
{
    /**
     * Compares two objects
     *
     * @param object First object
     * @param otherObject Second object
     * @return Result of the comparison
     */

    int compare(Object object, Object otherObject);

    /**
     * Tests objects for equality
     *
     * @param object Object for testing equality
     * @return true if the object is equal to this one
     */

    public boolean equals(Object object);
}
