// Stand-in for the WeChat OpenSDK BaseReq, only what this app uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
