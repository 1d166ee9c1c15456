// Stand-in for the JPush push service (its cloud side): the back end sends a message to an alias; it waits here until the app signed in under that alias takes it.
package cn.jpush.android.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JPushCloud {
    private static final Map<String, List<Map<String, String>>> waiting = new HashMap<String, List<Map<String, String>>>();
    private static Runnable device;

    /** Keeps the message (its extras) for the alias and tells the connected app. */
    public static void send(String alias, Map<String, String> extras) {
        synchronized (waiting) {
            List<Map<String, String>> messages = waiting.get(alias);
            if (messages == null) {
                messages = new ArrayList<Map<String, String>>();
                waiting.put(alias, messages);
            }
            messages.add(extras);
        }
        Runnable app = device;
        if (app != null) {
            app.run();
        }
    }

    /** Removes and returns the messages waiting for the alias. */
    static List<Map<String, String>> take(String alias) {
        synchronized (waiting) {
            List<Map<String, String>> messages = waiting.remove(alias);
            return messages == null ? new ArrayList<Map<String, String>>() : messages;
        }
    }

    static void connect(Runnable app) {
        device = app;
    }
}
