/*
 * Carries one nullable Comment with no default, so every construction must pass one.
 */
package com.brivavo.buyinhand.data.note

data class CommentResponse(var comment: Comment?)
