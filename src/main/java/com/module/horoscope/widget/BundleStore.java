/*
 * Store for strings keyed by a CachedRequest class together with a tag, plus access to an argument
 * Bundle.
 */
package com.module.horoscope.widget;

import android.os.Bundle;

import com.welrelio.res.CachedRequest;

public interface BundleStore
{
	String getString(Class<? extends CachedRequest> poller, String tag);

	void putString(Class<? extends CachedRequest> poller, String tag, String value);

	Bundle getArgs();

}
