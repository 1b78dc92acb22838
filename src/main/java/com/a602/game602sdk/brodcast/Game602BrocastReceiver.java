package com.a602.game602sdk.brodcast;

import android.content.BroadcastReceiver;

/**
 * 游戏继承此类接收SDK的结果广播，intent的int extra "action"是结果码
 */
public abstract class Game602BrocastReceiver extends BroadcastReceiver {
}
