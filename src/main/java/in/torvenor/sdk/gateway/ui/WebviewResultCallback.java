/*
 * Forwards activity results and swipe-to-refresh events to the owning fragment, so one small class
 * can serve as either kind of listener.
 */
package in.torvenor.sdk.gateway.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WebviewResultCallback implements ActivityResultCallback<ActivityResult>,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction; it affects only onActivityResult.
     */
    public final int callbackType;
    public final WebviewFragment fragment;

    public WebviewResultCallback(WebviewFragment webviewFragment, int i) {
        this.callbackType = i;
        this.fragment = webviewFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A callbackType of 0 handles a file-save result. Any other value is treated as a
        // file-chooser result.
        switch (this.callbackType) {
            case 0:
                this.fragment.onFileSaveResult(result);
                return;
            default:
                this.fragment.onFileChooserResult(result);
                return;
        }
    }

    @Override
    public final void onRefresh() {
        // Refresh ignores callbackType, so every instance forwards a swipe refresh to the same
        // fragment method.
        this.fragment.onSwipeRefresh();
    }
}
