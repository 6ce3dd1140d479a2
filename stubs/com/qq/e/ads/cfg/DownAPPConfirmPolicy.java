// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): when a download is confirmed.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
