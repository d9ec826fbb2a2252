// Stand-in for Google Analytics' Transaction: the analytics service can't be reached from here.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Transaction
{
	final String mId;
	final long mRevenue;
	final List<Item> mItems = new ArrayList<Item>();

	private Transaction(String id, long revenue)
	{
		mId = id;
		mRevenue = revenue;
	}

	public void addItem(Item item)
	{
		mItems.add(item);
	}

	public static class Builder
	{
		private final Transaction mTransaction;

		/**
		 * Only id and revenue; the library's builder also sets affiliation, tax and shipping,
		 * which this stub lacks.
		 */
		public Builder(String id, long revenue)
		{
			mTransaction = new Transaction(id, revenue);
		}

		public Transaction build()
		{
			return mTransaction;
		}
	}

	public static class Item
	{
		final String mSku;
		final String mName;
		final long mPrice;
		final long mQuantity;

		private Item(String sku, String name, long price, long quantity)
		{
			mSku = sku;
			mName = name;
			mPrice = price;
			mQuantity = quantity;
		}

		public static class Builder
		{
			private final Item mItem;

			public Builder(String sku, String name, long price, long quantity)
			{
				mItem = new Item(sku, name, price, quantity);
			}

			public Item build()
			{
				return mItem;
			}
		}
	}
}
