// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under its obfuscated name androidx.j.a.f.
package androidx.j.a;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface f extends SupportSQLiteStatement {
}
