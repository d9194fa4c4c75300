package lib.adapter.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * The adapter's load-more callback (set on its LoadMoreModule): onLoadMore asks for the next page.
 */
public interface LoadMoreListener extends OnLoadMoreListener {
}
