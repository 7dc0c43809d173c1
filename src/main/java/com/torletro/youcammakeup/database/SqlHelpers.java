/*
 * Static SQLite helpers: a null-safe row check, commit-or-rollback transaction wrappers, table
 * listing and row counting, and a builder for a quoted comma list. Queries close their cursors in
 * finally blocks even when reading fails.
 */
package com.torletro.youcammakeup.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SqlHelpers
{
	/**
	 * Also moves the cursor to its first row, so callers read that row directly and then loop with
	 * moveToNext.
	 */
	public static boolean hasRows(Cursor cursor)
	{
		return cursor != null && cursor.moveToFirst();
	}

	/**
	 * Commits only if the callable returns normally. Any throwable skips setTransactionSuccessful,
	 * so endTransaction rolls back, and the error is rethrown through ExceptionUtils.propagate.
	 */
	public static <T> T runInTransaction(SQLiteDatabase db, Callable<T> r)
	{
		db.beginTransaction();
		try
		{
			T t = r.call();
			db.setTransactionSuccessful();
			return t;
		}
		catch (Throwable e)
		{
			throw ExceptionUtils.propagate(e);
		}
		finally
		{
			db.endTransaction();
		}
	}

	/**
	 * Goes through the Callable overload via RunnableCallable, so both overloads share the same
	 * commit and rollback behaviour.
	 */
	public static void runInTransaction(SQLiteDatabase db, Runnable r)
	{
		runInTransaction(db, new RunnableCallable(r));
	}

	public static List<String> getTableNames(SQLiteDatabase db)
	{
		List<String> result = new ArrayList<>();

		Cursor c = null;
		try
		{
			c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
			if (!SqlHelpers.hasRows(c))
			{
				return result;
			}

			do
			{
				String tableName = c.getString(c.getColumnIndex("name"));
				result.add(tableName);
			}
			while (c.moveToNext());
		}
		finally
		{
			IO.closeQuietly(c);
		}

		return result;
	}

	public static int countRows(SQLiteDatabase db, String tableName)
	{
		Cursor c = null;
		try
		{
			c = db.rawQuery("SELECT count(*) FROM " + tableName, null);
			if (!SqlHelpers.hasRows(c))
			{
				return 0;
			}

			int rowsCount = c.getInt(c.getColumnIndex("count(*)"));
			return rowsCount;
		}
		finally
		{
			IO.closeQuietly(c);
		}
	}

	/**
	 * Example: ["a", "b'c"] gives 'a','b''c'. The trailing comma is trimmed, and an empty list
	 * gives an empty string.
	 */
	public static String toSqlList(List<String> argList)
	{
		StringBuilder sb = new StringBuilder();
		for (String arg : argList)
		{
			DatabaseUtils.appendEscapedSQLString(sb, arg);
			sb.append(',');
		}
		if (sb.length() > 0)
		{
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}
}
