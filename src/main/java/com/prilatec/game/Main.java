/*
 * Starts the desktop build. It configures an LWJGL window, installs UtilityDesktop as the utility
 * instance, stores a new PortalGame in MyCaro.game and launches it.
 */
package com.prilatec.game;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.prilatec.engine.utility.UtilityDesktop;
import com.prilatec.engine.utility.UtilityGettor;

public class Main {
    public static void main (String[] arg) {
	    LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
	    cfg.title = "Caro";
	    cfg.useGL20 = false;
	    cfg.width = 480;
	    cfg.height = 800;
	    // These override the 480 by 800 values above, so the window opens at 320 by 480.
	    cfg.width = 320;
	    cfg.height = 480;
	    UtilityGettor._instance = new UtilityDesktop();
	    MyCaro.game = new PortalGame();
	    new LwjglApplication(MyCaro.game, cfg);

    }
    public static void change(Integer temp){
    	temp =10;
    }
}
