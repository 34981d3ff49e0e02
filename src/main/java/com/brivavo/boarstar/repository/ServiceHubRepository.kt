/*
 * Runs the app's remote calls to BoarstarApi and AudioApi through one fixed RxJava Maybe pipeline,
 * and subscribes to each request at once. Each public method builds a source Maybe, either from an
 * api or audioApi method or by invoking a *Call object constructed with this repository. It then
 * applies the LifecycleDistributor's retry settings, an onSubscribe hook, a transform, a finally
 * action and the distributor's converter, and delivers the result to the caller's MaybeObserver.
 * Many methods write these steps out inline, and the rest delegate to the private request. A
 * shared instance comes from getInstance, and no method keeps state between calls.
 */
package com.brivavo.boarstar.repository

import com.brivavo.boarstar.data.ActorListResponse
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ArticleMixResponse
import com.brivavo.boarstar.data.Banner
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.Gag
import com.brivavo.boarstar.data.GagListResponse
import com.brivavo.boarstar.data.Image
import com.brivavo.boarstar.data.InvitedResponse
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.data.Reason
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.SocialLoginResponse
import com.brivavo.boarstar.data.Topic
import com.brivavo.boarstar.data.TrendingSearch
import io.reactivex.rxjava3.core.Maybe
import okhttp3.MultipartBody
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.CommentListResponse
import com.brivavo.boarstar.data.District
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.ExerciseListResponse
import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.data.ImageResponse
import com.brivavo.boarstar.data.NoticeCommentListResponse
import com.brivavo.boarstar.data.NoticeSystemListResponse
import com.brivavo.boarstar.data.NoticeThumbUpListResponse
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PerformanceActionListResponse
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.data.StageSeekerListResponse
import com.brivavo.boarstar.data.TopicListResponse
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.UserListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek
import rx.LifecycleDistributor
import app.http.ApiClient
import app.clicks.RxMaybeRetry
import app.clicks.RxObserverFactory
import app.clicks.RxSubscriberFactory
import app.clicks.RxTransformHelper
import app.api.AudioApi
import app.api.BoarstarApi
import com.brivavo.boarstar.data.Album
import com.brivavo.boarstar.data.MediaListResponse

// Every request runs its API source through the distributor's retry and hooks,
// then subscribes through the distributor's lifecycle converter.
class ServiceHubRepository {
    /**
     * Created once per instance by asking ApiClient's shared instance to implement BoarstarApi. It
     * is public, so code outside this class can call the endpoints directly, without the retry and
     * hook steps that every method here adds. It is initialized before audioApi. If create throws,
     * the constructor fails and getInstance leaves instance null, so the next getInstance call
     * tries again.
     */
    val api: BoarstarApi = ApiClient.getInstance().create(BoarstarApi::class.java)

    /**
     * Holds the shared repository. The constructor is public, so an object built with
     * ServiceHubRepository() directly is a separate instance from the one getInstance hands out.
     */
    companion object {
        // @Volatile makes the write to instance visible to other threads. The first, unlocked read
        // in getInstance depends on this; without it, a thread could see the reference before the
        // constructor's field writes.
        @Volatile
        private var instance: ServiceHubRepository? = null

        // @JvmStatic lets Java callers call ServiceHubRepository.getInstance() as a static method
        // instead of going through Companion.
        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                // This is the second null check, made under the lock. Two threads that both saw
                // null before locking enter here one after the other. Only the first creates the
                // repository; the second finds instance set and returns it, so this path creates
                // at most one object. instance is assigned inside also, so only after the
                // constructor has returned.
                instance ?: ServiceHubRepository().also { instance = it }
            }
    }

    /** The audio module's calls (albums, tracks, listening history), through the same template as [request]. */
    val audioApi: AudioApi = ApiClient.getInstance().create(AudioApi::class.java)

    /**
     * Fetches one album through audioApi.getAlbum. The observer factory is invoked once inside
     * request, before the Maybe is built. Because request's source type is ApiResponse<T>, the
     * observer receives an Album, not the wrapper.
     */
    fun album(albumId: Long, distribute: LifecycleDistributor, observer: () -> MaybeObserver<Album>) =
        request(distribute, { audioApi.getAlbum(albumId) }, observer)

    /**
     * Despite its name, this passes albumId to getAlbumAudios and delivers a MediaListResponse,
     * the same result type as song and history.
     */
    fun playlist(albumId: Long, distribute: LifecycleDistributor, observer: () -> MaybeObserver<MediaListResponse>) =
        request(distribute, { audioApi.getAlbumAudios(albumId) }, observer)

    /**
     * Unlike most methods here, this takes a ready MaybeObserver rather than a factory. It wraps
     * the observer in a lambda that returns that same object, which gives request the factory
     * shape it needs. Any caller that passes one observer to several calls has it subscribed once
     * per call.
     */
    fun listen(albumId: Long, distribute: LifecycleDistributor, observer: MaybeObserver<Empty>) =
        request(distribute, { audioApi.subscribeAlbum(albumId) }, { observer })

    /**
     * Works like listen but sends unsubscribeAlbum, and uses the same direct-observer shape, so
     * the same single-object rule applies.
     */
    fun unlisten(albumId: Long, distribute: LifecycleDistributor, observer: MaybeObserver<Empty>) =
        request(distribute, { audioApi.unsubscribeAlbum(albumId) }, { observer })

    /**
     * Passes one audioId to getAudio, yet the observer is typed to MediaListResponse, the list
     * type shared with playlist and history, not to a single track.
     */
    fun song(audioId: Long, distribute: LifecycleDistributor, observer: () -> MaybeObserver<MediaListResponse>) =
        request(distribute, { audioApi.getAudio(audioId) }, observer)

    /**
     * Takes no arguments besides the distributor, so every call asks getAudioHistory for the same
     * thing. Repeated calls each start their own subscription.
     */
    fun history(distribute: LifecycleDistributor, observer: () -> MaybeObserver<MediaListResponse>) =
        request(distribute, { audioApi.getAudioHistory() }, observer)

    /**
     * Takes no observer. The result goes to a SimpleMaybeObserver<Empty> built here, so the caller
     * gets no callback for success or failure. The request still passes through the same retry,
     * hooks and converter as the others, and the expression returns request's Unit.
     */
    fun clearHistory(distribute: LifecycleDistributor) =
        request(distribute, { audioApi.clearAudioHistory() }, { SimpleMaybeObserver<Empty>() })

    /**
     * Writes out request's steps inline, line for line. A change to the pipeline must be made in
     * request and in each inline copy to keep all methods alike. Here backFlag is an Int, while
     * other methods take a String? backFlag; it and the nullable beginStageId go to
     * getMyActorShows unchanged.
     */
    fun actorStages(
        distribute: LifecycleDistributor,
        backFlag: Int,
        beginStageId: String?,
        observer: () -> MaybeObserver<PerformanceListResponse>
    ) {
        // The caller's factory runs first, before any Maybe exists. If it throws, nothing has been
        // subscribed yet and the exception leaves this method. The object it returns is subscribed
        // at the end of the method, so each invocation of the factory serves exactly one request.
        val maybeObserver = observer()
        // Kept as a lambda to mirror request's parameter, but invoked immediately on the next
        // line. An exception thrown while building the Maybe therefore escapes this method
        // synchronously and never reaches the observer's onError.
        val source = { api.getMyActorShows(backFlag, beginStageId) }
        // Wraps that single Maybe with the distributor's retry settings. The source lambda is not
        // called again, so any retrying inside RxMaybeRetry works on this one Maybe object.
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        // Built from retried, then passed to MaybePeek below as its onSubscribe consumer, so it
        // receives the Disposable when a subscription reaches this stage. The literal 0 here and
        // the 1 passed to applyTransform are identical in every method of this class; keep them
        // the same in a new method so it behaves like the rest.
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        // MaybePeek's seven slots are, in order: source, onSubscribe, onSuccess, onError,
        // onComplete, onAfterTerminate and onDispose. Only onSubscribe gets a real callback. The
        // others are no-op consumers and actions, so success, error and completion pass this stage
        // untouched. applyTransform then wraps the peeked Maybe, and its result, hooked, is what
        // the remaining steps use.
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        // The finally action is made from hooked, the transformed Maybe, not from retried. It must
        // exist before MaybeDoFinally is constructed, because the operator takes it as a
        // constructor argument.
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        // MaybeDoFinally runs onFinally once, after the downstream observer has handled onSuccess,
        // onError or onComplete, or after disposal. to applies the distributor's converter to the
        // whole chain, and subscribe starts it before this method returns. The method returns
        // Unit, so a caller can cancel only through the Disposable its observer receives in
        // onSubscribe.
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends acceptShow for joinActionId. rejectInvitation takes the same kind of id, so both
     * answers to one invitation are keyed the same way. The observer is typed to Empty, like the
     * other state-changing calls here.
     */
    fun acceptInvitation(
        distribute: LifecycleDistributor,
        joinActionId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.acceptShow(joinActionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Both beginActionId and uid are nullable and go to getActors unchanged, null included. The
     * result shares UserListResponse with fans, following, clubs, searchUser and the block-list
     * against.
     */
    fun actors(
        distribute: LifecycleDistributor,
        beginActionId: String?,
        uid: Long?,
        observer: () -> MaybeObserver<UserListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getActors(beginActionId, uid) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Lists blocked users through getBlacklist. It shares its name with the reporting overload
     * further down; Kotlin chooses between them by the number and types of arguments, three here
     * and five there. Undoing an entry goes through unblock, and adding one through block.
     */
    fun against(
        distribute: LifecycleDistributor,
        beginActionId: String?,
        observer: () -> MaybeObserver<UserListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getBlacklist(beginActionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends applyToShow for stageId. Its name matches Kotlin's standard apply extension. A call
     * with a LifecycleDistributor, a Long and a lambda reaches this member, because members win
     * over extensions when their parameters fit.
     */
    fun apply(
        distribute: LifecycleDistributor,
        stageId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.applyToShow(stageId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes the nullable provinceId, an Int rather than a Long, to getCities. The observer gets a
     * plain List<District>, not one of the paged response types most other calls use.
     */
    fun cities(
        distribute: LifecycleDistributor,
        provinceId: Int?,
        observer: () -> MaybeObserver<List<District>>
    ) {
        val maybeObserver = observer()
        val source = { api.getCities(provinceId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes followStatus and backFlag, in that order, to getClubShows. The result type,
     * PerformanceListResponse, is the same as for actorStages and stages, so one observer type can
     * serve all three lists.
     */
    fun clubStages(
        distribute: LifecycleDistributor,
        followStatus: Int,
        backFlag: String?,
        observer: () -> MaybeObserver<PerformanceListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getClubShows(followStatus, backFlag) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes beginUid (a String?) and offset (a Long?) to getClubs in the order declared. Either
     * may be null and is forwarded as null.
     */
    fun clubs(
        distribute: LifecycleDistributor,
        beginUid: String?,
        offset: Long?,
        observer: () -> MaybeObserver<UserListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getClubs(beginUid, offset) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Calls getMyCollectedVideos with the nullable beginShowId. The result is a ShowListResponse,
     * like openMicVideo, trendingVideo, imitateVideo and searchShow.
     */
    fun collectingShow(
        distribute: LifecycleDistributor,
        beginShowId: String?,
        observer: () -> MaybeObserver<ShowListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getMyCollectedVideos(beginShowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * This comment overload takes a nullable maxNoticeId and reads getCommentNotices. The other
     * comment overload below takes an id and a Long, so the call's argument count decides which
     * one runs.
     */
    fun comment(
        distribute: LifecycleDistributor,
        maxNoticeId: String?,
        observer: () -> MaybeObserver<NoticeCommentListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getCommentNotices(maxNoticeId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Here id is typed Any and goes to getJokeComments as given, so its runtime type must be one
     * the endpoint's parameter accepts. minCommentId is a non-null Long, unlike the nullable ids
     * most list calls take.
     */
    fun comment(
        distribute: LifecycleDistributor,
        id: Any,
        minCommentId: Long,
        backFlag: String?,
        observer: () -> MaybeObserver<CommentListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getJokeComments(id, minCommentId, backFlag) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes minArticleId to getShenduArticles. interviews and personages have the same shape and
     * the same ArticleListResponse result, differing only in the endpoint they call.
     */
    fun deeps(
        distribute: LifecycleDistributor,
        minArticleId: String?,
        observer: () -> MaybeObserver<ArticleListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getShenduArticles(minArticleId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The arguments go to deleteComment as contentType first, then commentId. contentType is
     * nullable and is forwarded even when null.
     */
    fun deleteComment(
        distribute: LifecycleDistributor,
        contentType: String?,
        commentId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.deleteComment(contentType, commentId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Deletes one of the user's own items through deleteMyItem. id is typed Any, so numeric or
     * textual ids both compile and are passed through unchanged.
     */
    fun deleteContent(
        distribute: LifecycleDistributor,
        contentType: String?,
        id: Any,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.deleteMyItem(contentType, id) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes imageId to deleteMyImage. The posters calls list the images this removes from.
     */
    fun deleteImage(
        distribute: LifecycleDistributor,
        imageId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.deleteMyImage(imageId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Reads getLatestExercises after the nullable minExerciseId. The result is a list response,
     * while landing, which goes through LandingCall, fetches a single Exercise.
     */
    fun exercise(
        distribute: LifecycleDistributor,
        minExerciseId: String?,
        observer: () -> MaybeObserver<ExerciseListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getLatestExercises(minExerciseId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Reads getMyFans with the nullable beginFollowId. following takes the same kind of parameter
     * and reads getMyFollows, so the two lists page the same way.
     */
    fun fans(
        distribute: LifecycleDistributor,
        beginFollowId: String?,
        observer: () -> MaybeObserver<UserListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getMyFans(beginFollowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Posts followUser for beFollowedUid and delivers a Follow. Note that unfollow below is keyed
     * by followId, not by the user id passed here.
     */
    fun follow(
        distribute: LifecycleDistributor,
        beFollowedUid: Long,
        observer: () -> MaybeObserver<Follow>
    ) {
        val maybeObserver = observer()
        val source = { api.followUser(beFollowedUid) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes the nullable minFeedId to getFeeds. The result is a FeedListResponse, shared with
     * story, storyBy, topicFeed, post and exercisePosts.
     */
    fun followFeeds(
        distribute: LifecycleDistributor,
        minFeedId: String?,
        observer: () -> MaybeObserver<FeedListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getFeeds(minFeedId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Reads getUserFollow for uid. It returns the same Follow type as follow and unfollow, so one
     * handler can process all three.
     */
    fun followState(
        distribute: LifecycleDistributor,
        uid: Long,
        observer: () -> MaybeObserver<Follow>
    ) {
        val maybeObserver = observer()
        val source = { api.getUserFollow(uid) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The API takes offset first, then performanceId, then limit. This differs from this method's
     * own parameter order, so the three are reordered on the source line below. limit is a String?
     * here, not a number.
     */
    fun followedActors(
        distribute: LifecycleDistributor,
        performanceId: Long,
        offset: Long?,
        limit: String?,
        observer: () -> MaybeObserver<ActorListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getClubFollowedActors(offset, performanceId, limit) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes the nullable beginFollowId to getMyFollows. It mirrors fans, which reads the opposite
     * direction of the follow relation.
     */
    fun following(
        distribute: LifecycleDistributor,
        beginFollowId: String?,
        observer: () -> MaybeObserver<UserListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getMyFollows(beginFollowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * uid is non-null, while beginShowId is typed Any? and goes to getJokeRemakes unchanged. So a
     * null first page and an id of any type both compile.
     */
    fun imitateVideo(
        distribute: LifecycleDistributor,
        uid: Long,
        beginShowId: Any?,
        observer: () -> MaybeObserver<ShowListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getJokeRemakes(uid, beginShowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes minArticleId to getInterviewArticles and delivers an ArticleListResponse. It matches
     * deeps and personages in all but the endpoint.
     */
    fun interviews(
        distribute: LifecycleDistributor,
        minArticleId: String?,
        observer: () -> MaybeObserver<ArticleListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getInterviewArticles(minArticleId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends inviteToShow with uid first and stageId second, the same order as the parameters.
     * acceptInvitation and rejectInvitation answer an invitation by joinActionId, not by these two
     * ids.
     */
    fun inviteActor(
        distribute: LifecycleDistributor,
        uid: Long,
        stageId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.inviteToShow(uid, stageId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Fetches one show by stageId through getShow, and the observer gets a Performance.
     * showLanding, by contrast, delivers a Show through ShowLandingCall.
     */
    fun landingStage(
        distribute: LifecycleDistributor,
        stageId: Long,
        observer: () -> MaybeObserver<Performance>
    ) {
        val maybeObserver = observer()
        val source = { api.getShow(stageId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * beginShowId is Any? and passes to getOpenMicVideos unchanged. trendingVideo and imitateVideo
     * take the same loosely typed id.
     */
    fun openMicVideo(
        distribute: LifecycleDistributor,
        beginShowId: Any?,
        observer: () -> MaybeObserver<ShowListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getOpenMicVideos(beginShowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The API order here is performanceId, offset, minActionId. This also differs from the
     * parameter order (performanceId, minActionId, offset), so the source line swaps the last two.
     */
    fun performActors(
        distribute: LifecycleDistributor,
        performanceId: Long,
        minActionId: String?,
        offset: Long?,
        observer: () -> MaybeObserver<ActorListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getLatestActors(performanceId, offset, minActionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * minActionId is a non-null Long here, while stageNotice's minActionId is a String?. Together
     * with type and backFlag, it goes to getShowActors in declared order, and the result is a
     * StageSeekerListResponse.
     */
    fun performanceActors(
        distribute: LifecycleDistributor,
        minActionId: Long,
        type: String,
        backFlag: String?,
        observer: () -> MaybeObserver<StageSeekerListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getShowActors(minActionId, type, backFlag) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes the nullable minArticleId to getFigureArticles. Apart from the endpoint, it is the
     * same call shape as deeps and interviews.
     */
    fun personages(
        distribute: LifecycleDistributor,
        minArticleId: String?,
        observer: () -> MaybeObserver<ArticleListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getFigureArticles(minArticleId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Calls getExercisePosts, the same endpoint exercisePosts uses. Here performanceId goes in the
     * first position and contentType in the second, where exercisePosts passes exerciseId and
     * sortId.
     */
    fun post(
        distribute: LifecycleDistributor,
        performanceId: Long,
        contentType: String?,
        observer: () -> MaybeObserver<FeedListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getExercisePosts(performanceId, contentType) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * This posters overload takes only minImageId and reads getMyPosters. The overload below adds
     * a performanceId and a maxImageId.
     */
    fun posters(
        distribute: LifecycleDistributor,
        minImageId: String?,
        observer: () -> MaybeObserver<ImageResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getMyPosters(minImageId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes performanceId as the first argument of getUserPosters, followed by the nullable
     * maxImageId. Kotlin selects this overload when a Long comes before the id string.
     */
    fun posters(
        distribute: LifecycleDistributor,
        performanceId: Long,
        maxImageId: String?,
        observer: () -> MaybeObserver<ImageResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getUserPosters(performanceId, maxImageId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Arguments go to commentJoke in order: contentType, id, replyCommentId. A null replyCommentId
     * is forwarded as null. The created Comment arrives in onSuccess.
     */
    fun publishComment(
        distribute: LifecycleDistributor,
        contentType: String?,
        id: Any,
        replyCommentId: Long?,
        observer: () -> MaybeObserver<Comment>
    ) {
        val maybeObserver = observer()
        val source = { api.commentJoke(contentType, id, replyCommentId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The caller's map goes to createJoke as passed; this method neither reads nor changes it. The
     * new Pun is delivered to the observer.
     */
    fun publishPun(
        distribute: LifecycleDistributor,
        puns: Map<String, Any>,
        observer: () -> MaybeObserver<Pun>
    ) {
        val maybeObserver = observer()
        val source = { api.createJoke(puns) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Has the same parameters as publishComment but calls commentVideo, so the endpoint, not the
     * arguments, decides where the comment lands.
     */
    fun publishShowComment(
        distribute: LifecycleDistributor,
        contentType: String?,
        id: Any,
        replyCommentId: Long?,
        observer: () -> MaybeObserver<Comment>
    ) {
        val maybeObserver = observer()
        val source = { api.commentVideo(contentType, id, replyCommentId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * id is typed Any and goes to getJoke unchanged. The observer receives a Pun, the same type
     * publishPun returns.
     */
    fun punDetail(
        distribute: LifecycleDistributor,
        id: Any,
        observer: () -> MaybeObserver<Pun>
    ) {
        val maybeObserver = observer()
        val source = { api.getJoke(id) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The nullable beginPunId, typed Any?, goes to getHottestJokes. punLatest has the same shape,
     * with minPunId and getLatestJokes.
     */
    fun punHottest(
        distribute: LifecycleDistributor,
        beginPunId: Any?,
        observer: () -> MaybeObserver<PunListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getHottestJokes(beginPunId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes minPunId to getLatestJokes. The result is a PunListResponse, like punHottest,
     * searchPun and collectingPun.
     */
    fun punLatest(
        distribute: LifecycleDistributor,
        minPunId: Any?,
        observer: () -> MaybeObserver<PunListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getLatestJokes(minPunId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends exitShow for actionId. It differs from removeActor, which goes through RemoveActorCall
     * and takes a performanceId and an actorId.
     */
    fun quiteStage(
        distribute: LifecycleDistributor,
        actionId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.exitShow(actionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends unacceptShow for joinActionId and is the counterpart of acceptInvitation, which takes
     * the same id.
     */
    fun rejectInvitation(
        distribute: LifecycleDistributor,
        joinActionId: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.unacceptShow(joinActionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Takes no observer, so the caller cannot see the result or any failure. It pairs with
     * showStandpoint, and both send the same contentId and contentType.
     */
    fun revokeShowStandpoint(
        distribute: LifecycleDistributor,
        contentId: Long,
        contentType: String?
    ) {
        // Replaces the caller-supplied factory the other methods use. The result goes to a
        // SimpleMaybeObserver<Any> created here, and Any lets it accept whatever the chain emits.
        val observer = SimpleMaybeObserver<Any>(null)
        val source = { api.removeVideoMood(contentId, contentType) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(observer)
    }

    /**
     * Calls removeJokeMood and delivers the result to the SimpleMaybeObserver it creates. It is
     * the counterpart of standpoint, which sends addJokeMood with the same two arguments.
     */
    fun revokeStandpoint(
        distribute: LifecycleDistributor,
        contentId: Long,
        contentType: String?
    ) {
        val observer = SimpleMaybeObserver<Any>(null)
        val source = { api.removeJokeMood(contentId, contentType) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(observer)
    }

    /**
     * offset is a non-null Long here, unlike the nullable offsets in followedActors and
     * performActors. The API receives keyword first, then offset and limit, so the order differs
     * from the parameters.
     */
    fun searchActors(
        distribute: LifecycleDistributor,
        offset: Long,
        keyword: String,
        limit: String?,
        observer: () -> MaybeObserver<ActorListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.searchActors(keyword, offset, limit) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes keyword and the nullable beginActionId to searchJokes. An empty keyword is forwarded
     * like any other.
     */
    fun searchPun(
        distribute: LifecycleDistributor,
        keyword: String,
        beginActionId: String?,
        observer: () -> MaybeObserver<PunListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.searchJokes(keyword, beginActionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends keyword and beginShowId to searchVideos. The result is a ShowListResponse, the same
     * type the other video lists use.
     */
    fun searchShow(
        distribute: LifecycleDistributor,
        keyword: String,
        beginShowId: String?,
        observer: () -> MaybeObserver<ShowListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.searchVideos(keyword, beginShowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes keyword and minTopicId to searchTopics, and the observer gets a TopicListResponse.
     * topicLanding fetches a single Topic.
     */
    fun searchTopic(
        distribute: LifecycleDistributor,
        keyword: String,
        minTopicId: String?,
        observer: () -> MaybeObserver<TopicListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.searchTopics(keyword, minTopicId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends keyword and the nullable beginUid to searchUsers. The result is a UserListResponse, so
     * the same list handling used for fans or following fits.
     */
    fun searchUser(
        distribute: LifecycleDistributor,
        keyword: String,
        beginUid: String?,
        observer: () -> MaybeObserver<UserListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.searchUsers(keyword, beginUid) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The defaults let a caller pass only distribute and id, with the observer as a trailing
     * lambda. The defaults are still sent to the API, not omitted: showComment(d, 42L) { obs }
     * calls api.getVideoComments(42L, 0L, backFlag's default).
     */
    fun showComment(
        distribute: LifecycleDistributor,
        id: Any,
        beginCommentId: Long = 0L,
        backFlag: String? = "",
        observer: () -> MaybeObserver<CommentListResponse>
    ) {
        // The defaults from the signature are evaluated at the call site. When a caller omits
        // beginCommentId and backFlag, getVideoComments still receives explicit values for them.
        val maybeObserver = observer()
        val source = { api.getVideoComments(id, beginCommentId, backFlag) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Calls addVideoMood and delivers the result to an observer created here. revokeShowStandpoint
     * sends removeVideoMood with the same two arguments.
     */
    fun showStandpoint(
        distribute: LifecycleDistributor,
        contentId: Long,
        contentType: String?
    ) {
        val observer = SimpleMaybeObserver<Any>(null)
        val source = { api.addVideoMood(contentId, contentType) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(observer)
    }

    /**
     * Passes minActionId, a nullable String, to getShowNotices. The observer gets a
     * PerformanceActionListResponse, a type used only here.
     */
    fun stageNotice(
        distribute: LifecycleDistributor,
        minActionId: String?,
        observer: () -> MaybeObserver<PerformanceActionListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getShowNotices(minActionId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * followStatus, performanceId and backStage go to getLatestShows in declared order. The
     * observer type matches actorStages and clubStages.
     */
    fun stages(
        distribute: LifecycleDistributor,
        followStatus: Int,
        performanceId: Long,
        backStage: String?,
        observer: () -> MaybeObserver<PerformanceListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getLatestShows(followStatus, performanceId, backStage) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Takes no observer and sends addJokeMood. Failures go to the observer created inside, and the
     * caller is not notified.
     */
    fun standpoint(
        distribute: LifecycleDistributor,
        contentId: Long,
        contentType: String?
    ) {
        val observer = SimpleMaybeObserver<Any>(null)
        val source = { api.addJokeMood(contentId, contentType) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(observer)
    }

    /**
     * Reads getMyFeeds with the nullable beginPostId. storyBy has the same page parameter but adds
     * a userId and reads getUserFeeds.
     */
    fun story(
        distribute: LifecycleDistributor,
        beginPostId: String?,
        observer: () -> MaybeObserver<FeedListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getMyFeeds(beginPostId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * userId comes before beginPostId, both in the parameters and in the getUserFeeds call. The
     * result is the FeedListResponse that story also returns.
     */
    fun storyBy(
        distribute: LifecycleDistributor,
        userId: Long,
        beginPostId: String?,
        observer: () -> MaybeObserver<FeedListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getUserFeeds(userId, beginPostId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Passes minNoticeId to getSystemNotices. comment and thumbUp read their notice lists with a
     * maxNoticeId instead.
     */
    fun system(
        distribute: LifecycleDistributor,
        minNoticeId: String?,
        observer: () -> MaybeObserver<NoticeSystemListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getSystemNotices(minNoticeId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Reads notices through getLikeNotices with the nullable maxNoticeId. Liking a comment is done
     * by thumbUpComment and thumbUpShowComment, not here.
     */
    fun thumbUp(
        distribute: LifecycleDistributor,
        maxNoticeId: String?,
        observer: () -> MaybeObserver<NoticeThumbUpListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getLikeNotices(maxNoticeId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * id is typed Any and goes, with beginFeedId, to getTopicFeeds. The observer gets a
     * FeedListResponse.
     */
    fun topicFeed(
        distribute: LifecycleDistributor,
        id: Any,
        beginFeedId: String?,
        observer: () -> MaybeObserver<FeedListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getTopicFeeds(id, beginFeedId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * minShowId is Any? and passes to getTrendingVideos unchanged, so a caller may pass null.
     */
    fun trendingVideo(
        distribute: LifecycleDistributor,
        minShowId: Any?,
        observer: () -> MaybeObserver<ShowListResponse>
    ) {
        val maybeObserver = observer()
        val source = { api.getTrendingVideos(minShowId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Sends unblockUser for uid. Blocking goes through block, which uses BlockCall and the request
     * template, so the two directions are built differently but run the same steps.
     */
    fun unblock(
        distribute: LifecycleDistributor,
        uid: Long,
        observer: () -> MaybeObserver<Empty>
    ) {
        val maybeObserver = observer()
        val source = { api.unblockUser(uid) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Keyed by followId, not by a user id. The observer receives a Follow, the same type follow
     * delivers.
     */
    fun unfollow(
        distribute: LifecycleDistributor,
        followId: Long,
        observer: () -> MaybeObserver<Follow>
    ) {
        val maybeObserver = observer()
        val source = { api.unfollowUser(followId) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * The profile fields go to updateMyProfile as a Map<String, Any>, whose type rules out null
     * values. The updated User is what reaches the observer.
     */
    fun updateProfile(
        distribute: LifecycleDistributor,
        user: Map<String, Any>,
        observer: () -> MaybeObserver<User>
    ) {
        val maybeObserver = observer()
        val source = { api.updateMyProfile(user) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Unlike updateProfile's map, stage is a Map<String, Any?>, so entries may carry null values
     * to updateShow. The observer gets the resulting Performance.
     */
    fun updateStage(
        distribute: LifecycleDistributor,
        stageId: Long,
        stage: Map<String, Any?>,
        observer: () -> MaybeObserver<Performance>
    ) {
        val maybeObserver = observer()
        val source = { api.updateShow(stageId, stage) }
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }

    /**
     * Reports content (AgainstCall); the against above is the block list.
     */
    fun against(
        distribute: LifecycleDistributor,
        targetType: String,
        targetId: Long,
        payload: Map<String, Any?>,
        observer: () -> MaybeObserver<Empty>
    ) = request(distribute, { AgainstCall(this, targetType, targetId, payload)() }, observer)

    /**
     * Builds a ReasonCall around this repository and invokes it to get the source Maybe. request
     * requires that result to be a Maybe<ApiResponse<List<Reason>>>.
     */
    fun reason(distribute: LifecycleDistributor, observer: () -> MaybeObserver<List<Reason>>) =
        request(distribute, { ReasonCall(this)() }, observer)

    /**
     * The content string goes into FeedbackCall together with this repository. Invoking the call
     * yields the Maybe that request wraps.
     */
    fun feedback(distribute: LifecycleDistributor, content: String, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { FeedbackCall(this, content)() }, observer)

    /** The gag of the day. */
    fun pun(distribute: LifecycleDistributor, observer: () -> MaybeObserver<Gag>) =
        request(distribute, { PunCall(this)() }, observer)

    /**
     * Yields a GagListResponse, a type distinct from the PunListResponse that punHottest,
     * punLatest and searchPun deliver.
     */
    fun punList(distribute: LifecycleDistributor, observer: () -> MaybeObserver<GagListResponse>) =
        request(distribute, { PunListCall(this)() }, observer)

    /**
     * account and password go straight into LoginCall. The observer receives a LoginResponse, the
     * same type bindMobile, logout and deleteAccount deliver.
     */
    fun login(distribute: LifecycleDistributor, account: String, password: String, observer: () -> MaybeObserver<LoginResponse>) =
        request(distribute, { LoginCall(this, account, password)() }, observer)

    /**
     * This smsCode overload takes only mobile. Adding a second string selects the overload below,
     * which uses SmsCodeVerifyCall.
     */
    fun smsCode(distribute: LifecycleDistributor, mobile: String, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { SmsCodeCall(this, mobile)() }, observer)

    /**
     * Same name as the overload above, but with mobile and smsCode. Both strings go into
     * SmsCodeVerifyCall, and the observer gets Empty.
     */
    fun smsCode(distribute: LifecycleDistributor, mobile: String, smsCode: String, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { SmsCodeVerifyCall(this, mobile, smsCode)() }, observer)

    /**
     * mobile, smsCode and region go, in that order, into BindMobileCall. The observer gets a
     * LoginResponse, not Empty.
     */
    fun bindMobile(
        distribute: LifecycleDistributor,
        mobile: String,
        smsCode: String,
        region: String,
        observer: () -> MaybeObserver<LoginResponse>
    ) = request(distribute, { BindMobileCall(this, mobile, smsCode, region)() }, observer)

    /**
     * Passes provider and token to SocialLoginCall. The result is a SocialLoginResponse, not the
     * LoginResponse of login.
     */
    fun socialLogin(distribute: LifecycleDistributor, provider: String, token: String, observer: () -> MaybeObserver<SocialLoginResponse>) =
        request(distribute, { SocialLoginCall(this, provider, token)() }, observer)

    /**
     * Has no arguments beyond the distributor, and LogoutCall is built with this repository alone.
     * The observer type is LoginResponse.
     */
    fun logout(distribute: LifecycleDistributor, observer: () -> MaybeObserver<LoginResponse>) =
        request(distribute, { LogoutCall(this)() }, observer)

    /**
     * DeleteAccountCall receives only this repository. The observer is typed to LoginResponse, as
     * in logout.
     */
    fun deleteAccount(distribute: LifecycleDistributor, observer: () -> MaybeObserver<LoginResponse>) =
        request(distribute, { DeleteAccountCall(this)() }, observer)

    /**
     * authMethod is an Int and credential a String. Both go unchanged into AuthenticateCall.
     */
    fun authenticate(distribute: LifecycleDistributor, authMethod: Int, credential: String, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { AuthenticateCall(this, authMethod, credential)() }, observer)

    /**
     * This profile overload, without a userId, uses ProfileCall. The overload below takes a Long
     * and uses UserProfileCall; both deliver a User.
     */
    fun profile(distribute: LifecycleDistributor, observer: () -> MaybeObserver<User>) =
        request(distribute, { ProfileCall(this)() }, observer)

    /**
     * Selected over the overload above when a userId is passed. UserProfileCall gets that id
     * together with this repository.
     */
    fun profile(distribute: LifecycleDistributor, userId: Long, observer: () -> MaybeObserver<User>) =
        request(distribute, { UserProfileCall(this, userId)() }, observer)

    /**
     * resume without an id builds ResumeCall. The observer gets a User, like profile.
     */
    fun resume(distribute: LifecycleDistributor, observer: () -> MaybeObserver<User>) =
        request(distribute, { ResumeCall(this)() }, observer)

    /**
     * With a userId, this resume overload uses ResumePageCall instead of ResumeCall.
     */
    fun resume(distribute: LifecycleDistributor, userId: Long, observer: () -> MaybeObserver<User>) =
        request(distribute, { ResumePageCall(this, userId)() }, observer)

    /**
     * Wraps BlockCall. The user it blocks can later be unblocked by passing the same id as uid to
     * unblock.
     */
    fun block(distribute: LifecycleDistributor, userId: Long, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { BlockCall(this, userId)() }, observer)

    /**
     * The caller supplies the ready MultipartBody.Part. UploadAvatarCall receives it as is, and
     * the observer gets the updated User.
     */
    fun uploadAvatar(distribute: LifecycleDistributor, part: MultipartBody.Part, observer: () -> MaybeObserver<User>) =
        request(distribute, { UploadAvatarCall(this, part)() }, observer)

    /**
     * Shaped like uploadAvatar, but the part goes to UploadCoverCall. Both deliver a User.
     */
    fun uploadCover(distribute: LifecycleDistributor, part: MultipartBody.Part, observer: () -> MaybeObserver<User>) =
        request(distribute, { UploadCoverCall(this, part)() }, observer)

    /**
     * The part goes to UploadPosterCall. This upload delivers an Image rather than a User.
     */
    fun uploadPoster(distribute: LifecycleDistributor, part: MultipartBody.Part, observer: () -> MaybeObserver<Image>) =
        request(distribute, { UploadPosterCall(this, part)() }, observer)

    /**
     * InviteCoverCall receives only the repository, and the observer receives an InvitedResponse.
     */
    fun inviteCover(distribute: LifecycleDistributor, observer: () -> MaybeObserver<InvitedResponse>) =
        request(distribute, { InviteCoverCall(this)() }, observer)

    /**
     * This banner overload, without a position, uses BannerCall. Passing an Int selects the
     * overload below.
     */
    fun banner(distribute: LifecycleDistributor, observer: () -> MaybeObserver<List<Banner>>) =
        request(distribute, { BannerCall(this)() }, observer)

    /**
     * Selected when a position is given. BannerPositionCall receives it, and the result is the
     * same List<Banner> type.
     */
    fun banner(distribute: LifecycleDistributor, position: Int, observer: () -> MaybeObserver<List<Banner>>) =
        request(distribute, { BannerPositionCall(this, position)() }, observer)

    /**
     * ArticleTrendingCall yields an ArticleMixResponse, a different type from the
     * ArticleListResponse of deeps, interviews and personages.
     */
    fun articleTrending(distribute: LifecycleDistributor, observer: () -> MaybeObserver<ArticleMixResponse>) =
        request(distribute, { ArticleTrendingCall(this)() }, observer)

    /**
     * TrendingSearchCall takes no extra arguments. The observer gets a plain List<TrendingSearch>.
     */
    fun trendingSearch(distribute: LifecycleDistributor, observer: () -> MaybeObserver<List<TrendingSearch>>) =
        request(distribute, { TrendingSearchCall(this)() }, observer)

    /**
     * topic is typed Any and goes into TopicLandingCall unchanged. The observer gets one Topic.
     */
    fun topicLanding(distribute: LifecycleDistributor, topic: Any, observer: () -> MaybeObserver<Topic>) =
        request(distribute, { TopicLandingCall(this, topic)() }, observer)

    /** One exercise. */
    fun landing(distribute: LifecycleDistributor, exerciseId: Long, observer: () -> MaybeObserver<Exercise>) =
        request(distribute, { LandingCall(this, exerciseId)() }, observer)

    /** The posts of one exercise, after the sortId cursor (empty for the first page). */
    fun exercisePosts(distribute: LifecycleDistributor, exerciseId: Long, sortId: String?, observer: () -> MaybeObserver<FeedListResponse>) =
        request(distribute, { api.getExercisePosts(exerciseId, sortId) }, observer)

    /**
     * Delivers a Show through ShowLandingCall for showId, unlike landingStage, which calls getShow
     * and yields a Performance.
     */
    fun showLanding(distribute: LifecycleDistributor, showId: Long, observer: () -> MaybeObserver<Show>) =
        request(distribute, { ShowLandingCall(this, showId)() }, observer)

    /**
     * beginPunId is a non-null String here, unlike the nullable Any? cursors of punHottest and
     * punLatest, so callers must pass a value.
     */
    fun collectingPun(distribute: LifecycleDistributor, beginPunId: String, observer: () -> MaybeObserver<PunListResponse>) =
        request(distribute, { CollectingPunCall(this, beginPunId)() }, observer)

    /**
     * commentId is typed Any and goes into ThumbUpCall. revokeThumbUpComment undoes it with the
     * same id through RevokeThumbUpCall.
     */
    fun thumbUpComment(distribute: LifecycleDistributor, commentId: Any, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { ThumbUpCall(this, commentId)() }, observer)

    /**
     * The counterpart of thumbUpComment. The same commentId goes into RevokeThumbUpCall, and the
     * observer gets Empty.
     */
    fun revokeThumbUpComment(distribute: LifecycleDistributor, commentId: Any, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { RevokeThumbUpCall(this, commentId)() }, observer)

    /**
     * Has the same shape as thumbUpComment, but ShowThumbUpCall is used. Its reversal is
     * revokeThumbUpShowComment.
     */
    fun thumbUpShowComment(distribute: LifecycleDistributor, commentId: Any, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { ShowThumbUpCall(this, commentId)() }, observer)

    /**
     * Reverses thumbUpShowComment by passing the same commentId to RevokeShowThumbUpCall.
     */
    fun revokeThumbUpShowComment(distribute: LifecycleDistributor, commentId: Any, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { RevokeShowThumbUpCall(this, commentId)() }, observer)

    /**
     * formFields is a Map<String, String>, so every value must already be text. CreateStageCall
     * receives it as given, and a Performance comes back.
     */
    fun createStage(distribute: LifecycleDistributor, formFields: Map<String, String>, observer: () -> MaybeObserver<Performance>) =
        request(distribute, { CreateStageCall(this, formFields)() }, observer)

    /**
     * performanceId comes before actorId, in the parameters and in AcceptActorCall. rejectActor
     * and removeActor use the same pair.
     */
    fun acceptActor(distribute: LifecycleDistributor, performanceId: Long, actorId: Long, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { AcceptActorCall(this, performanceId, actorId)() }, observer)

    /**
     * Uses the same performanceId and actorId pair as acceptActor, but builds RejectActorCall.
     */
    fun rejectActor(distribute: LifecycleDistributor, performanceId: Long, actorId: Long, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { RejectActorCall(this, performanceId, actorId)() }, observer)

    /**
     * RemoveActorCall takes the same pair of ids as acceptActor and rejectActor. The observer gets
     * Empty.
     */
    fun removeActor(distribute: LifecycleDistributor, performanceId: Long, actorId: Long, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { RemoveActorCall(this, performanceId, actorId)() }, observer)

    /**
     * name, beginAt, endAt and address are plain Strings passed to CustomPerformanceCall in
     * declared order; this method does not parse the two times.
     */
    fun customPerformance(
        distribute: LifecycleDistributor,
        name: String,
        beginAt: String,
        endAt: String,
        address: String,
        observer: () -> MaybeObserver<Performance>
    ) = request(distribute, { CustomPerformanceCall(this, name, beginAt, endAt, address)() }, observer)

    /**
     * Same four strings as customPerformance, preceded by the performanceId of the entry to
     * change. All go into UpdateCustomPerformanceCall.
     */
    fun updateCustomPerformance(
        distribute: LifecycleDistributor,
        performanceId: Long,
        name: String,
        beginAt: String,
        endAt: String,
        address: String,
        observer: () -> MaybeObserver<Performance>
    ) = request(distribute, { UpdateCustomPerformanceCall(this, performanceId, name, beginAt, endAt, address)() }, observer)

    /**
     * Needs only performanceId. DeleteCustomPerformanceCall receives it, and the observer gets
     * Empty.
     */
    fun deleteCustomPerformance(distribute: LifecycleDistributor, performanceId: Long, observer: () -> MaybeObserver<Empty>) =
        request(distribute, { DeleteCustomPerformanceCall(this, performanceId)() }, observer)

    /**
     * month is a String handed to ActorScheduleCall as given. The observer receives a map from
     * String keys to lists of Performance.
     */
    fun actorSchedule(
        distribute: LifecycleDistributor,
        actorId: Long,
        month: String,
        observer: () -> MaybeObserver<Map<String, List<Performance>>>
    ) = request(distribute, { ActorScheduleCall(this, actorId, month)() }, observer)

    /**
     * The template of the methods above, for the calls that have a *Call class: retry, subscribe
     * hook, error hook, finally action, then the distributor's converter.
     */
    private fun <T : Any> request(
        distribute: LifecycleDistributor,
        source: () -> Maybe<ApiResponse<T>>,
        observer: () -> MaybeObserver<T>
    ) {
        // T : Any keeps the delivered type non-null, in line with RxJava 3, which does not allow a
        // Maybe to emit null. As in the inline methods, the observer factory runs before the
        // source is built.
        val maybeObserver = observer()
        // source() runs here, outside any operator, so an exception thrown while building the
        // Maybe, such as from a *Call constructor or its invoke, reaches the public method's
        // caller rather than onError. The source emits ApiResponse<T> while the observer takes T,
        // and this method does no unwrapping itself, so the retry, transform or converter stage
        // produces T.
        val retried = RxMaybeRetry.retry(distribute.retryConfig(), source())
        val onSubscribe = RxSubscriberFactory.createSubscriber(distribute, 0, retried)
        val hooked = RxTransformHelper.applyTransform(
            distribute,
            1,
            MaybePeek(
                retried,
                onSubscribe,
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
        )
        val onFinally = RxObserverFactory.createObserver(distribute, hooked)
        // Subscribing here instead of returning the Maybe means callers cannot add operators to a
        // request. They see only what reaches the observer they supplied, and they cancel through
        // the Disposable it is given.
        MaybeDoFinally(hooked, onFinally)
            .to(distribute.converter())
            .subscribe(maybeObserver)
    }
}
