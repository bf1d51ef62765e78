package com.zennolio.game.sdk.order;

import com.zennolio.gamesdk.net.model.BaseData;

/**
 * 游戏服登录返回
 */
public class XXAccount extends BaseData {
}
