// Stand-in for YSDK's login answer.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
      public int flag;
      public int ret;
      public ePlatform platform;
      public int loginType;

      public int getLoginType() {
            return loginType;
      }

      @Override
      public String toString() {
            return "flag=" + flag + ", ret=" + ret + ", platform=" + platform + ", loginType=" + loginType;
      }
}
