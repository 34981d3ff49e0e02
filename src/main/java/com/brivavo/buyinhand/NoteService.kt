/*
 * Publishes notes by uploading their photos or video from a foreground service and then creating
 * the note on the server. Each start intent's extras become a start message and raise
 * pendingCount. HandlerCallback unwraps the TransmissionNote on the handler's thread, builds the
 * form fields and hands them to uploadImages or uploadVideo. Those build RxJava chains that upload
 * the media, call createNote and end in consumers that remove or save the local draft, post a
 * PublishEvent and call finishIfIdle. When pendingCount falls to zero the service posts a finished
 * UploadEvent and stops, and onDestroy disposes any uploads still running.
 */
package com.brivavo.buyinhand

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import com.google.gson.Gson
import com.brivavo.buyinhand.api.ApiClient
import com.brivavo.buyinhand.api.SupportService
import com.brivavo.buyinhand.event.PublishEvent
import com.brivavo.buyinhand.event.UploadEvent
import com.brivavo.buyinhand.data.note.Draft
import com.brivavo.buyinhand.data.note.TransmissionNote
import com.brivavo.buyinhand.util.ext.getLong
import com.brivavo.buyinhand.util.ext.setServiceRunning
import com.brivavo.buyinhand.f.d.ProgressRequestBody
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import com.brivavo.buyinhand.f.e.RetryCounter
import com.yalantis.ucrop.util.FileUtils
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.Upload
import com.brivavo.buyinhand.data.note.Note
import com.brivavo.buyinhand.activity.note.CreateNoteActivity
import io.objectbox.Box
import io.reactivex.Single
import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import android.media.MediaMetadataRetriever
import android.graphics.Bitmap
import android.os.Message
import org.parceler.Parcels
import java.io.FileOutputStream
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class NoteService : Service() {

    /**
     * Used for the media uploads; apiClient below is used only to create the note itself.
     */
    internal val supportService = ServiceRegistry.getInstance().create(SupportService::class.java)

    internal val apiClient = ServiceRegistry.getInstance().create(ApiClient::class.java)

    /**
     * Opened on first use by saveDraft or removeDraft.
     */
    private val draftBox: Box<Draft> by lazy(DraftBoxInitializer)

    internal val gson = Gson()

    private lateinit var handler: Handler

    /**
     * Byte counters shared by every UploadCallback of one image batch. uploadImages sets both to
     * zero, so a batch that starts while another is still sending restarts the shared count.
     */
    internal var totalSize = 0L
    internal var progress = 0L

    /**
     * Message codes read by HandlerCallback; finishIfIdle also clears queued cancelWhat messages
     * before stopping.
     */
    internal val startWhat = 1
    internal val cancelWhat = 2

    /**
     * Notes started but not yet finished: raised once per accepted intent in onStartCommand and
     * lowered in finishIfIdle.
     */
    private val pendingCount = AtomicInteger()

    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        setServiceRunning(this, true)

        val builder: Notification.Builder
        // On Android O and later a notification needs a channel; creating the same channel id on a
        // later start leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = "foreground_service"
            val channelName = "note_channel"
            val chan = NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_HIGH)
            val notificationService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationService.createNotificationChannel(chan)

            builder = Notification.Builder(this, channel).setContentTitle("").setContentText("")
        } else {
            builder = Notification.Builder(this)
        }

        // Built before any onStartCommand, which posts to it; the callback runs on the thread that
        // called onCreate, the main thread for a service.
        handler = Handler(HandlerCallback(this))

        startForeground(1, builder.build())
    }

    override fun onDestroy() {
        setServiceRunning(this, false)

        // Disposes pending image and video uploads so their callbacks do not run after the service is gone.
        disposables.clear()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or one without extras, queues nothing and leaves pendingCount unchanged.
        val bundle = intent?.extras ?: return START_STICKY
        val msg = handler.obtainMessage(startWhat)
        msg.data = bundle
        // Counted before the message is sent, so finishIfIdle cannot drop the count below the
        // number of notes still in flight. Example: two intents give a count of 2, and the service
        // stops only after the second note finishes.
        pendingCount.getAndIncrement()
        handler.sendMessage(msg)
        return START_STICKY
    }

    /**
     * Uploads every media item not of type -1 together, collects the accepted urls and publishes
     * the note with them. Example: media of types 0, -1, 0 fill slots 0 and 2, and totalSize
     * becomes the sum of those two file lengths.
     */
    internal fun uploadImages(note: TransmissionNote, params: HashMap<String, String>) {
        totalSize = 0L
        progress = 0L
        // Media of type -1 get no upload and leave their slot empty
        val array = arrayOfNulls<Maybe<ApiResponse<Upload>>>(note.media!!.size)
        note.media!!
            .withIndex()
            .forEach { item ->
                val media = item.value
                if (media.type != -1) {
                    // A null path from FileUtils.getPath makes File throw NullPointerException,
                    // which HandlerCallback catches and turns into a draft.
                    val path = FileUtils.getPath(this, media.uri)
                    val targetFile = File(path)
                    totalSize += targetFile.length()
                    val requestFile = targetFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val progressBody = ProgressRequestBody(requestFile, UploadCallback(item.index, this, array))
                    val body = MultipartBody.Part.createFormData("file", targetFile.name, progressBody)
                    array[item.index] = supportService.uploadImage(body)
                }
            }

        // The merge runs the uploads together and reports a failure only after the rest end. Urls
        // arrive in completion order, so "images" may not follow the media order. With no uploads,
        // toList yields an empty list and the note is published with an empty "images" field.
        val disposable = Maybe.mergeArrayDelayError(*array.filterNotNull().toTypedArray())
            .filter(ItemFilter)
            .retry(RetryCounter(1))
            .map(ItemMapper)
            .toList()
            .flatMap(UploadMapper(this, params))
            .subscribeOn(Schedulers.io())
            .subscribe(UploadSuccess(this, note), UploadError(this, note))

        disposables.add(disposable)
    }

    /**
     * Uploads the first media item as the video and, beside it, a cover frame taken from the same
     * file, then publishes the note with both urls.
     */
    internal fun uploadVideo(info: TransmissionNote, params: HashMap<String, String>) {
        // If the media path cannot be resolved, nothing is uploaded, the note is kept as a draft and
        // the method returns early.
        val path = FileUtils.getPath(this, info.media!![0].uri) ?: run {
            saveDraft(info)
            EventBus.getDefault().post(PublishEvent(null))
            finishIfIdle()
            return
        }
        val targetFile = File(path)
        val requestFile = targetFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val progressBody = ProgressRequestBody(requestFile, VideoProgressCallback())
        val body = MultipartBody.Part.createFormData("file", targetFile.name, progressBody)
        // Maybe.zip waits until both the cover chain and the video chain have produced an Upload
        // before VideoZipper fills the fields.
        val pathObservable = Maybe.just(path).map(VideoPathMapper(this, params, info)).flatMap(VideoPathConverter)
        val uploadObservable = supportService.uploadVideo(body).flatMap(MaybeConvertResponse())
        val disposable = Maybe.zip(uploadObservable, pathObservable, VideoZipper(this, params, info))
            .flatMap(VideoFlatMapper(this, params, info))
            .flatMap(MaybeConvertResponse())
            .subscribeOn(Schedulers.io())
            .subscribe(VideoSuccess(this, params, info), UploadError(this, info))
        disposables.add(disposable)
    }

    /**
     * ObjectBox treats id 0 as a new entity, so a note without a draftId creates a draft, while a
     * known draftId overwrites that draft. userId falls back to 0 when USER_ID is not stored.
     */
    internal fun saveDraft(note: TransmissionNote) {
        val draft = Draft()
        draft.userId = getLong(this, "USER_ID", 0L)
        draft.title = note.title
        draft.content = note.content
        draft.type = note.type
        draft.media = note.media2Json(gson)
        draft.topics = note.topics2Json(gson)
        draft.category = note.category2Json(gson)
        draft.showRemove = note.showRemove
        draft.id = note.draftId
        draft.date = Date()
        draftBox.put(draft)
    }

    internal fun removeDraft(id: Long) {
        // Ids of 0 or less name no stored draft, so nothing is removed.
        if (id > 0) {
            draftBox.remove(id)
        }
    }

    /**
     * Example: with a count of 2, the first finished note leaves 1 and nothing happens; the second
     * leaves 0, so UploadEvent(0f, true) is posted and the service stops.
     */
    internal fun finishIfIdle() {
        if (pendingCount.decrementAndGet() == 0) {
            handler.removeMessages(cancelWhat)
            EventBus.getDefault().post(UploadEvent(0f, true))
            stopSelf()
        }
    }
}

/** The store of BuyInHand's drafts. */
private object DraftBoxInitializer : () -> Box<Draft> {
    /**
     * Fetches the Draft box from the app's shared ObjectBox store.
     */
    override fun invoke(): Box<Draft> = ObjectBox.boxStore.boxFor(Draft::class.java)
}

/**
 * Starts each queued note (what 1, the note in "MW_EXTRA_1"): photos or a video by its type.
 * What 2 drops the queue and stops the service.
 */
private class HandlerCallback(private val service: NoteService) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            service.startWhat -> {
                // The bundle needs the app's class loader to rebuild the wrapped parcelable note.
                msg.data.classLoader = NoteService::class.java.classLoader
                val note = Parcels.unwrap<TransmissionNote>(msg.data.getParcelable("MW_EXTRA_1"))
                // A missing note, or one without media, has nothing to send. It is only counted as
                // finished, and no draft is saved.
                if (note?.media.isNullOrEmpty()) {
                    service.finishIfIdle()
                    return true
                }
                val params = HashMap<String, String>()
                params["title"] = note.title
                params["content"] = note.content
                params["type"] = note.type.toString()
                // Optional fields are added only when present. Example: topics with ids 3 and 7
                // give topic_ids "3,7"; an empty topic list adds no key.
                note.category?.let { params["category_id"] = it.id.toString() }
                note.topics?.takeIf { it.isNotEmpty() }?.let { topics -> params["topic_ids"] = topics.joinToString(",") { it.id.toString() } }
                // Catches exceptions thrown on this thread while the chains are being built;
                // failures after subscription reach UploadError instead.
                try {
                    if (note.type == CreateNoteActivity.TYPE_VIDEO) service.uploadVideo(note, params)
                    else service.uploadImages(note, params)
                } catch (e: Exception) {
                    service.saveDraft(note)
                    EventBus.getDefault().post(PublishEvent(null))
                    service.finishIfIdle()
                }
            }
            service.cancelWhat -> {
                // Drops start messages not yet handled. stopSelf leads to onDestroy, which
                // disposes uploads already running.
                msg.target.removeMessages(service.startWhat)
                service.stopSelf()
            }
        }
        return true
    }
}

/** Adds each written chunk of an image to the service's progress and posts the fraction. */
private class UploadCallback(
    private val index: Int,
    private val service: NoteService,
    private val array: Array<Maybe<ApiResponse<Upload>>?>
) : ProgressRequestBody.ProgressListener {

    override fun onProgress(bytes: Long, contentLength: Long) {
        // Example: files of 400 and 600 bytes give a totalSize of 1000; after 250 bytes of each
        // have been written, the posted fraction is 0.5.
        service.progress += bytes
        // Avoids dividing by zero when every file is empty.
        if (service.totalSize > 0) {
            EventBus.getDefault().post(UploadEvent(service.progress.toFloat() / service.totalSize, false))
        }
    }
}

/** Keeps the uploads the server accepted with a url. */
private object ItemFilter : Predicate<ApiResponse<Upload>> {
    override fun test(response: ApiResponse<Upload>): Boolean = response.status == 0 && response.result?.data?.url != null
}

private object ItemMapper : Function<ApiResponse<Upload>, String> {
    /**
     * The assertions hold because ItemFilter, earlier in the chain, passes only status-0 responses
     * that carry a url.
     */
    override fun apply(response: ApiResponse<Upload>): String = response.result!!.data!!.url!!
}

/** Publishes the note with the uploaded image urls, comma separated under "images". */
private class UploadMapper(private val service: NoteService, private val params: HashMap<String, String>) :
    Function<List<String>, SingleSource<ApiResponse<Note>>> {

    override fun apply(urls: List<String>): SingleSource<ApiResponse<Note>> {
        // Writes into the same map HandlerCallback built. toSingle turns an empty createNote reply
        // into a NoSuchElementException, which UploadError handles.
        params["images"] = urls.joinToString(",")
        return service.apiClient.createNote(params).toSingle()
    }
}

/** A published note: PublishEvent with the note (null when the server refused it), draft removed. */
private class UploadSuccess(private val service: NoteService, private val note: TransmissionNote) : Consumer<ApiResponse<Note>> {

    override fun accept(response: ApiResponse<Note>) {
        // Status 0 with data counts as published. Any other status, or missing data, keeps the
        // draft and posts null.
        val result = if (response.status == 0) response.result?.data else null
        if (result == null) service.saveDraft(note) else service.removeDraft(note.draftId)
        EventBus.getDefault().post(PublishEvent(result))
        service.finishIfIdle()
    }
}

/** A failed upload keeps the note as a draft and posts PublishEvent(null). */
private class UploadError(private val service: NoteService, private val note: TransmissionNote) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        service.saveDraft(note)
        EventBus.getDefault().post(PublishEvent(null))
        service.finishIfIdle()
    }
}

/** Posts the sent fraction of the video. */
private class VideoProgressCallback : ProgressRequestBody.ProgressListener {
    /**
     * A counter for this upload only, unlike the shared counters used for images.
     */
    private var written = 0L

    override fun onProgress(bytes: Long, contentLength: Long) {
        written += bytes
        // Skips posting when the length is not positive, which avoids dividing by zero.
        if (contentLength > 0) {
            EventBus.getDefault().post(UploadEvent(written.toFloat() / contentLength, false))
        }
    }
}

/** Takes the video's first frame as its cover, written to a jpeg in the cache. */
private class VideoPathMapper(
    private val service: NoteService,
    private val params: HashMap<String, String>,
    private val info: TransmissionNote
) : Function<String, File> {

    override fun apply(path: String): File {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // The time is in microseconds. A null frame fails the chain, which ends in UploadError
            // and a saved draft.
            val frame = retriever.getFrameAtTime(0) ?: throw IllegalStateException("no frame in $path")
            // The timestamp in the name keeps covers from different notes apart in the cache
            // directory.
            val cover = File(service.cacheDir, "cover_${System.currentTimeMillis()}.jpg")
            // use closes the stream even if compress throws.
            FileOutputStream(cover).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return cover
        } finally {
            retriever.release()
        }
    }
}

/** Uploads the cover image. */
private object VideoPathConverter : Function<File, MaybeSource<Upload>> {

    override fun apply(cover: File): MaybeSource<Upload> {
        val body = MultipartBody.Part.createFormData("file", cover.name, cover.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        // doFinally deletes the temporary cover once its upload succeeds, fails or is disposed.
        return ServiceRegistry.getInstance().create(SupportService::class.java).uploadImage(body).flatMap(MaybeConvertResponse<Upload>())
            .doFinally { cover.delete() }
    }
}

/** Puts the video's url and its cover's url into the note's fields. */
private class VideoZipper(
    private val service: NoteService,
    private val params: HashMap<String, String>,
    private val info: TransmissionNote
) : BiFunction<Upload, Upload, HashMap<String, String>> {

    override fun apply(video: Upload, cover: Upload): HashMap<String, String> {
        // Fills the shared params map and returns it; a missing url becomes an empty string.
        params["video"] = video.url.orEmpty()
        params["cover"] = cover.url.orEmpty()
        return params
    }
}

/**
 * Publishes the note with the filled fields; the MaybeConvertResponse after it passes on the Note
 * that VideoSuccess receives.
 */
private class VideoFlatMapper(
    private val service: NoteService,
    private val params: HashMap<String, String>,
    private val info: TransmissionNote
) : Function<HashMap<String, String>, MaybeSource<ApiResponse<Note>>> {

    override fun apply(fields: HashMap<String, String>): MaybeSource<ApiResponse<Note>> = service.apiClient.createNote(fields)
}

/**
 * Removes the draft the note came from, posts the published note and ends this note's share of the
 * pending count.
 */
private class VideoSuccess(
    private val service: NoteService,
    private val params: HashMap<String, String>,
    private val info: TransmissionNote
) : Consumer<Note> {

    override fun accept(note: Note) {
        service.removeDraft(info.draftId)
        EventBus.getDefault().post(PublishEvent(note))
        service.finishIfIdle()
    }
}
