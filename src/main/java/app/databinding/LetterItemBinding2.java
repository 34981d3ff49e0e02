/*
 * Shows a Letter's symbol in a text view that is itself the root of the item layout. setLetter
 * stores the letter, sets dirty bit 1 and requests a rebind; executeBindings clears the flags and
 * writes the symbol, or null when no letter is set. The layout has no observables, so
 * onFieldChange never marks anything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Letter;

public class LetterItemBinding2 extends LetterItemBinding {

    public long dirtyFlags = -1L;
    public final MaterialTextView symbolText;

    public LetterItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no include or id maps: slot 0 is the root view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LetterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.symbolText = (MaterialTextView) bindings[0];
        this.symbolText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String symbol;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Letter letter = this.mLetter;
        // Mask 3 covers the letter bit (1) and invalidate-all (2); with neither set the text view
        // is not touched. Example: setLetter(null) gives flags 1, so the text is set to null.
        long dirtyFlags1 = dirtyFlags & 3;
        if (dirtyFlags1 == 0 || letter == null) {
            symbol = null;
        } else {
            symbol = letter.getSymbol();
        }
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.symbolText, symbol);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 replaces the initial -1, leaving only the invalidate-all bit before the
            // first pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLetter(@Nullable Letter letter) {
        this.mLetter = letter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 2 is the variable id that setVariable maps to setLetter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setLetter((Letter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
