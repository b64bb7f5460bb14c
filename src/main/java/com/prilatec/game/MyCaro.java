/*
 * Holds process-wide static state. This includes the running PortalGame, which Main sets before
 * launch, and a SmartFox client created when the class loads.
 */
package com.prilatec.game;

import sfs2x.client.SmartFox;

public class MyCaro {

	public static String number ="";
	public static String content ="";
	
	public static PortalGame game = null;
	public static boolean live = true;
	public static String appId = "YOUR_APP_ID";

	private static final String JDBC_DRIVER = "com.mysql.jdbc.Driver";
	private static final String DB_URL = "jdbc:mysql://localhost:3306/caro";

	//  Database credentials
	private static final String USER = "root";
	private static final String PASS = "";
	public static SmartFox sfsClient 	= new SmartFox(true);

	
}
