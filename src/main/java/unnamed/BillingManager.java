/*
 * Wraps a Google Play BillingClient that reports purchase updates back to this object and hands
 * purchase data to a PurchaseListener. The constructor builds the client and starts a connection
 * at once. Each public operation is wrapped in a task object and passed to runWhenConnected, which
 * either runs it now or hands it to a new connection attempt. Purchase updates keep only the
 * purchases whose signature passes verifyPurchase, then trigger a fresh purchase query.
 * onQueryPurchasesFinished delivers that query's results to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.module.horoscope.widget.PurchaseCallback;
import com.module.horoscope.widget.PurchasesListener;

import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

/**
 * 托管Google Play购买/订阅的代码。
 */
public final class BillingManager implements PurchaseCallback
{
	/**
	 * 监听回调
	 */
	final PurchaseListener listener;

	/**
	 * Google Play结算客户端
	 */
	com.android.billingclient.api.BillingClient billingClient;

	/**
	 * 连接状态
	 */
	boolean connected;

	/**
	 * 响应码
	 */
	int responseCode = -1;

	/**
	 * 存储已验证的购买列表
	 */
	private final List<com.android.billingclient.api.Purchase> purchases = new ArrayList<>();

	/**
	 * 用于购买验证的公钥
	 */
	private static String publicKey = "CONSTRUCT_YOUR_KEY_AND_PLACE_IT_HERE";

	/**
	 * The client is built with this object as its purchase listener, and a ShutdownTask is the
	 * action handed to the first connection attempt.
	 */
	public BillingManager(Context context, PurchaseListener listener)
	{
		this.listener = listener;
		billingClient = com.android.billingclient.api.BillingClient.newBuilder(context).setListener(this).build();
		startConnection(new ShutdownTask(this));
	}

	/**
	 * 设置Application的公钥
	 * @param publicKey Application的公钥
	 */
	public static void setPublicKey(String publicKey)
	{
		// Static, so the key is shared by every instance; it must be set before any purchase
		// update reaches verifyPurchase, or that call throws.
		BillingManager.publicKey = publicKey;
	}

	@Override
	public final void onPurchasesUpdated(int resultCode, List<com.android.billingclient.api.Purchase> purchases)
	{
		// The list is cleared even when the result fails, so a non-zero code reaches the listener
		// with an empty list.
		this.purchases.clear();
		// Only code 0 is treated as success here; any other code skips both the filtering and the
		// refresh query.
		if (resultCode == 0)
		{
			// 只保留签名校验通过的购买
			for (com.android.billingclient.api.Purchase purchase : purchases)
			{
				// Purchases whose signature fails are dropped without notice; this call throws a
				// RuntimeException if no usable public key has been set.
				if (verifyPurchase(purchase.getOriginalJson(), purchase.getSignature()))
				{
					this.purchases.add(purchase);
				}
			}

			// 刷新购买列表
			queryPurchases();
		}

		// Only listeners that also implement PurchaseUpdateListener get this filtered list; other
		// listeners only hear about purchases through onQueryPurchasesFinished.
		if (listener instanceof PurchaseUpdateListener)
		{
			((PurchaseUpdateListener) listener).onPurchaseResult(resultCode, this.purchases);
		}
	}

	/**
	 * 关闭Google Play结算客户端连接
	 */
	public final void endConnection()
	{
		// When the client is not ready nothing happens, and the connected flag keeps its current
		// value.
		if (billingClient != null && billingClient.isReady())
		{
			billingClient.endConnection();
			connected = false;
		}
	}

	public final void querySkuDetails(String billerSKUType, List<String> skuList,
									  PurchasesListener listener)
	{
		runWhenConnected(new SkuQueryTask(this, skuList, billerSKUType, listener));
	}

	/**
	 * 返回响应码
	 * @return 响应码
	 */
	public final int getResponseCode()
	{
		// Starts at -1, and no method in this class assigns it.
		return responseCode;
	}

	/**
	 * 返回Application是否支持订阅
	 * @return 支持订阅时为真，否则为假
	 */
	public final boolean isSubscriptionSupported()
	{
		return billingClient.isFeatureSupported("subscriptions") == 0;
	}

	/**
	 * 查询当前的购买列表
	 */
	public final void queryPurchases()
	{
		runWhenConnected(new PurchaseQueryTask(this));
	}

	/**
	 * 开始一个新的与Google Play结算客户端的连接
	 * @param executable Runnable对象
	 */
	private void startConnection(final Runnable executable)
	{
		billingClient.startConnection(new StartConnectionTask(this, executable));
	}

	/**
	 * 如果已连接，运行一个可执行文件。否则，开始一个新的连接
	 * @param executable Runnable对象
	 */
	private void runWhenConnected(final Runnable executable)
	{
		// While disconnected the task is not queued; each call starts its own connection attempt
		// and gives it that task.
		if (connected) { executable.run(); }
		else { startConnection(executable); }
	}

	/**
	 * 验证购买签名
	 * @param signedData 签名数据
	 * @param signature 签名
	 * @return 验证购买结果
	 */
	private static boolean verifyPurchase(String signedData, String signature)
	{
		// 首先，检查公钥是否已设置
		if (TextUtils.isEmpty(publicKey) || publicKey.contains("CONSTRUCT_YOUR"))
		{
			throw new RuntimeException("Please set your app's public key at: " + "init() method !!");
		}

		// r stays false unless verification succeeds, so missing data and an IOException both
		// reject the purchase.
		boolean r = false;
		try
		{
			String base64PublicKey = publicKey;
			// @formatter:off
			if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature))
			{
				com.amazon.utils.DebugLog.logWarn("IABUtil/Security", "Purchase verification failed: missing data.");
			}
			else
			{
				PublicKey key = ResultListener.decodePublicKey(base64PublicKey);
				r = ResultListener.verify(key, signedData, signature);
			}
			// @formatter:on
		}
		catch (IOException ignored) { /* ignored */ }
		return r;
	}

	/**
	 * 启动购买流程
	 * @param activity Activity对象
	 * @param skuId 唯一的商品SKU
	 * @param billerSKUType 票据SKU类型
	 */
	public final void launchPurchaseFlow(Activity activity, String skuId, String billerSKUType)
	{
		runWhenConnected(new LaunchPurchaseTask(this, skuId, billerSKUType, activity));
	}

	/**
	 * 购买查询完成后，将结果交给监听回调
	 * @param manager BillingManager对象
	 * @param result 查询结果
	 */
	static void onQueryPurchasesFinished(BillingManager manager, com.android.billingclient.api.Purchase.PurchasesResult result)
	{
		// A null client or a failed query produces no callback at all; the listener gets the raw
		// list from the query, not the signature-filtered field.
		if (manager.billingClient != null && result.getResponseCode() == 0)
		{
			List<com.android.billingclient.api.Purchase> list = result.getPurchasesList();
			manager.listener.onPurchasesUpdated(list);
		}
	}
}
