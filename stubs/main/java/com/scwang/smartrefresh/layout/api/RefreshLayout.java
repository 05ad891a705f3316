// Replacement for SmartRefreshLayout v1's RefreshLayout interface: the layout handed to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
