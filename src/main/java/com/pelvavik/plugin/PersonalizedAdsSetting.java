package com.pelvavik.plugin;

import com.qq.e.comm.managers.setting.GlobalSetting;

@Deprecated
public class PersonalizedAdsSetting implements PersonalizationSetter {
  /**
   * @param personalizedAdsEnabled 个性化推荐开关：true 表示开启个性化推荐，false 表示关闭个性化推荐
   */
  @Override
  public void setPersonalizedEnabled(boolean personalizedAdsEnabled) {
    GlobalSetting.setPersonalizedState(personalizedAdsEnabled ? 0 : 1);
  }

  /**
   * 返回该设置对应的平台类型。
   */
  @Override
  public int getPlatformType() {
    return 2;
  }
}
