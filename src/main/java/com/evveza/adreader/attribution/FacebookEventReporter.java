/*
 * Sends one named event to the Facebook Graph API events endpoint as an asynchronous form post. It
 * builds a FacebookEvent with the current time in seconds, a fixed action source and page URL,
 * content IDs made of the user and channel IDs, and the device IP and user agent. That event goes
 * into a one-element list, whose JSON is posted under the form field "data". Both callbacks are
 * empty and exceptions are swallowed, so callers learn nothing about the outcome.
 */
package com.evveza.adreader.attribution;

import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacebookEventReporter {

    /**
     * Ready-made event name to pass to reportEvent.
     */
    public static final String LEAD_EVENT_NAME = "Lead";

    public static void reportEvent(String eventName) {
        HashMap<String, String> params = new HashMap<>();
        List<FacebookEvent> eventList = new ArrayList<>();
        FacebookEvent event = new FacebookEvent();
        event.setEventName(eventName);
        // Example: 12,345 ms becomes 12 seconds; the fraction is dropped.
        event.setEventTime((int) (System.currentTimeMillis() / 1000));
        event.setActionSource("website");
        event.setEventSourceUrl("https://marketing.example");
        FacebookEvent.CustomData customData = new FacebookEvent.CustomData();
        List<String> contentIds = new ArrayList<>();
        contentIds.add(SettingsStore.getUserId());
        contentIds.add(AppHelper.getChannelId());
        customData.setContentIds(contentIds);
        event.setCustomData(customData);
        FacebookEvent.UserData userData = new FacebookEvent.UserData();
        userData.setClientIpAddress(YYNet.getIp());
        userData.setClientUserAgent(YYPhoneUtil.getUserAgent(Util.getApp(), AppState.instance.getRunningMode()));
        event.setUserData(userData);
        eventList.add(event);
        // Sent as a JSON array because the data field takes a list of events, even for one.
        params.put("data", Util.Gson.toJson(eventList));
        // Holds the same URL and params as the request so the call can be logged.
        ApiLogBean apiLogBean = new ApiLogBean("https://graph.facebook.com/v18.0/YOUR_PIXEL_ID/events?access_token=YOUR_ACCESS_TOKEN", params);
        try {
            HttpEngine.getInstance().postFormASync(Util.getApp(), "https://graph.facebook.com/v18.0/YOUR_PIXEL_ID/events?access_token=YOUR_ACCESS_TOKEN",
                    params, apiLogBean, new HttpEngine.ASyncResponseListener() {
                        @Override
                        public void onResponse(Object obj, Object tag) {

                        }

                        @Override
                        public void onFailure(int errcode, String message, Object tag) {

                        }
                    });
        } catch (Exception e) {
            // Do nothing
        }
    }
}
