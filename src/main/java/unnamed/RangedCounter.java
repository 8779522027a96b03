package unnamed;

class RangedCounter implements BoundedValue {

	private int minimum = 0;
	private int maximum = 100;
	private int value = 5;
	private int extent = 0;

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public int getValue() {
		return value;
	}

	public int getExtent() {
		return extent;
	}

	public void setMinimum(int minimum) {
		this.minimum = minimum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	// Clamps the new extent into [minimum, maximum].
	public void setExtent(int extent) {
		if (extent < minimum) {
			this.extent = minimum;
		} else if (extent > maximum) {
			this.extent = maximum;
		} else {
			this.extent = extent;
		}
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void increment() {
		if ((extent + value) <= maximum) {
			extent += value;
		}
	}

	// Steps the extent down by value unless that would go below minimum.
	public void reset() {
		if ((extent - value) >= minimum) {
			extent -= value;
		}
	}
}
