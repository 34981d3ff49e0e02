package com.brivavo.buyinhand.event

/**
 * EventBus events of BuyInHand.
 */

/** A finished note upload of NoteService: result is the server reply, null on failure. */
class PublishEvent(val result: Any?)

/** NoteService's upload progress: progress is the sent fraction (0..1). */
class UploadEvent(val progress: Float, val isFinished: Boolean)

/** Posted after a follow or unfollow of userId; status 1 means followed. */
class FollowEvent(val userId: Long, val status: Int)

/** A like change of a promotion, or (refresh) a request to reload promotionUrl. */
class PromotionEvent(val promotionId: Long, val hadLike: Int, val refresh: Boolean, val promotionUrl: String)
