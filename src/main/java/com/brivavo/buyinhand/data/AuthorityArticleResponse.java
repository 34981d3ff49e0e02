package com.brivavo.buyinhand.data;

/**
 * Adds nothing to its parent; it only names a separate response type.
 */
public final class AuthorityArticleResponse extends ConciseArticleResponse {
}
