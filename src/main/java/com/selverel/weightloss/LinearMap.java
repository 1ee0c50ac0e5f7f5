/*
 * Maps values linearly from an input range [min, max] to an output range [minOut, maxOut] and
 * back, clamping results to the target range; either range may run downward, with its start above
 * its end. mapSize and inverseMapSize scale lengths by the same ratio without offset or clamping.
 * Ranges start as 0..1 and are changed through set, setInputRange, setOutputRange or identity.
 */
package com.selverel.weightloss;

public class LinearMap {
	double min=0, max=1;
	double minOut=0, maxOut=1;
	double epsilon = 5e-6;
	
	public LinearMap() { }
	public double map( double x ) {
		double len = max - min;
		double lenOut = maxOut - minOut;
		// Example: input 0..10 to output 100..0 maps 2 to 0.2*(-100)+100 = 80; the else branch
		// below then clamps within 0..100.
		double d = ((x - min) / len)*lenOut + minOut;
		if( maxOut > minOut ) {
			if( d > maxOut ) d = maxOut;
			if( d < minOut ) d = minOut;			
		} else {
			if( d < maxOut ) d = maxOut;
			if( d > minOut ) d = minOut;						
		}
		return d;
	}
	public double mapSize( double size ) {
		double len = max - min;
		double lenOut = maxOut - minOut;
		// The sign follows direction: with those ranges a size of 5 becomes -50.
		return size*lenOut/len;
	}	
	public double inverseMapSize( double size ) {
		double len = max - min;
		double lenOut = maxOut - minOut;
		return size*len/lenOut;
	}		
	public double inverseMap( double x ) {
		double len = max - min;
		double lenOut = maxOut - minOut;
		double d = ((x - minOut) / lenOut)*len + min;
		if( max > min ) {
			if( d > max ) d = max;
			if( d < min ) d = min;			
		} else {
			if( d < max ) d = max;
			if( d > min ) d = min;						
		}		
		return d;
	}
	public void set(double min, double max, double minOut, double maxOut ) {
		this.min = min;
		this.max = max;
		this.minOut = minOut;
		this.maxOut = maxOut;
	}
	public void setInputRange(double min, double max) {
		this.min = min;
		this.max = max;
	}
	public void setOutputRange(double min, double max) {
		this.minOut = min;
		this.maxOut = max;
	}
	public void identity() {
		set( 0,1, 0,1 );
	}
	public double getMinInput() {
		return Math.min( min, max );
	}
	public double getMaxInput() {
		return Math.max( min, max );
	}
	public double getMinOutput() {
		return Math.min( minOut, maxOut );
	}
	public double getMaxOutput() {
		return Math.max( minOut, maxOut );
	}
	public double getStartOutput() {
		return minOut;
	}	
	public double getEndOutput() {
		return maxOut;
	}	
	public double getStartInput() {
		return min;
	}	
	public double getEndInput() {
		return max;
	}	
	/**
	 * Widened by epsilon at both ends so values that rounding puts just outside still count.
	 */
	public boolean isInOutputRange( double value ) {		
		return (epsilon+value >=  getMinOutput()) && (value-epsilon <= getMaxOutput()) ;
	}
}
