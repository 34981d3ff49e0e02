/*
 * Adapts the layout shared with BoarStar to BuyInHand's login: the constructor looks up the views,
 * then hides every direct child of the root except drawerLayout. setListener routes the clicks of
 * seven views to one listener, and setViewModel links the phone and code fields to the view
 * model's observable strings in both directions through bindText.
 */
package com.brivavo.buyinhand.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.LoginViewModel;

/**
 * BuyInHand's views of the shared layout activity_login (written by hand): shows BuyInHand's part,
 * hides BoarStar's, and keeps the phone and code fields and the view model in step.
 */
public final class ActivityLoginBinding implements ViewBinding {
    private final View root;
    public final DrawerLayout drawerLayout;
    public final EditText editPhone;
    public final EditText editCode;
    public final ImageView btnMenu;
    public final ImageView imageClose;
    public final ImageView imageClear;
    public final Button btnCode;
    public final Button btnLoginIn;
    public final ImageView imageWeChat;
    public final ImageView imageWeibo;
    public final ImageView imageQQ;
    public final DrawerContentBinding drawerContent;

    private ActivityLoginBinding(View root) {
        this.root = root;
        drawerLayout = root.findViewById(R.id.drawerLayout);
        editPhone = root.findViewById(R.id.editPhone);
        editCode = root.findViewById(R.id.editCode);
        btnMenu = root.findViewById(R.id.btnMenu);
        imageClose = root.findViewById(R.id.imageClose);
        imageClear = root.findViewById(R.id.imageClear);
        btnCode = root.findViewById(R.id.btnCode);
        btnLoginIn = root.findViewById(R.id.btnLoginIn);
        imageWeChat = root.findViewById(R.id.imageWeChat);
        imageWeibo = root.findViewById(R.id.imageWeibo);
        imageQQ = root.findViewById(R.id.imageQQ);
        drawerContent = new DrawerContentBinding(root.findViewById(R.id.drawerContent));
        // The root must be a ViewGroup, and drawerLayout must be its direct child: a deeper
        // drawerLayout would be hidden with the ancestor that holds it.
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setVisibility(child == drawerLayout ? View.VISIBLE : View.GONE);
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }

    public void setListener(View.OnClickListener listener) {
        // The listener tells these apart by the view passed in; btnMenu gets no listener here.
        View[] views = {btnLoginIn, imageQQ, imageWeChat, imageWeibo, btnCode, imageClose, imageClear};
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public void setViewModel(LoginViewModel viewModel) {
        bindText(editPhone, viewModel.getPhone());
        bindText(editCode, viewModel.getCode());
    }

    private static void bindText(EditText editText, ObservableField<String> field) {
        // The field's value is written before the watcher is added, so this first setText does not
        // echo back into the field.
        editText.setText(field.get());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each direction writes only on a real difference, which ends the loop: typing
                // "13" sets the field, whose callback then finds the text already "13" and stops.
                if (!s.toString().equals(field.get())) {
                    field.set(s.toString());
                }
            }
        });
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null field shows as empty text; if the box held text, clearing it makes the
                // watcher see "" differ from null and store "", so a null set from code comes back
                // as an empty string.
                String value = field.get() == null ? "" : field.get();
                if (!value.equals(editText.getText().toString())) {
                    editText.setText(value);
                }
            }
        });
    }

    @Override
    public View getRoot() {
        return root;
    }
}
