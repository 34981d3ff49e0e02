/*
 * Consent screen opened through its static launcher. It shows buy_grant_description with two
 * four-character ranges turned into colored, clickable terms and privacy links. The activity
 * itself listens to both the agree and disagree views. Agree records consent with
 * ContextExt.markAgreed and starts HomeActivity; either choice then finishes this screen.
 */
package com.brivavo.buyinhand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.GrantBinding;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.util.HashMap;

public final class GrantActivity extends BaseActivity implements View.OnClickListener {
    public static final Launcher launcher = new Launcher();
    private HashMap viewCache;

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(AppCompatActivity from) {
            from.startActivity(new Intent(from, (Class<?>) GrantActivity.class));
        }
    }

    @Override
    public View findCachedViewById(int i) {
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
    public void onClick(View view) {
        // Only agree records consent and opens home. Disagree goes straight to finish, so nothing
        // is recorded.
        if (view.getId() == R.id.txtAgree) {
            ContextExt.markAgreed(this);
            HomeActivity.start(this);
        }
        // Runs for both views, so the screen closes after either choice.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        GrantBinding grantBinding = GrantBinding.inflate(getLayoutInflater());
        setContentView(grantBinding.getRoot());
        grantBinding.txtAgree.setOnClickListener(this);
        grantBinding.txtDisagree.setOnClickListener(this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.buy_grant_description));
        // Offsets 16–20 and 23–27 are fixed character indices into buy_grant_description. If the text
        // changes, these offsets must change with it, or setSpan throws when the text is shorter
        // than 27 chars. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(new TermsClickSpan(this), 16, 20, 33);
        // The color span covers the same 16–20 range as the click span, so the tappable text is
        // exactly the colored text. End indices are exclusive, so each range is four characters
        // long.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appAssistant)), 16, 20, 33);
        spannableStringBuilder.setSpan(new PrivacyClickSpan(this), 23, 27, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appAssistant)), 23, 27, 33);
        TextView textView = grantBinding.txtGrant;
        textView.setText(spannableStringBuilder);
        textView = grantBinding.txtGrant;
        // A highlight color of 0 is fully transparent, which hides the background that would
        // otherwise be drawn on a pressed link.
        textView.setHighlightColor(0);
        textView = grantBinding.txtGrant;
        // Without a movement method, taps on the text would not reach the click spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
