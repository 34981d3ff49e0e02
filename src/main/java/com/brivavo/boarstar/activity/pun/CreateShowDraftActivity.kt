/*
 * Reopens a saved Manuscript, passed in extra BS_EXTRA_1, for editing. Its fields are copied into
 * a ManuscriptBuilder before the shared activity_create_show layout is bound: punId becomes
 * channelId, exerciseId becomes groupId, mediaId becomes duration and video becomes description. A
 * preview Uri is chosen from the media id first and the video path second. Subtitle, confirm and
 * cancel clicks go to one DraftClickListener, told apart by index.
 */
package com.brivavo.boarstar.activity.pun

import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import app.click.ItemClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Manuscript
import app.clicks.BoxStoreHolder
import app.databinding.EditProfileBinding3
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import app.landing.DraftClickListener
import app.landing.HashtagFocusListener
import app.landing.ManuscriptBuilder
import app.util.AppUtils
import com.bumptech.glide.Glide
import java.io.File

class CreateShowDraftActivity : BaseActivity() {

    val viewModel = ManuscriptBuilder()
    val manuscriptBox: Box<Manuscript> by lazy {
        BoxStoreHolder.boxStore.boxFor<Manuscript>()
    }

    lateinit var binding: EditProfileBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required: if the extra is missing, the non-null assertion throws before the screen is
        // built.
        val manuscript = intent?.extras?.getParcelable<Manuscript>("BS_EXTRA_1")!!
        // The original record is kept on the builder alongside the copied fields.
        viewModel.manuscript = manuscript
        viewModel.channelId = manuscript.punId
        viewModel.groupId = manuscript.exerciseId
        viewModel.duration = manuscript.mediaId
        viewModel.description = manuscript.video
        viewModel.titleField.set(manuscript.title)
        viewModel.topicField.set(manuscript.topic)
        // An empty topic means public; any topic makes the draft non-public.
        viewModel.isPublic = manuscript.topic.isEmpty()

        val media: Uri? =
            if (manuscript.mediaId > 0) {
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, manuscript.mediaId)
            } else if (manuscript.video.isNotEmpty()) {
                Uri.fromFile(File(manuscript.video))
            } else {
                null
            }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_show)
        binding.setViewModel(viewModel)
        setupToolbar()
        media?.let { uri ->
            Glide.with(binding.avatarImage)
                .asBitmap()
                .load(uri)
                .into(binding.avatarImage)
            binding.avatarImage.setOnClickListener(ItemClickListener(this, uri))
        }
        // the index selects the action the shared listener runs
        binding.subtitleText.setOnClickListener(DraftClickListener(this, 0))
        binding.inputEdit.onFocusChangeListener = HashtagFocusListener(this)
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            // Same rule as in CreateShowActivity: more than three tags turns the count red.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val tags = AppUtils.splitTags(s.toString())
                binding.titleText.text =
                    getString(R.string.format_count, tags.size, 3)
                if (tags.size > 3) {
                    binding.titleText.setTextColor(resources.getColor(R.color.red, null))
                } else {
                    binding.titleText.setTextColor(resources.getColor(R.color.gray_400, null))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.confirmButton.setOnClickListener(DraftClickListener(this, 1))
        binding.cancelButton.setOnClickListener(DraftClickListener(this, 2))
    }

    companion object {
        const val NO_ID = 0L
    }
}
