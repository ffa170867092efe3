/*
 * Callback that opens a target page, starting from the given current page.
 */
package com.module.horoscope.main.router;

import com.ui.core.delegate.CoreDelegate;

public interface PageRouteAction {

    void openPage(CoreDelegate currentPage);

}
