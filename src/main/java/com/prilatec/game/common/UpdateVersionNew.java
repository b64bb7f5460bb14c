/*
 * Checks on a background thread whether this build must be updated, and stores the update flag,
 * store link and fake flag from the JSON reply in UserData. When an update is required and content
 * is not loading, it shows a dialog whose OK opens the store link and ends the activity. ListGame
 * reads the fake flag set here to decide whether rows show a placeholder dialog.
 */
package com.prilatec.game.common;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.UserData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class UpdateVersionNew {
    public static void getVersion() {



        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    String url = "http://news.updates.example/?a=8&v=1";
                    URL obj = new URL(url);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(obj.openStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    // Prints the raw reply before it is parsed.
                    System.out.println(" " + response.toString());
                    JSONObject c = new JSONObject(response.toString());
                    // getInt and getString throw if a field is absent. The remaining fields then
                    // keep their previous values, and no dialog is shown.
                    UserData.update = c.getInt("need_update");
                    UserData.updateLink = c.getString("link_update");
                    UserData.fake = c.getInt("fake");
                    // The dialog is skipped while loadingContent is true, and this method does not
                    // retry it later.
                    if (!MyCaro.game.loadingContent && UserData.update == 1) {
                            // The dialog is requested from the network thread, not the render
                            // thread.
                            MyCaro.game.caroScreen.showDialog("Please update new version", GameDialog.OK, new GameDialog.ClickListener() {
                                @Override
                                public void onOk() {
                                    // OK opens the link first and then ends the activity.
                                    UtilityGettor.inst().openStore(UserData.updateLink);
                                    UtilityGettor.inst().endActivity();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    }



                } catch (Exception e) {
                    // Network, parsing and dialog errors are all printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }





}
