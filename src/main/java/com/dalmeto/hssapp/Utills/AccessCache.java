/*
 * Answers per-user permission checks against work-order assignment rows held in a static in-memory
 * list. Both checks load the list from the local database on first use, blocking the calling
 * thread until the background load finishes. They then pick an entry whose scheduleId equals the
 * given activity id and test the user id against that entry's id lists. The list stays cached
 * after a load that returns rows, but while it is empty every call starts a new load.
 */
package com.dalmeto.hssapp.Utills;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class AccessCache {

    /**
     * Replaced as a whole by each load; it is public, so other code can read or reset it.
     */
    public static List<WorkOrderAssignment> entries = new ArrayList<>();

    // Loads the cached assignments from the local database
    static final class LoadAccessTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Assigns the query result to the shared list from the worker thread; canEdit and
            // canAccess wait on get() before reading it.
            entries = AppDatabaseHolder.getInstance().database.screenDao().getAll();
            return null;
        }
    }

    public static boolean canEdit(int activityId, int userId) {
        if (entries == null || entries.size() == 0) {
            try {
                new LoadAccessTask().execute().get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }

        if(entries != null && entries.size() > 0) {
            // If several entries share a scheduleId, findAny may return any one of them.
            WorkOrderAssignment entry = entries.stream().filter(r -> matchesRuleId(activityId, r)).findAny().orElse(null);

            if (entry == null) {
                return false;
            } else if (entry.equipmentIds.contains(userId)) {
                return true;
            } else if (entry.techIds.contains(userId)) {
                return false;
            } else {
                return false;
            }
        }else
            return false;

    }

    public static boolean canAccess(int activityId, int userId) {
        if (entries == null || entries.size() == 0) {
            try {
                new LoadAccessTask().execute().get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }

        if(entries != null && entries.size() > 0) {
            WorkOrderAssignment entry = entries.stream().filter(r -> matchesId(activityId, r)).findAny().orElse(null);

            if (entry == null) {
                return false;
            } else if (entry.equipmentIds.contains(userId)) {
                return true;
            } else return entry.techIds.contains(userId);
        }else
            return false;

    }

    private static boolean matchesId(int activityId, WorkOrderAssignment entry) {
        return activityId == entry.scheduleId;
    }

    private static boolean matchesRuleId(int accessRuleKey, WorkOrderAssignment entry) {
        return accessRuleKey == entry.scheduleId;
    }
}
