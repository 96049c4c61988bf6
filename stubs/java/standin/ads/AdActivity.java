// Stand-in for the ad SDKs' own full-screen ad screens (Pangle's, Mintegral's, Vungle's and TopOn's
// video and interstitial activities, which their manifests declare), which no registry here serves:
// the screen a full-screen ad of PlainAd.showFullScreen plays in, over the app's screen, which
// pauses under it and resumes after its close.
package standin.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    static final String EXTRA_SHOW = "standin.ads.show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PlainAd.showStarted(this, getIntent().getIntExtra(EXTRA_SHOW, 0))) {
            finish();
        }
    }
}
