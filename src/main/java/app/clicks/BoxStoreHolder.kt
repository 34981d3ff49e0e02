package app.clicks

import android.content.Context
import com.brivavo.boarstar.data.MyObjectBox
import io.objectbox.BoxStore

/**
 * The one ObjectBox store of BoarStar (users, searches, drafts). App builds it before the first
 * screen; callers take their boxes from boxStore.
 */
object BoxStoreHolder {

    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
    }
}
