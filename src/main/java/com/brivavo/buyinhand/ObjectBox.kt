package com.brivavo.buyinhand

import android.content.Context
import com.brivavo.buyinhand.data.MyObjectBox
import io.objectbox.BoxStore

/**
 * BuyInHand's own ObjectBox store (searches, phrases), apart from BoarStar's BoxStoreHolder.
 */
object ObjectBox {

    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
    }
}
