/*
 * Holds the platform IUtility that inst returns; it is null until _instance is assigned.
 */
package com.prilatec.engine.utility;

public class UtilityGettor {
	public static IUtility _instance;
	
	public static IUtility inst(){
		return _instance;
	}

	public static void initialize()
	{
	}
}
