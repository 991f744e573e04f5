// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

// The SDK's own page for its reward and full-screen videos (it gets only a context): the ad, which
// a tap clicks, and a close button.
public class VideoPage extends Activity {
    private static Runnable nextClick;
    private static Runnable nextClose;

    static void open(Context context, Runnable onClick, Runnable onClose) {
        nextClick = onClick;
        nextClose = onClose;
        context.startActivity(new Intent(context, VideoPage.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable onClick = nextClick;
        Runnable onClose = nextClose;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView ad = StandIn.adView(this);
        ad.setOnClickListener(v -> onClick.run());
        page.addView(ad, new LinearLayout.LayoutParams(-1, 0, 1));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setOnClickListener(v -> {
            finish();
            onClose.run();
        });
        page.addView(close);
        setContentView(page);
    }
}
