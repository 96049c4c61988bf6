package com.evveza.sea.ad.pool;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.container.NativeViewBase;
import com.evveza.sea.ad.core.view.group.AdGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton that records keys seen per day. The maps serve as sets with empty values,
 * and no access is synchronized.
 */
public class RequestRecorder {
    static RequestRecorder INSTANCE = new RequestRecorder();

    private String updateDate = "";
    Map<String, String> updateKeys = new HashMap<>();

    private String responseDate = "";
    Map<String, String> responseKeys = new HashMap<>();

    private String groupDate = "";
    Map<String, String> groupKeys = new HashMap<>();

    public static RequestRecorder getInstance() {
        return INSTANCE;
    }

    private RequestRecorder() {
    }

    public void clearResponseKeys() {
        responseKeys.clear();
    }

    public void clearUpdateKeys() {
        updateKeys.clear();
    }

    public void clearGroupKeys() {
        groupKeys.clear();
    }

    public int responseKeyCount() {
        return responseKeys.size();
    }

    public int updateKeyCount() {
        return updateKeys.size();
    }

    public int groupKeyCount() {
        return groupKeys.size();
    }

    public void recordResponse(AdContainer response) {
        String simpleDate = YYUtils.getSimpleDate();
        // An empty date still records the key. On a date change the map is cleared and the date
        // updated, and the current key is recorded as the new day's first.
        if (TextUtils.isEmpty(responseDate) || responseDate.equals(simpleDate)) {
            responseDate = simpleDate;
            responseKeys.put(response.getInfo().getResponseKey(), "");
        } else {
            responseDate = simpleDate;
            responseKeys.clear();
            responseKeys.put(response.getInfo().getResponseKey(), "");
        }
    }

    public void recordUpdate(TemplateRenderer response) {
        String simpleDate = YYUtils.getSimpleDate();
        // A null response also resets the date and clears the keys, as a date change does. A
        // response is then recorded, the request's groupId preferred over the response key.
        if (response == null || (!TextUtils.isEmpty(updateDate) && !updateDate.equals(simpleDate))) {
            updateDate = simpleDate;
            updateKeys.clear();
        }
        if (response != null) {
            updateDate = simpleDate;
            NativeViewBase view = response.getInfo().getAdView();
            String groupId = view instanceof AdGroup ? ((AdGroup) view).getGroupId() : "";
            if (!TextUtils.isEmpty(groupId)) {
                updateKeys.put(groupId, "");
            } else {
                updateKeys.put(response.getInfo().getResponseKey(), "");
            }
        }
    }

    public void recordGroup(AdContainer response, String groupId) {
        String simpleDate = YYUtils.getSimpleDate();
        // With a null response the given groupId itself is recorded. A date change clears the map
        // before recording.
        if (TextUtils.isEmpty(groupDate) || groupDate.equals(simpleDate)) {
            groupDate = simpleDate;
            if (response == null) {
                groupKeys.put(groupId, "");
            } else {
                groupKeys.put(response.getInfo().getResponseKey(), "");
            }
        } else {
            groupDate = simpleDate;
            groupKeys.clear();
            groupKeys.put(response == null ? groupId : response.getInfo().getResponseKey(), "");
        }
    }
}
