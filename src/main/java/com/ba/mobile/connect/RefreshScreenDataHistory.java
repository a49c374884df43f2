/*
 * Eagerly created, process-wide singleton holding an in-memory list of RefreshStatus entries.
 * addRefreshStatus appends them in call order, and logs each one first when
 * AppInfo.isOverrideEnabled() is true.
 */
package com.ba.mobile.connect;

import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshStatus;
import unnamed.AppInfo;
import unnamed.AppLogger;

public class RefreshScreenDataHistory {

    private static final RefreshScreenDataHistory INSTANCE = new RefreshScreenDataHistory();
    private List<RefreshStatus> refreshStatuses;

    private RefreshScreenDataHistory() {
        refreshStatuses = new ArrayList<>();
    }

    public static RefreshScreenDataHistory getInstance() {
        return INSTANCE;
    }

    public void addRefreshStatus(RefreshStatus refreshStatus) {
        if (AppInfo.isOverrideEnabled()) {
            AppLogger.log("RefreshDataManagerHistory: ADD RefreshStatus %s", refreshStatus);
        }
        refreshStatuses.add(refreshStatus);
    }
}
