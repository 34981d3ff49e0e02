/*
 * Combines the endpoint interfaces into one type exposing all their calls.
 */
package app.api

import app.community.CommunityApi
import app.network.ExerciseApi

interface BoarstarApi : ExerciseApi, network.BoarstarApi, CommunityApi, com.brivavo.boarstar.network.CoreApi, PostApi, ArticleApi, ShowApi
