// Stand-in for YSDK's anti-addiction notice.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
      public int ret;
      public String ruleFamily, type, title, content, url;
}
