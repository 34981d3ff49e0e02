/*
 * Creates a show from a media Uri. start packs the Uri, channel id, group id and topic into extras
 * BS_EXTRA_1 to BS_EXTRA_4. onCreate unpacks them into a ManuscriptBuilder before the layout is
 * bound, so the bound views begin with those values. The Uri is previewed with Glide and made
 * clickable, and a text watcher counts hashtags against a limit of three. Confirm, subtitle and
 * cancel clicks share one CreateShowClickListener told apart by index, and back asks before
 * discarding anything entered.
 */
package com.brivavo.boarstar.activity.pun

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import app.click.ItemClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Manuscript
import app.clicks.BoxStoreHolder
import app.clicks.PermissionDialogClickListener
import app.databinding.EditProfileBinding3
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import app.landing.CreateShowClickListener
import app.landing.HashtagFocusListener
import app.landing.ManuscriptBuilder
import app.util3.FileUtils
import app.util.AppUtils
import com.bumptech.glide.Glide

class CreateShowActivity : BaseActivity() {

    /**
     * Built with the activity instead of through ViewModelProvider, so a recreated activity starts
     * from a new builder filled only from the intent.
     */
    val viewModel = ManuscriptBuilder()
    val manuscriptBox: Box<Manuscript> by lazy {
        BoxStoreHolder.boxStore.boxFor<Manuscript>()
    }

    lateinit var binding: EditProfileBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held outside the run block so the preview further down can use it after the layout
        // exists.
        var uri: Uri? = null
        intent.extras?.run {
            uri = getParcelable<Uri>("BS_EXTRA_1")
            try {
                // try to read the duration as MediaID
                // if uri is a file path, should throw exception
                viewModel.duration = ContentUris.parseId(uri!!)
            } catch (e: Exception) {
                // For example, a content Uri ending in /42 stores 42 as duration. A file Uri
                // ending in clip.mp4 fails to parse, so its resolved path goes into description
                // instead.
                viewModel.description = FileUtils.getPath(host, uri)
            }
            // Absent ids read back as NO_ID, which matches the 0L defaults of start.
            viewModel.channelId = getLong("BS_EXTRA_2", NO_ID)
            viewModel.groupId = getLong("BS_EXTRA_3", NO_ID)
            val topic = getString("BS_EXTRA_4", "")
            viewModel.topicField.set(topic)
            // Any topic from the extras makes the show non-public; for example, start with topic
            // "#x" leaves isPublic false.
            if (topic.isNotEmpty()) {
                viewModel.isPublic = false
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_show)
        binding.setViewModel(viewModel)
        setupToolbar()
        uri?.also { mediaUri ->
            Glide.with(binding.avatarImage)
                .asBitmap()
                .load(mediaUri)
                .into(binding.avatarImage)
            binding.avatarImage.setOnClickListener(ItemClickListener(this, mediaUri))
        }
        // the index selects the action the shared listener runs
        binding.confirmButton.setOnClickListener(CreateShowClickListener(this, 0))
        binding.inputEdit.onFocusChangeListener = HashtagFocusListener(this)
        binding.subtitleText.setOnClickListener(CreateShowClickListener(this, 1))
        // Counts the tags of a prefilled topic so the label is right before any typing; a null
        // topic counts as 0.
        binding.titleText.text = getString(
            R.string.format_count,
            viewModel.topicField.get()?.let { AppUtils.splitTags(it).size } ?: 0,
            3
        )
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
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

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.cancelButton.setOnClickListener(CreateShowClickListener(this, 2))
    }

    /**
     * A content Uri such as /42 sets duration to 42, so back then shows the dialog. A null title
     * also fails the check, because only true passes the == comparison.
     */
    override fun onBackPressed() {
        // leave without asking only when nothing has been entered or picked
        if (viewModel.titleField.get()?.isEmpty() == true &&
            viewModel.description.isEmpty() &&
            viewModel.duration == 0L
        ) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            AlertDialog.Builder(this).apply {
                setMessage(R.string.discard)
                setPositiveButton(R.string.confirm, PermissionDialogClickListener(this@CreateShowActivity))
                setNegativeButton(R.string.cancel, null)
                show()
            }
        }
    }

    companion object {

        const val NO_ID = 0L

        /**
         * Keys and defaults must match what onCreate reads; omitted ids become 0L, the same as
         * NO_ID.
         */
        fun start(context: Context, url: Uri, channelId: Long = 0L, groupId: Long = 0L, topic: String = "") {
            val intent = Intent(context, CreateShowActivity::class.java)
            intent.putExtras(Bundle().also { bundle ->
                bundle.putParcelable("BS_EXTRA_1", url)
                bundle.putLong("BS_EXTRA_2", channelId)
                bundle.putLong("BS_EXTRA_3", groupId)
                bundle.putString("BS_EXTRA_4", topic)
            })
            context.startActivity(intent)
        }

    }

}
