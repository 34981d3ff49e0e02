/*
 * Abstract base for a navigation screen binding. It keeps typed references to the screen's bottom
 * navigation bar, two image buttons, root layout and title and subtitle texts. A subclass finds
 * these views in the inflated layout and passes them to the constructor. The constructor forwards
 * the binding component, root view and local field count to ViewDataBinding and stores each view
 * in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseNavigationBinding extends ViewDataBinding {

    // views
    public final BottomNavigationView navigationView;
    public final AppCompatImageButton profileButton;
    public final AppCompatImageButton addButton;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    public BaseNavigationBinding(Object bindingComponent, View root, int localFieldCount
            , BottomNavigationView navigationView
            , AppCompatImageButton profileButton
            , FragmentContainerView fragmentContainer
            , ConstraintLayout rootLayout
            , AppCompatImageButton addButton
            , MaterialTextView titleView
            , MaterialTextView subtitleView
    ) {
        // ViewDataBinding's constructor must run before any field is assigned. localFieldCount
        // sizes its table of observables, which are registered later through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.navigationView = navigationView;
        this.profileButton = profileButton;
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
