/*
 * Keeps a comment field and a send button in two-way sync with the view model's observable content
 * string. Setting the view model, or a change in content, sets a dirty bit; executeBindings then
 * reads content, writes it into the field and enables the button only for non-empty text.
 * inputCallback runs the other way: it copies each edit back into content, which notifies this
 * binding through the registration made in executeBindings.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class InputCommentBinding extends CommentInputBinding {

  /**
   * Dirty bits are 0x1 for a content change, 0x2 for a new view model and 0x4 for full
   * invalidation. The starting value of -1 marks every bit as dirty.
   */
  public long mDirtyFlags = -1L;

  public InputCommentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // No ids are mapped, so slots 1 and 2 are the views found through their binding tags, and slot
    // 0 is the ConstraintLayout root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private InputCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.brivavo.boarstar.widget.KeyPreImeEditText) bindings[1]
        );
    this.sendButton.setTag(null);
    this.commentInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough, because every branch in executeBindings tests 0x7 or 0x4. The next
        // pass therefore refreshes the text and button state and attaches the text watcher.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.brivavo.boarstar.activity.InputCommentViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // OR-ing keeps any content change already pending. Property id 12 is the same id that
      // setVariable routes here.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          // Local field 0 is the content ObservableField registered in executeBindings.
          // ObservableField.set reports fieldId 0, which marks the content bit.
          return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean ViewModelContentIsNotEmpty = false;
    androidx.databinding.ObservableField<java.lang.String> ViewModelContent1 = null;
    com.brivavo.boarstar.activity.InputCommentViewModel ViewModel = this.viewModel;
    java.lang.String ViewModelContentAndroidDatabindingObservableObjectContent = null;

    // A null view model or null content leaves the string null and the length 0, so the button is
    // disabled. For example, content "hi" gives length 2 > 0, so the button is enabled.
    if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.content
                    ViewModelContent1 = ViewModel.getContent();
                }
                // Registering again on each pass moves the listener to a different ObservableField
                // if the view model now returns one, and drops the listener when the field is
                // null.
                updateRegistration(0, ViewModelContent1);


                if (ViewModelContent1 != null) {
                    // read ViewModel.content.get()
                    ViewModelContentAndroidDatabindingObservableObjectContent = ViewModelContent1.get();
                }


                // the send button is enabled only when some text was entered
                ViewModelContentIsNotEmpty = ((ViewModelContentAndroidDatabindingObservableObjectContent != null) ? ViewModelContentAndroidDatabindingObservableObjectContent.length() : 0) > (0);
    }

    if ((dirtyFlags & 0x7L) != 0) {

        this.sendButton.setEnabled(ViewModelContentIsNotEmpty);
        // TextViewBindingAdapter.setText returns early when the text is unchanged, so writing back
        // what the user just typed does not reset the cursor or loop.
        TextViewBindingAdapter.setText(this.commentInput, ViewModelContentAndroidDatabindingObservableObjectContent);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Runs only on full invalidation, so inputCallback is attached once instead of on every
        // content update.
        TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, inputCallback);
    }
  }
  /**
   * Copies the field's current text into content after each edit. If the view model or its content
   * is null, the edit is not stored.
   */
  @NonNull
      public androidx.databinding.InverseBindingListener inputCallback = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of ViewModel.content.get()
          //         is ViewModel.content.set((java.lang.String) callbackArg_0)
          java.lang.String inputContent = TextViewBindingAdapter.getTextString(commentInput);
          // ViewModel != null
          boolean ViewModelJavaLangObjectNull = false;
          // ViewModel.content
          androidx.databinding.ObservableField<java.lang.String> ViewModelContent = null;
          // ViewModel
          com.brivavo.boarstar.activity.InputCommentViewModel ViewModel = viewModel;
          // ViewModel != null
          ViewModelJavaLangObjectNull = (ViewModel) != (null);
          if (ViewModelJavaLangObjectNull) {



              // read ViewModel.content
              ViewModelContent = ViewModel.getContent();

              boolean ViewModelContentContentJavaLangObjectNull = false;




                  // ViewModel.content != null
                  ViewModelContentContentJavaLangObjectNull = (ViewModelContent) != (null);
                  if (ViewModelContentContentJavaLangObjectNull) {


                      ViewModelContent.set((java.lang.String) inputContent);
                  }
              }
      }
  };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning this binding did not take the variable.
        if (12 == variableId) {
            setViewModel((com.brivavo.boarstar.activity.InputCommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
