package com.brivavo.buyinhand.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivavo.boarstar.R;

/**
 * Base of BuyInHand's screens: toolbar and status bar set-up, toasts, a loading dialog and
 * activity starts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    /** Finds a view of the content; screens override it with their own cache. */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    public void setupToolbar() {
        setupToolbar(true);
    }

    /** Makes the layout's toolbar the action bar; with showBack its navigation goes back. */
    public void setupToolbar(boolean showBack) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
        if (showBack) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /** Sets a screen up once its content is in place: the toolbar with a back button. */
    protected void init() {
        setupToolbar();
    }

    /** A transparent status bar drawn over by the content; callers pad their content themselves. */
    public void setupStatusBar() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the server's message, or a generic error when there is none. */
    public void showError(String message) {
        if (message == null || message.isEmpty()) {
            showToast(R.string.unknown_error);
        } else {
            showToast(message);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading dialog. */
    public void onDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    @Override
    protected void onDestroy() {
        onDismiss();
        super.onDestroy();
    }
}
