// Stand-in for androidx.room.InvalidationTracker under its obfuscated name androidx.room.g:
// e mInitialized, f mCleanupStatement, a(db) syncTriggers. The app registers no observers, so
// there are no triggers to sync.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class g {
    public boolean e;
    public androidx.j.a.f f;

    public g(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
    }

    /**
     * Installs no triggers, unlike Room.
     */
    public void a(androidx.j.a.b_2 db) {
    }
}
