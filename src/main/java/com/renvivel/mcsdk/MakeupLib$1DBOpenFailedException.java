/*
 * SQLite exception that marks a failed database open and reports DATABASE_OPEN_FAILED through
 * ErrorCodeSupplier.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteException;

class MakeupLib$1DBOpenFailedException extends SQLiteException implements com.renvivel.mcsdk.internal.ErrorCodeSupplier { @Override public ErrorCode getErrorCode() {return ErrorCode.DATABASE_OPEN_FAILED;}}
