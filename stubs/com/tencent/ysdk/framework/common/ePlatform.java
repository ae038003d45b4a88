// Stand-in for YSDK's platform enum: only the guest platform is used.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
      Guest
}
