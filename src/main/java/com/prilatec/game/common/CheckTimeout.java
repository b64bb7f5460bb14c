/*
 * Runs a once-per-second timer that measures how long it has been since a send was marked, and
 * reports a timeout to a listener when too many ticks pass. Callers mark a send with update() and
 * clear the wait with resetLastSend(). The background task advances count only while MyCaro.game
 * exists and is not paused. getInstance() creates the shared instance on first use, and destroy()
 * stops the timer and clears it.
 */
package com.prilatec.game.common;

import com.prilatec.game.MyCaro;

import java.util.Timer;
import java.util.TimerTask;

public class CheckTimeout extends Timer {
    public static CheckTimeout instance;
    public ITimeoutListener listener;
    public int countPingpong;
    public int lastSend = -1;
    public int count = 0;

    public static int NORMAl = 0, NAP_THE = 0;
    public static int type = NORMAl;

    public CheckTimeout() {
        // The task starts at once and repeats every 1000 ms on the Timer's own thread, so
        // onTimeOut is called off the caller's thread.
        schedule(new CheckTask(), 0, 1000);
        instance = this;
    }

    public static CheckTimeout getInstance() {
        if (instance == null) {
            instance = new CheckTimeout();
        }
        return instance;
    }

    public void update() {
        lastSend = count;
    }

    public void resetLastSend() {
        lastSend = -1;
    }

    public void resetCountPingpong() {
        countPingpong = -1;
    }

    public void updateCountPingpong() {
        countPingpong = 0;
    }

    public void destroy() {
        lastSend = -1;
        cancel();
        purge();
        instance = null;
    }

    class CheckTask extends TimerTask {
        @Override
        public void run() {
            if (MyCaro.game == null || MyCaro.game.pause) {
                return;
            }

            count++;
            // A send marked at count 5 times out on the tick where count reaches 16, because 16 -
            // 5 = 11 > 10.
            if (lastSend != -1
                    && ((type == NORMAl && count - lastSend > 10) ||(type == NAP_THE && count - lastSend > 30))) {
                if (listener != null) {
                    listener.onTimeOut();
                    type = NORMAl;
                }

                lastSend = -1;
            } else {
                // With no send pending, count wraps back to 0 once it passes 100. It is not reset
                // while a send is waiting, so the elapsed difference stays correct.
                if (count > 100 && lastSend == -1) {
                    count = 0;
                }
            }
        }
    }

    public interface ITimeoutListener {
        void onPing();

        void onTimeOut();
    }
}
