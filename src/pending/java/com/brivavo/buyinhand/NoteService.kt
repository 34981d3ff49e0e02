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
import com.brivavo.buyinhand.a.ApiClient
import com.brivavo.buyinhand.a.SupportService
import com.brivavo.buyinhand.d.UploadEvent
import com.brivavo.buyinhand.data.note.Draft
import com.brivavo.buyinhand.data.note.TransmissionNote
import com.brivavo.buyinhand.f.c.getLong
import com.brivavo.buyinhand.f.c.setServiceRunning
import com.brivavo.buyinhand.f.d.ProgressRequestBody
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import com.brivavo.buyinhand.f.e.RetryCounter
import com.yalantis.ucrop.util.FileUtils
import io.objectbox.Box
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

    private val supportService = ServiceRegistry.get().create(SupportService::class.java)

    private val apiClient = ServiceRegistry.get().create(ApiClient::class.java)

    private val draftBox: Box<Draft> by lazy(DraftBoxInitializer)

    private val gson = Gson()

    private lateinit var handler: Handler

    private var totalSize = 0L
    private var progress = 0L

    private val startWhat = 1
    private val cancelWhat = 2

    private val pendingCount = AtomicInteger()

    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        setServiceRunning(this, true)

        val builder: Notification.Builder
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

        // Created in onCreate, which always runs before onStartCommand uses the handler.
        handler = Handler(HandlerCallback(this))

        // On O and later, a service started in the foreground must call this soon after starting,
        // and the notification needs the channel created above.
        startForeground(1, builder.build())
    }

    override fun onDestroy() {
        setServiceRunning(this, false)

        // Disposes pending image uploads so their callbacks do not run after the service is gone.
        disposables.clear()

        super.onDestroy()
    }

    /**
     * Each start that carries extras queues one message and raises pendingCount by one.
     * finishIfIdle lowers it again, so the service stops only after every queued note has
     * finished.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart can deliver a null intent. Without extras nothing is queued and the
        // count stays unchanged.
        val bundle = intent?.extras ?: return START_STICKY
        val msg = handler.obtainMessage(startWhat)
        msg.data = bundle
        pendingCount.getAndIncrement()
        handler.sendMessage(msg)
        return START_STICKY
    }

    private fun uploadImages(note: TransmissionNote, params: HashMap<String, String>) {
        // These totals are reset on each call and summed only over files that are actually
        // uploaded.
        totalSize = 0L
        progress = 0L
        // Media of type -1 get no upload and leave their slot empty
        val array = arrayOfNulls<Maybe<Any>>(note.media!!.size)
        note.media!!
            .withIndex()
            .forEach { item ->
                val media = item.value
                if (media.type != -1) {
                    val path = FileUtils.getPath(this, media.uri)
                    val targetFile = File(path)
                    totalSize += targetFile.length()
                    val requestFile = targetFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val progressBody = ProgressRequestBody(requestFile, UploadCallback(item.index, this, array))
                    val body = MultipartBody.Part.createFormData("file", targetFile.name, progressBody)
                    array[item.index] = supportService.uploadImage(body)
                }
            }

        val disposable = Maybe.mergeArrayDelayError(*array)
            .filter(ItemFilter)
            .retry(RetryCounter(1))
            .map(ItemMapper)
            .toList()
            .flatMap(UploadMapper(this, params))
            .subscribeOn(Schedulers.c())
            .subscribe(UploadSuccess(this, note), UploadError(this, note))

        // Keeping the subscription here lets onDestroy cancel an image upload still in flight.
        disposables.add(disposable)
    }

    private fun uploadVideo(info: TransmissionNote, params: HashMap<String, String>) {
        // If the media path cannot be resolved, nothing is uploaded and the method returns early.
        val path = FileUtils.getPath(this, info.media!![0].uri) ?: return
        val targetFile = File(path)
        val requestFile = targetFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val progressBody = ProgressRequestBody(requestFile, VideoProgressCallback())
        val body = MultipartBody.Part.createFormData("file", targetFile.name, progressBody)
        val pathObservable = Maybe.just(path).map(VideoPathMapper(this, params, info)).flatMap(VideoPathConverter)
        val uploadObservable = supportService.uploadVideo(body).flatMap(MaybeConvertResponse())
        Maybe.zip(uploadObservable, pathObservable, VideoZipper(this, params, info))
            .flatMap(VideoFlatMapper(this, params, info))
            .flatMap(MaybeConvertResponse())
            .subscribeOn(Schedulers.b())
            .subscribe(VideoSuccess(this, params, info))
    }

    private fun saveDraft(note: TransmissionNote) {
        val draft = Draft()
        // Falls back to 0 when no user id is stored.
        draft.userId = getLong(this, "USER_ID", 0L)
        draft.title = note.title
        draft.content = note.content
        draft.type = note.type
        draft.media = note.media2Json(gson)
        draft.topics = note.topics2Json(gson)
        draft.category = note.category2Json(gson)
        draft.showRemove = note.showRemove
        // ObjectBox inserts a new row when the id is 0 and overwrites the existing draft
        // otherwise.
        draft.id = note.draftId
        draft.date = Date()
        draftBox.put(draft)
    }

    private fun removeDraft(id: Long) {
        // Ids of zero or below were never stored, so there is nothing to remove.
        if (id > 0) {
            draftBox.remove(id)
        }
    }

    private fun finishIfIdle() {
        if (pendingCount.decrementAndGet() == 0) {
            // Only the last finished note gets here, so any pending cancel message is dropped
            // before the service stops.
            handler.removeMessages(cancelWhat)
            EventBus.getDefault().post(UploadEvent(0f, true))
            stopSelf()
        }
    }
}
