/*
 * Lets a component take and hand back a Units.Value.
 */
package com.selverel.weightloss;

public interface ValueDisplay {

	public void setValue(Units.Value val);
	public Units.Value getValue();
}
