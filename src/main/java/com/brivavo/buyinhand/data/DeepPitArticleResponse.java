/*
 * Same fields as ConciseArticleResponse under a separate type.
 */
package com.brivavo.buyinhand.data;

public final class DeepPitArticleResponse extends ConciseArticleResponse {
}
