/*
 * Stand-in for the encrypted-SQLite library's SQLException (com.sqlcrypt.database), which no registry
 * serves; written for this project from its callers (aqpt DBOperater and LawDaoImpl, the main app's
 * DBOperater and LoginInfoDaoImpl).
 * Files stay plain SQLite: no served package encrypts under Robolectric.
 * Unchecked: callers catch it around methods that declare no throws. It extends Android's own
 * SQLException, so the callers that catch android.database.SQLException (ChemicalsDaoImpl) see it too.
 */
package com.sqlcrypt.database;

public class SQLException extends android.database.SQLException {

    public SQLException(String error) {
        super(error);
    }

    public SQLException(String error, Throwable cause) {
        super(error, cause);
    }
}
