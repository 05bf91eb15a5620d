/*
 * Declares a single clean operation that takes no arguments and returns nothing.
 */
package com.transsion.spi.common;

public interface CleanDataSpi{
	void clean();
}
