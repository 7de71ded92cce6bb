/*
 * Sends analytics events through Flurry: the constructor starts the Flurry agent with the
 * application's key, and trackEvent logs an event either with no parameters or with one string
 * parameter.
 */
package com.evmerio.hinditarot;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class EventAnalytics {
    EventAnalytics(Context context) {
        new FlurryAgent.Builder().build(context, MyApplication.Flurry_APIKEY);
    }

    public void trackEvent(String eventName, String paramName, String paramValue, boolean isScreen, boolean timed) {
        // A null parameter name logs the event bare, and paramValue is then not sent.
        if (paramName == null) {
            FlurryAgent.logEvent(eventName);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put(paramName, paramValue);
            FlurryAgent.logEvent(eventName, params);
        }

    }

}
