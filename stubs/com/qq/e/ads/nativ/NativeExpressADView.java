// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private boolean destroyed;

    public NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        addView(StandIn.adView(context, null));
        setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onADClicked(this);
            }
        });
    }

    public com.qq.e.comm.compliance.DownloadConfirmListener downloadConfirmListener;

    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * This stub always posts onRenderSuccess; the real SDK can also report onRenderFail.
     */
    public void render() {
        StandIn.post(() -> {
            if (listener != null && !destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && listener != null && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (listener != null) {
            listener.onADClosed(this);
        }
    }

    public int getECPM() {
        return StandIn.price(posId, 0);
    }

    // Bid notices: the stand-in keeps the last of each.
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;

    public void sendWinNotification(Map<String, Object> info) {
        winNotice = info;
    }

    public void sendLossNotification(Map<String, Object> info) {
        lossNotice = info;
    }
}
