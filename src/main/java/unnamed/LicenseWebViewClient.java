/*
 * WebView client for the licence page. It keeps link navigation inside the same WebView. When a
 * page finishes loading, it shows the bottom menu and calls the activity's dismissDialogFor.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.lanrano.mkavach.LicenseActivity;
import org.lanrano.mkavach.R;

public class LicenseWebViewClient extends WebViewClient {
    final LicenseActivity activity;

    public LicenseWebViewClient(LicenseActivity activity) {
        this.activity = activity;
    }

    // The second argument is not used.
    public LicenseWebViewClient(LicenseActivity activity, LicenseWebViewClient ignored) {
        this(activity);
    }

    /**
     * Loading the URL here and returning true keeps the link inside this WebView instead of
     * handing it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The menu is shown after each finished page load, including pages reached through links.
        setMenuVisible(true);
        LicenseActivity.dismissDialogFor(activity);
    }


    private void setMenuVisible(boolean saveVisible) {
        LinearLayout menu = (LinearLayout) activity.findViewById(R.id.bottommenu);
        // A layout without bottommenu gives null, and then nothing is changed.
        if (menu != null) {
            if (saveVisible) {
                menu.setVisibility(View.VISIBLE);
            } else {
                menu.setVisibility(View.GONE);
            }
        }
    }
}
