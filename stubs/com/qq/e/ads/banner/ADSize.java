// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): a banner's size.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
