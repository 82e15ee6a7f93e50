/*
 * Part of the stand-in for the encrypted-SQLite library (com.sqlcrypt.database), written for this
 * project: the Android cursor of a plain SQLite query, seen as com.sqlcrypt.database.Cursor.
 * Files stay plain SQLite: no served package encrypts under Robolectric.
 */
package com.sqlcrypt.database.sqlite;

import android.database.CursorWrapper;

import com.sqlcrypt.database.Cursor;

class PlainCursor extends CursorWrapper implements Cursor {

    PlainCursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
