/*
 * Abstract data-binding base for a list screen that holds its character bar, its recycler view and
 * its title text. The fields are final and set once from views that a generated subclass has
 * already mapped.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.widget.CharacterBar;

public abstract class CharacterListBinding extends ViewDataBinding {

    public final CharacterBar characterBar;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleText;

    /**
     * Each view must come from the same inflated root that is passed to the super call, because
     * the binding is attached to that root.
     */
    public CharacterListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CharacterBar characterBar, RecyclerView recyclerView, MaterialToolbar toolbar, MaterialTextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.characterBar = characterBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
