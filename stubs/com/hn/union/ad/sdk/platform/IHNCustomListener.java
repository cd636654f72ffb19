// Stand-in for the ad SDK's custom data listener, which no registry here serves (see README.md).
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String value);

    void onFail(String value);
}
