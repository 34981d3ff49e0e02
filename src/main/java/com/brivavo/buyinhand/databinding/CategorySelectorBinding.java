/*
 * Turns a CategoryViewModel's category list into radio buttons. setViewModel stores the model,
 * listens to the list, and rebuilds the group at once and on every later change. bind() clears the
 * group, adds one button per Circle with its index as id, and checks the first. The recycler is
 * only exposed.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.CategoryViewModel;
import com.brivavo.buyinhand.data.Circle;

import java.util.List;

/**
 * BuyInHand's views of layout fragment_category (written by hand): one radio button per top
 * category of the view model, the recycler for the checked one's children.
 */
public final class CategorySelectorBinding implements ViewBinding {
    private final View root;
    public final RadioGroup radioGroup;
    public final RecyclerView recycler;
    private CategoryViewModel viewModel;

    private CategorySelectorBinding(View root) {
        this.root = root;
        radioGroup = root.findViewById(R.id.radioGroup);
        recycler = root.findViewById(R.id.recycler);
    }

    public static CategorySelectorBinding inflate(LayoutInflater inflater) {
        return new CategorySelectorBinding(inflater.inflate(R.layout.fragment_category, null, false));
    }

    public void setViewModel(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.getCategories().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind();
            }
        });
        bind();
    }

    /** Each button's id is its category's index. */
    private void bind() {
        // Clearing first means a replaced list never leaves buttons from the old one, and a null
        // list leaves the group empty.
        radioGroup.removeAllViews();
        List<Circle> categories = viewModel.getCategories().get();
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            RadioButton button = new RadioButton(root.getContext());
            // With the index as id, a checked id maps straight back to categories.get(id); for
            // example, the third button has id 2.
            button.setId(i);
            button.setText(categories.get(i).getName());
            radioGroup.addView(button);
        }
        if (!categories.isEmpty()) {
            // The first category is checked after each rebuild; an empty list leaves nothing to
            // check.
            radioGroup.check(0);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
