package com.brivavo.buyinhand.activity.base;

/**
 * Base of the BuyInHand screens that draw under a transparent status bar (home, landing pages).
 */
public abstract class BaseActivity2 extends BaseActivity {
}
