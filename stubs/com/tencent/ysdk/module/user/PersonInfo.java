// Stand-in for YSDK's person details.
package com.tencent.ysdk.module.user;

public class PersonInfo {
      public String nickName, openId, userId, gender, pictureSmall, pictureMiddle, pictureLarge, province, city, country;
}
