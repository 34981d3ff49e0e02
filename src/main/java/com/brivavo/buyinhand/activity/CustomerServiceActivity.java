/*
 * Customer-service screen opened through its static launcher. onCreate asks a lazily built
 * CustomerServiceViewModel to load data and passes a ServiceObserver for the result. This class
 * sets no content view or toolbar itself. Its menu has a feedback entry that starts
 * FeedbackActivity.
 */
package com.brivavo.buyinhand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.viewmodel.CustomerServiceViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CustomerServiceActivity extends SimpleBaseActivity {
    public static final Launcher launcher = new Launcher();
    private HashMap viewCache;
    /**
     * CustomerServiceViewModelInitializer builds the view model on the first getViewModel call,
     * which happens in onCreate. Later calls return that same instance.
     */
    private final Lazy<CustomerServiceViewModel> viewModelLazy = LazyKt.lazy(new CustomerServiceViewModelInitializer(this));

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(AppCompatActivity from) {
            from.startActivity(new Intent(from, (Class<?>) CustomerServiceActivity.class));
        }
    }

    private final CustomerServiceViewModel getViewModel() {
        return (CustomerServiceViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View findCachedViewById(int i) {
        // Same per-id cache as the other screens: a found view is reused, but a null result is
        // stored and looked up again next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getViewModel().load(new ServiceObserver(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buy_service_menu, menu);
        return true;
    }

    /** The page's menu leads to the feedback form. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the superclass. Feedback starts FeedbackActivity above this screen and
        // returns true to consume the event.
        if (item.getItemId() != R.id.feedback) {
            return super.onOptionsItemSelected(item);
        }
        FeedbackActivity.launcher.start(this);
        return true;
    }
}
