/*
 * Tracks session IDs in the "SessionIDManager" SharedPreferences file: the current ID under
 * "sessionID" and a history set under "sessionIdsSet". setSessionId first records the ID in the
 * history and rejects it if the history already holds it while another ID is current. Only then
 * does it store the ID as current. Both writes use apply, which updates the in-memory preferences
 * at once, so the next check already sees them.
 */
package sale.clear.behavior.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.log.SDKLog;

public class SessionIdManager {

    private static final String SHARED_PREFERENCES_KEY = "SessionIDManager";

    /**
     * Throws SessionIDAlreadyUsedException for a null ID or for a historic ID that is not the
     * current one; otherwise it returns the same ID unchanged.
     */
    public static String setSessionId(Context context, @Nullable String sessionID) throws SessionIDAlreadyUsedException {
        if (!insertSessionIdHistory(context, sessionID))
            throw new SessionIDAlreadyUsedException();

        saveSessionID(context, sessionID);

        SDKLog.d("SessionIDHistory", sessionID);

        return sessionID;
    }

    private static void saveSessionID(Context context, String sessionID) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sessionID", sessionID);
        editor.apply();
    }

    private static boolean insertSessionIdHistory(Context context, String sessionID) {

        if (sessionID == null)
            return false;

        Set<String> sessionIdSet;
        try {
            // Copy, since the set returned by SharedPreferences must not be modified;
            // a missing set raises the NullPointerException handled below
            sessionIdSet = new LinkedHashSet<>(getSessionIdsSet(context));

            // A stored ID is taken again only while it is the current one, as each cache's upload
            // of one collect registers it.
            if (sessionIdSet.contains(sessionID) && !sessionID.equals(getSessionId(context)))
                return false;

            // With more than 10 stored IDs the history is cut to the sublist from index 5 up to,
            // but not including, the last entry. For example, 11 entries keep indices 5 to 9, five
            // IDs, before the new one is added.
            if (sessionIdSet.size() > 10) {
                List<String> sessionIdList = new ArrayList<>(sessionIdSet);

                sessionIdSet = new TreeSet<>(sessionIdList.subList(5, sessionIdSet.size() - 1));
            }

            sessionIdSet.add(sessionID);

        } catch (NullPointerException e) {
            // No history exists yet, so the set starts with just this ID.
            sessionIdSet = new TreeSet<>();
            sessionIdSet.add(sessionID);
        }

        saveSessionIDsSet(context, sessionIdSet);

        return true;
    }

    private static void saveSessionIDsSet(Context context, Set<String> stringSet) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("sessionIdsSet", stringSet);
        editor.apply();
    }

    private static String getSessionId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return prefs.getString("sessionID", null);
    }

    private static Set<String> getSessionIdsSet(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return prefs.getStringSet("sessionIdsSet", null);
    }
}
