package com.youth.banner.listener;

/**
 * Stand-in for the unserved com.youth.banner library: the click callback of {@link
 * com.youth.banner.Banner}, given the index of the tapped image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
