/*
 * Fetches a small JSON document over HTTP on a new background thread and copies its app_link and
 * app_name fields into ConfigModel's banner settings. getVersion returns at once, so the results
 * appear in ConfigModel later. Any failure is only printed.
 */
package com.prilatec.game.common;

import com.prilatec.game.data.ConfigModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class UpdateVersion {
    public static void getVersion() {



        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    // The current ConfigModel.version is sent as a query parameter.
                    String url = "http://news.updates.example/?a=5&v=" + ConfigModel.version;
                    URL obj = new URL(url);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(obj.openStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    // Lines are joined without separators before parsing.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    JSONObject c = new JSONObject(response.toString());
                    ConfigModel.packageBanner="com.example.colorLinesReborn";
                    ConfigModel.nameBanner="Lines 98";
                    // The response values replace the preset ones. getString throws on a missing
                    // key, which leaves the preset value in place for that field and for any field
                    // after it.
                    ConfigModel.packageBanner = c.getString("app_link");
                    ConfigModel.nameBanner = c.getString("app_name");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }





}
