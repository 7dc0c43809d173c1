/*
 * Keeps one SQLite table of mapping rows that link a type, SKU GUID, product ID, SKU item GUID and
 * shade ID, shared through a lazily created singleton. Lookups go through getReadableDatabase and
 * read rows with readRow into immutable ProductMappingItem objects. On any error they log and
 * return absent or an empty list instead of throwing. Writes run inside a transaction: insertAll
 * builds one multi-row INSERT from each item's escaped values, and clearAll deletes every row. The
 * insert names no columns, so each item's value order must match the table's column order.
 */
package com.torletro.youcammakeup.database.mcsdk;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torletro.youcammakeup.database.SqlHelpers;
import com.google.common.base.Optional;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ProductMappingDatabase extends SQLiteOpenHelper
{
	/**
	 * The holder class is initialised only on the first call, and JVM class initialisation makes
	 * that creation happen once across threads.
	 */
	public static ProductMappingDatabase getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	private static final class InstanceHolder
	{
		static final ProductMappingDatabase INSTANCE = new ProductMappingDatabase();
	}

	private ProductMappingDatabase()
	{
		// Opens the database named PRODUCT_MAPPING at schema version 1, using the application
		// context.
		super(AppContext.get(), "PRODUCT_MAPPING", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Every column is NOT NULL with an empty-string default. The UNIQUE constraint over all
		// five columns, with ON CONFLICT IGNORE, drops an inserted row that exactly duplicates an
		// existing one without failing the statement.
		String sql =
			"CREATE TABLE ProductMapping(" +
				"type TEXT NOT NULL DEFAULT ''," +
				"skuGuid TEXT NOT NULL DEFAULT ''," +
				"productId TEXT NOT NULL DEFAULT ''," +
				"skuItemGuid TEXT NOT NULL DEFAULT ''," +
				"shadetId TEXT NOT NULL DEFAULT ''," +
				" UNIQUE (type,skuGuid,productId,skuItemGuid,shadetId) ON CONFLICT IGNORE);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Uses getColumnIndexOrThrow, so a missing column throws. The callers query all columns, so
	 * all five are present, and NOT NULL keeps the constructor's null checks from failing.
	 */
	private static ProductMappingItem readRow(Cursor c)
	{
		String type = c.getString(c.getColumnIndexOrThrow("type"));
		String skuGuid = c.getString(c.getColumnIndexOrThrow("skuGuid"));
		String productId = c.getString(c.getColumnIndexOrThrow("productId"));
		String skuItemGuid = c.getString(c.getColumnIndexOrThrow("skuItemGuid"));
		String shadetId = c.getString(c.getColumnIndexOrThrow("shadetId"));
		return new ProductMappingItem(type, skuGuid, productId, skuItemGuid, shadetId);
	}

	public Optional<ProductMappingItem> getByShadeId(String shadeId)
	{
		StringUtility.requireNonNull(shadeId, "shadetId can't be null");
		return queryFirst("shadetId=?", new String[] { shadeId });
	}

	public Optional<ProductMappingItem> getBySkuAndItem(String skuGuid, String skuItemGuid)
	{
		StringUtility.requireNonNull(skuGuid, "skuGuid can't be null");
		StringUtility.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
		return queryFirst("skuGuid=? AND skuItemGuid=?", new String[] { skuGuid, skuItemGuid });
	}

	public Optional<ProductMappingItem> getByProductId(String productId)
	{
		StringUtility.requireNonNull(productId, "productId can't be null");
		return queryFirst("productId=?", new String[] { productId });
	}

	public Optional<ProductMappingItem> getByProductAndShade(String productId, String shadeId)
	{
		StringUtility.requireNonNull(productId, "productId can't be null");
		StringUtility.requireNonNull(shadeId, "shadetId can't be null");
		return queryFirst("productId=? AND shadetId=?", new String[] { productId, shadeId });
	}

	/**
	 * Limits the query to one row. A failed query is logged and reported as absent, so callers
	 * cannot tell an error from no match.
	 */
	private Optional<ProductMappingItem> queryFirst(String selection, String[] selectionArgs)
	{
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.query("ProductMapping",
			null,
			selection,
			selectionArgs, null, null, null, "1"))
		{
			if (!c.moveToFirst())
			{
				return Optional.absent();
			}
			return Optional.of(readRow(c));
		}
		catch (Throwable e)
		{
			Log.d(TAG, "get selection=" + selection + " selectionArgs=" + Arrays.asList(selectionArgs), e);
			return Optional.absent();
		}
	}

	/**
	 * toSqlList quotes each ID into the IN list, and grouping by productId returns at most one row
	 * per distinct product ID.
	 */
	public List<ProductMappingItem> getByProductIds(List<String> productIds)
	{
		StringUtility.requireNonNull(productIds, "productIds can't be null");
		String selection = "productId IN (" + SqlHelpers.toSqlList(productIds) + ")";
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.query("ProductMapping",
			null,
			selection,
			null, "productId",
			null, null, null))
		{
			if (!c.moveToFirst())
			{
				return Collections.emptyList();
			}
			ImmutableList.Builder<ProductMappingItem> items = ImmutableList.builder();
			do
			{
				items.add(readRow(c));
			}
			while (c.moveToNext());
			return items.build();
		}
		catch (Throwable e)
		{
			Log.d(TAG, "get productIds=" + productIds, e);
			return Collections.emptyList();
		}
	}

	/**
	 * Returns every row whose type matches exactly, as an immutable list, or an empty list when
	 * none match or the query fails.
	 */
	public List<ProductMappingItem> getByType(String type)
	{
		StringUtility.requireNonNull(type, "type can't be null");
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.query("ProductMapping",
			null,
			"type=?",
			new String[] { type },
			null, null, null,
			null))
		{
			if (!c.moveToFirst())
			{
				return Collections.emptyList();
			}
			ImmutableList.Builder<ProductMappingItem> items = ImmutableList.builder();
			do
			{
				items.add(readRow(c));
			}
			while (c.moveToNext());
			return items.build();
		}
		catch (Throwable e)
		{
			Log.d(TAG, "get type=" + type, e);
			return Collections.emptyList();
		}
	}

	public boolean insertAll(Collection<ProductMappingItem> items)
	{
		// A null or empty collection is rejected with a logged exception and false, before any
		// database is opened.
		if (CollectionHelper.isEmpty(items))
		{
			Log.d(TAG, "", new IllegalArgumentException("insert values is empty"));
			return false;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();

		try
		{
			// Example: two items build INSERT INTO ProductMapping VALUES
			// ('a','b','c','d','e'),('f','g','h','i','j'), and setLength then removes the trailing
			// comma.
			StringBuilder sql = new StringBuilder("INSERT INTO ProductMapping VALUES ");
			for (ProductMappingItem item : items)
			{
				item.appendValues(sql);
				sql.append(",");
			}
			sql.setLength(sql.length() - 1);

			db.execSQL(sql.toString());

			// Any exception before this point leaves the transaction unmarked, so endTransaction
			// rolls back and no rows from the batch remain.
			db.setTransactionSuccessful();

			return true;
		}
		catch (Throwable e)
		{
			Log.d(TAG, "insert idRwos failed", e);
			return false;
		}
		finally
		{
			db.endTransaction();
		}
	}

	public boolean clearAll()
	{
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try
		{
			// A null where clause deletes all rows.
			db.delete("ProductMapping", null, null);
			db.setTransactionSuccessful();
			return true;
		}
		catch (Throwable e)
		{
			Log.d(TAG, "clear", e);
			return false;
		}
		finally
		{
			db.endTransaction();
		}
	}

	private static final String TAG = "ProductMappingDatabase";

	/**
	 * Immutable mapping row whose constructor rejects a null for any of its five fields.
	 */
	public static final class ProductMappingItem
	{
		final String type;
		final String skuGuid;
		final String productId;
		final String skuItemGuid;
		final String shadetId;

		public ProductMappingItem(String type
			, String skuGuid
			, String productId
			, String skuItemGuid
			, String shadetId)
		{
			this.type = StringUtility.requireNonNull(type, "type can't be null");
			this.skuGuid = StringUtility.requireNonNull(skuGuid, "skuGuid can't be null");
			this.productId = StringUtility.requireNonNull(productId, "productId can't be null");
			this.skuItemGuid = StringUtility.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
			this.shadetId = StringUtility.requireNonNull(shadetId, "shadetId can't be null");
		}

		public String getType()
		{
			return type;
		}

		public String getSkuGuid()
		{
			return skuGuid;
		}

		public String getProductId()
		{
			return productId;
		}

		public String getSkuItemGuid()
		{
			return skuItemGuid;
		}

		public String getShadeId()
		{
			return shadetId;
		}

		/**
		 * Appends the fields as one parenthesised tuple in table column order, each quoted and
		 * escaped with DatabaseUtils.appendEscapedSQLString.
		 */
		String appendValues(StringBuilder sql)
		{
			sql.append('(');

			DatabaseUtils.appendEscapedSQLString(sql, type);
			sql.append(',');

			DatabaseUtils.appendEscapedSQLString(sql, skuGuid);
			sql.append(',');

			DatabaseUtils.appendEscapedSQLString(sql, productId);
			sql.append(',');

			DatabaseUtils.appendEscapedSQLString(sql, skuItemGuid);
			sql.append(',');

			DatabaseUtils.appendEscapedSQLString(sql, shadetId);

			sql.append(')');
			return sql.toString();
		}

		@Override
		public String toString()
		{
			return MoreObjects.toStringHelper(ProductMappingItem.class)
				.add("type", type)
				.add("skuGuid", skuGuid)
				.add("productId", productId)
				.add("skuItemGuid", skuItemGuid)
				.add("shadetId", shadetId)
				.toString();
		}
	}
}
