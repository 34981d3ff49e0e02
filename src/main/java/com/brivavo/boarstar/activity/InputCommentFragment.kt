/*
 * Bottom-anchored, frameless dialog for typing a comment or a reply. It reads an
 * InputCommentViewModel scoped to the host activity, so the draft text, the comment being replied
 * to and the send callback outlive any one dialog. show() creates and adds it, onCreateView binds
 * the view model, onStart sizes the window, and onViewCreated wires the input and send button.
 */
package com.brivavo.boarstar.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.clicks.ClickDispatcher
import com.brivavo.boarstar.R
import com.brivavo.boarstar.widget.KeyPreImeEditText
import app.databinding.CommentInputBinding

class InputCommentFragment : DialogFragment() {

    companion object {

        @JvmStatic
        fun show(manager: FragmentManager) {
            // "InputComment" is the tag the FragmentManager stores this dialog under.
            InputCommentFragment().show(manager, "InputComment")
        }
    }

    // Shared with the hosting activity
    val viewModel by lazy {
        // requireActivity() throws if this is first read before the fragment is attached. The
        // first read in onCreateView creates or fetches the shared instance.
        ViewModelProvider(requireActivity())[InputCommentViewModel::class.java]
    }

    lateinit var binding: CommentInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is created, or it has no
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.Widget_BoarStar_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_comment, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs only once the dialog exists. It stretches the dialog to full width along the bottom
        // edge and makes the window background transparent.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.commentInput.run {
            setListener(object : KeyPreImeEditText.Listener {
                // A pre-IME key event in the field closes the whole dialog, not just the keyboard.
                override fun onKeyPreIme() {
                    dismiss()
                }
            })
            requestFocus()
            // When replying, the hint shows the author's name, or an empty name if the user or
            // name is missing.
            viewModel.comment?.run {
                hint = context.getString(R.string.format_reply, user?.name ?: "")
            }
        }
        binding.sendButton.setOnClickListener(ClickDispatcher(this))
        // Restores the draft and puts the cursor at its end: "hello" gives selection 5, and a null
        // draft gives 0.
        binding.commentInput.setText(viewModel.content.get())
        binding.commentInput.setSelection(viewModel.content.get()?.length ?: 0)
    }
}
