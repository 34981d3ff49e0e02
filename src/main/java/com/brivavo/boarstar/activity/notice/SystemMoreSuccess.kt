/*
 * Appends a load-more page's system notices to the end of the items; a null notices list leaves
 * the items unchanged.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeSystemListResponse
import viewmodel.SystemViewModel

class SystemMoreSuccess(private val viewModel: SystemViewModel) :
  (NoticeSystemListResponse) -> Unit {
  override fun invoke(response: NoticeSystemListResponse) {
    response.notices?.let { viewModel.items.addAll(it) }
  }
}
