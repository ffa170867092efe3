package unnamed;

import java.io.IOException;

/**
 * 请求回调接口，用于处理请求成功和失败的回调事件。
 */
public interface RequestCallback {
	/**
	 * 处理失败回调事件
	 *
	 * @param call      请求对象
	 * @param exception 异常信息
	 */
	void onFailure(Snapshotable call, IOException exception);

	/**
	 * 处理成功回调事件
	 *
	 * @param call   请求对象
	 * @param response 响应结果
	 * @throws IOException 可能抛出的异常
	 */
	void onResponse2(Snapshotable call, HttpResponse response) throws IOException;

}
