package app.event

/**
 * EventBus events of BoarStar. Each is posted by the flow named in its comment and received by
 * the screens that subscribe to it.
 */

/** Posted after a login or a bound mobile number completes; login-dependent screens reload. */
class LoginEvent

/** Posted when a show (video) is deleted; lists drop the show with this id. */
class DeleteShowEvent(val id: Long)

/** Posted when a pun (joke) is deleted; lists drop the pun with this id. */
class PunDeletedEvent(val id: Long)

/** Posted after a comment or reply is submitted; the show page adds one to its comment count. */
class CommentChangedEvent

/** Asks list screens to reload. */
class RefreshEvent

/** Posted when the identity authentication succeeds. */
class AuthSuccessEvent

/** Posted after the user's profile is saved. */
class ProfileChangedEvent

/** Posted after a pun was shared. */
class PunSharedEvent

/**
 * The WeChat answer to an auth request, posted sticky by wxapi.WXEntryActivity: errCode is
 * BaseResp.ErrCode, code the authorisation code (empty unless errCode is ERR_OK).
 */
class WeChatAuthEvent(val errCode: Int, val code: String)

/** PublishService's upload progress: progress is the sent fraction (0..1), done ends it. */
class UploadProgressEvent(val progress: Float, val done: Boolean)

/** PublishService's upload failure. */
class UploadErrorEvent(val throwable: Throwable)
