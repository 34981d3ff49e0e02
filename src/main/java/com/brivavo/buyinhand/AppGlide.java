/*
 * Empty subclass of Glide's AppGlideModule; it adds no options or registrations of its own.
 */
package com.brivavo.buyinhand;

public final class AppGlide extends com.bumptech.glide.module.AppGlideModule {
}
