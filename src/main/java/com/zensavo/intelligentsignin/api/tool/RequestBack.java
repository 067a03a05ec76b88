/*
 * Callback pair for a request: the success method receives a result of type T1, and the failure
 * method receives the Throwable that ended it.
 */
package com.zensavo.intelligentsignin.api.tool;

public interface RequestBack<T1> {
	public void onRequestSuccess(T1 obj);

	public void onRequestFail(Throwable e);
}
