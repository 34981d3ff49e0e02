package com.brivavo.buyinhand.activity.user.message

import com.brivavo.buyinhand.data.ListField
import com.brivavo.buyinhand.data.user.message.Message

/**
 * One page of notices under "notice_list"; notices is null when no list was supplied.
 */
data class NoticeList(val notices: ArrayList<Message>? = null) : ListField()
