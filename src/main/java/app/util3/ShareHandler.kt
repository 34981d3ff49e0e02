package app.util3

/**
 * The actions of a share sheet; the sheet's binding calls them from its rows.
 */
interface ShareHandler {

    fun shareToWeChat()

    fun shareToWeChatMoments()

    fun shareToQq()

    fun shareToQZone()

    fun shareToWeibo()

    fun cancel()
}
