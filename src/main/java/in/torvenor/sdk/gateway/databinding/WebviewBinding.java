/*
 * Binds a web view screen whose root is a SwipeRefreshLayout, holding the web view, progress
 * indicator, offline notice and an included error screen. bind looks up each child by resource id
 * in a fixed order and returns a fully populated binding, or throws naming the first missing id.
 * The included error screen is bound by delegating to ErrorScreenBinding.bind, so its inner views
 * are checked as part of this bind. getRoot returns the root, which is also exposed as
 * swipeRefreshContainer.
 */
package in.torvenor.sdk.gateway.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.torvenor.sdk.gateway.R;

public final class WebviewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ErrorScreenBinding errorScreen;
    @androidx.annotation.NonNull
    public final AppCompatTextView internetText;
    @androidx.annotation.NonNull
    public final ConstraintLayout internetView;
    @androidx.annotation.NonNull
    public final AppCompatTextView loadingMsgTxtV;
    @androidx.annotation.NonNull
    public final LinearProgressIndicator progressBar;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat progressBarLayout;
    /**
     * Same object as swipeRefreshContainer; both are set from the root passed to bind.
     */
    @androidx.annotation.NonNull
    private final SwipeRefreshLayout rootView;
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout swipeRefreshContainer;
    @androidx.annotation.NonNull
    public final WebView webView;
    @androidx.annotation.NonNull
    public final RelativeLayout webViewLayout;

    /**
     * Private so instances come only from bind, after every required view has been found.
     */
    private WebviewBinding(@androidx.annotation.NonNull SwipeRefreshLayout rootView, @androidx.annotation.NonNull ErrorScreenBinding errorScreen, @androidx.annotation.NonNull AppCompatTextView internetText, @androidx.annotation.NonNull ConstraintLayout internetView, @androidx.annotation.NonNull AppCompatTextView loadingMsgTxtV, @androidx.annotation.NonNull LinearProgressIndicator progressBar, @androidx.annotation.NonNull LinearLayoutCompat progressBarLayout, @androidx.annotation.NonNull SwipeRefreshLayout swipeRefreshContainer, @androidx.annotation.NonNull WebView webView, @androidx.annotation.NonNull RelativeLayout webViewLayout) {
        this.rootView = rootView;
        this.errorScreen = errorScreen;
        this.internetText = internetText;
        this.internetView = internetView;
        this.loadingMsgTxtV = loadingMsgTxtV;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.swipeRefreshContainer = swipeRefreshContainer;
        this.webView = webView;
        this.webViewLayout = webViewLayout;
    }

    @androidx.annotation.NonNull
    public static WebviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the resource id being looked up, so the final throw can name the missing
        // view.
        int id;
        id = R.id.error_screen;
        // Only the container of the included error layout is found here; its children are checked
        // by the nested bind below.
        View childView = ViewBindings.findChildViewById(rootView, id);
        if (childView != null) {
            // If a view inside the error screen is missing, ErrorScreenBinding.bind throws with
            // that inner view's id, and none of the later lookups in this method run.
            ErrorScreenBinding errorScreen = ErrorScreenBinding.bind(childView);
            id = R.id.internet_text;
            AppCompatTextView internetText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (internetText != null) {
                id = R.id.internet_view;
                ConstraintLayout internetView = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                if (internetView != null) {
                    id = R.id.loading_msg_txtV;
                    AppCompatTextView loadingMsgTxtV = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                    if (loadingMsgTxtV != null) {
                        id = R.id.progressBar;
                        LinearProgressIndicator progressBar = (LinearProgressIndicator)ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.progress_bar_layout;
                            LinearLayoutCompat progressBarLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                            if (progressBarLayout != null) {
                                // The root doubles as the swipe container, so no lookup is needed;
                                // the cast throws ClassCastException if the root is not a
                                // SwipeRefreshLayout.
                                SwipeRefreshLayout swipeRefreshContainer = (SwipeRefreshLayout)rootView;
                                id = R.id.webView;
                                WebView webView = (WebView)ViewBindings.findChildViewById(rootView, id);
                                if (webView != null) {
                                    id = R.id.webViewLayout;
                                    RelativeLayout webViewLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (webViewLayout != null) {
                                        // The root is passed twice, once as the private root and
                                        // once as swipeRefreshContainer.
                                        return new WebviewBinding((SwipeRefreshLayout)rootView, errorScreen, internetText, internetView, loadingMsgTxtV, progressBar, progressBarLayout, swipeRefreshContainer, webView, webViewLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the web view is missing, id
        // still equals R.id.webView and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @androidx.annotation.NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the SwipeRefreshLayout the whole screen was bound to.
        return this.rootView;
    }
}
