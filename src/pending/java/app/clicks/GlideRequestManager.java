/*
 * A RequestManager subclass whose as creates GlideRequestBuilder instances, and whose other
 * overrides cast the parent's results to that type. q makes sure the options it passes on are
 * GlideRequestOptions.
 */
package app.clicks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager
{
    public GlideRequestManager(@NonNull Glide glide, @NonNull c2.h_2 lifecycle,
                        @NonNull c2.m_2 treeNode, @NonNull Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult @Override @NonNull
    public RequestBuilder as(@NonNull Class cls) {
        // The inherited fields a and b fill the first and last arguments of the builder
        // constructor.
        return new GlideRequestBuilder<>(a, this, cls, b);
    }

    @Override @NonNull
    public RequestBuilder l() {
        return (GlideRequestBuilder) super.l();
    }

    @CheckResult @Override @NonNull
    public RequestBuilder m() {
        // The builder is made for a2.c_2 and then given the inherited static RequestManager.l
        // through E_2.
        return (GlideRequestBuilder) as(a2.c_2.class).E_2(RequestManager.l);
    }

    @NonNull @Override
    public RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) l().load(uri);
    }

    @Override
    public void q(@NonNull f2.f_2 options) {
        // Options that are already GlideRequestOptions pass through as they are; any other options
        // are copied onto a new GlideRequestOptions through applyOptions first.
        if (options instanceof GlideRequestOptions) {
            super.q(options);
        } else {
            super.q(new GlideRequestOptions().applyOptions(options));
        }
    }

    @NonNull @CheckResult @Override
    public GlideRequestBuilder<Bitmap> c() {
        return (GlideRequestBuilder) super.c();
    }

    @CheckResult @NonNull
    public GlideRequestBuilder<Drawable> loadDrawable(Uri uri) {
        return (GlideRequestBuilder<Drawable>) l().load(uri);
    }
}
