/*
 * A foreground service that publishes a manuscript together with its media file. onCreate sets a
 * saved flag, starts the service in the foreground and builds a Handler around
 * PublishHandlerCallback. Each onStartCommand with extras posts them to that handler as an
 * uploadWhat message. uploadManuscript joins an already built upload Maybe with an upload of the
 * file, maps both results and the manuscript through RequestMapper, and subscribes with retry on
 * the io scheduler. Success and error both post a finished progress event and stop the service.
 * Byte callbacks update the shared counters and post the combined progress over EventBus.
 */
package com.brivavo.boarstar

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import app.api.PostApi
import com.brivavo.boarstar.activity.pun.SuccessActivity
import com.brivavo.boarstar.data.Manuscript
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.UploadResponse
import app.clicks.BoxStoreHolder
import common.ProgressListener
import common.UploadFlattener
import app.event.UploadErrorEvent
import app.event.UploadProgressEvent
import io.objectbox.Box
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import mapping.RequestMapper
import app.http.ApiClient
import org.greenrobot.eventbus.EventBus
import publish.PublishHandlerCallback
import rx.CallbackMaybeObserver
import rx.CompositeRetry
import upload.UploadApi
import app.util.AppUtils
import java.io.File

class PublishService : Service() {

    companion object {
        const val defaultValue = 0

        // Posts the combined progress of both uploaded parts
        fun postProgress(service: PublishService) {
            // The counters are converted to float so the fraction survives, e.g. 30 + 20 sent of
            // 100 total gives 0.5.
            val p =
                (service.videoBytesSent + service.audioBytesSent).toFloat() / service.totalBytes.toFloat()
            EventBus.getDefault().post(
                UploadProgressEvent(
                    p, false
                )
            )
        }
    }

    val apiService = ApiClient.getInstance().create(PostApi::class.java)
    val uploadApi = ApiClient.getInstance().create(UploadApi::class.java)
    /**
     * The box is opened only when a result callback first needs it.
     */
    val draftBox: Lazy<Box<Manuscript>> =
        lazy { BoxStoreHolder.boxStore.boxFor(Manuscript::class.java) }
    /**
     * Assigned in onCreate, which the system runs before onStartCommand uses it.
     */
    lateinit var handler: Handler
    /**
     * This is the message code that the handler's PublishHandlerCallback receives, and it is
     * derived from defaultValue.
     */
    val uploadWhat = defaultValue + 1
    val disposables = CompositeDisposable()
    val chunkSizeBytes = 50_000_000L
    var videoBytesSent = 0L
    var audioBytesSent = 0L
    /**
     * The denominator for postProgress; the two counters above are its numerator.
     */
    var totalBytes = 0L

    /**
     * p1 is stored as the total video bytes sent so far, and p2 is ignored.
     */
    class VideoBytesSentCallback(private val service: PublishService) :
        Function2<Long, Long, Unit> {

        override fun invoke(p1: Long, p2: Long) {
            service.videoBytesSent = p1
            postProgress(service)
        }
    }

    /**
     * Same as the video callback, but it updates the audio counter.
     */
    class AudioBytesSentCallback(private val service: PublishService) :
        Function2<Long, Long, Unit> {

        override fun invoke(p1: Long, p2: Long) {
            service.audioBytesSent = p1
            postProgress(service)
        }
    }

    fun uploadManuscript(
        fileBytesSender: Maybe<UploadResponse>,
        manuscript: Manuscript,
        file: File
    ) {
        // Wraps the file in a Maybe and flattens it into its upload.
        val progressListener2 = Maybe.just(file).map(ProgressListener(this, 2))
            .flatMap(UploadFlattener.instance)
        // zip emits only when both sources succeed; an error from either fails the whole chain,
        // and an empty source completes it without a value.
        val progressListener0 = Maybe.zip(fileBytesSender, progressListener2, RequestMapper(manuscript))
            .flatMap(ProgressListener(this, 0))
        val sC = CallbackMaybeObserver<Show>()
        sC.setSuccessCallback {
            // The local file is deleted only when the manuscript has a positive mediaId.
            if (manuscript.mediaId > 0L) {
                file.delete()
            }
            // The draft is no longer needed once published
            if (manuscript.id > 0L) {
                draftBox.value.remove(manuscript.id)
            }
            startActivity(Intent(this, SuccessActivity::class.java).apply {
                putExtras(Bundle().apply { putParcelable("BS_EXTRA_1", it.share) })
                // A new-task flag is needed to start an activity from a Service context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            // The true flag marks the upload as finished, with progress reset to 0.
            EventBus.getDefault().post(UploadProgressEvent(0f, true))
            stopSelf()
        }
        sC.setErrorCallback {
            EventBus.getDefault().post(UploadErrorEvent(it))
            if (manuscript.mediaId > 0L) {
                file.delete()
            }
            // Keep the manuscript as a draft so it can be published later
            draftBox.value.put(manuscript)
            EventBus.getDefault().post(UploadProgressEvent(0f, true))
            stopSelf()
        }
        val retry = CompositeRetry()
        // With no observeOn, sC's callbacks run on the thread that emits the result, not the main
        // thread.
        progressListener0.flatMap(retry).subscribeOn(Schedulers.io()).subscribe(sC)
    }

    override fun onCreate() {
        super.onCreate()
        // Set to true here and cleared in onDestroy, so it tracks whether the service is alive.
        AppUtils.saveFlag(this, true)
        // Android O and later need a notification channel, while older versions use the builder
        // without one.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("foreground_service", "note_channel", importance)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            Notification.Builder(this, "foreground_service").setContentTitle("")
                .setContentText("")
        } else {
            Notification.Builder(this)
        }
        handler = Handler(PublishHandlerCallback(this))
        startForeground(1, notification.build())
    }

    override fun onDestroy() {
        AppUtils.saveFlag(this, false)
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let {
            handler.sendMessage(
                handler.obtainMessage(
                    uploadWhat
                ).apply { data = it }
            )
        }
        // After a restart the intent can be null, and the safe calls above then post nothing.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Posts one file's own ratio, not the combined counters; the float divisor keeps the division
     * fractional, e.g. 25 of 100 gives 0.25.
     */
    class UploadBodyProgress :
        Function2<Long, Long, Unit> {

        override fun invoke(bytesSent: Long, fileSize: Long) {
            EventBus.getDefault()
                .post(UploadProgressEvent(bytesSent / (fileSize * '\u0001'.code.toFloat()), false))
        }
    }

}
