package com.pelvavik.plugin;

public class SerialLoadRunnable implements Runnable {
    public final AdPickerBase serialLoader;

    public SerialLoadRunnable(AdPickerBase picker) {
        serialLoader = picker;
    }

    @Override
    public void run() {
        // Every step runs under serialLoader.lock, so index changes and loads never overlap.
        synchronized (serialLoader.lock) {
            // Advances only while another serial ad remains. At the last index, or while
            // intercepted or cancelled, all pending handler messages are removed, which stops the
            // chain.
            if (serialLoader.curSerialIndex < (serialLoader.serialAds.size() - 1)) {
                if (serialLoader.intercepted || serialLoader.cancelled) {
                    serialLoader.handler.removeCallbacksAndMessages(null);
                    String msg = "\u7011\u5e03\u6d41\u5c42\u7ea7\uff0c\u88ab\u62e6\u622a--curSerialIndex--->" + serialLoader.curSerialIndex;
                } else {
                    // The index is incremented before loadNext so that the next entry is the one
                    // loaded.
                    serialLoader.curSerialIndex++;
                    String msg = "\u7011\u5e03\u6d41\u5c42\u7ea7\uff0c\u5355\u5c42\u8bf7\u6c42\u95f4\u9694\u76d1\u6d4b.\u65f6\u95f4\u5230--curSerialIndex--->" + serialLoader.curSerialIndex;
                    serialLoader.loadNext();
                }
            } else {
                serialLoader.handler.removeCallbacksAndMessages(null);
                int size = serialLoader.adList.size();
            }
        }
    }
}
