/*
 * A RequestBuilder subclass that keeps its own type through chained calls. Most overrides forward
 * to the RequestBuilder method and cast the result back to GlideRequestBuilder, so a chain started
 * from GlideRequestManager.as stays this type. applyOptions, setPlaceholder, loadUri and
 * loadString give typed names to E_2, h and N. A calls B with true instead of the parent's A, and
 * l sets the inherited field t and returns this.
 */
package app.clicks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each cast below succeeds only if the inherited method returns this object or a copy of this
 * class; a plain RequestBuilder result would throw ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder
{
    /**
     * All four arguments go straight to RequestBuilder; transcodeClass is the class that
     * GlideRequestManager.as receives.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                Class transcodeClass, @NonNull Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull @Override
    public f2.a_2 A(@NonNull n1.h_2 option) {
        return (GlideRequestBuilder) B(option, true);
    }

    @NonNull @Override
    public f2.a_2 C(boolean flag) {
        return (GlideRequestBuilder) super.C(flag);
    }

    @NonNull @Override
    public RequestBuilder D(f2.e_2 handler) {
        return (GlideRequestBuilder) super.D(handler);
    }

    @NonNull @Override
    public RequestBuilder E_2(@NonNull f2.a_2 other) {
        return (GlideRequestBuilder) super.E_2(other);
    }

    /**
     * The three load overloads all end in N, so they differ only in the static type of the
     * argument.
     */
    @NonNull @Override
    public RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) N(uri);
    }

    @NonNull @Override
    public RequestBuilder load(Object obj) {
        return (GlideRequestBuilder) N(obj);
    }

    @NonNull @Override
    public RequestBuilder load(String str) {
        return (GlideRequestBuilder) N(str);
    }

    /**
     * Makes the same call as E_2 and a, but is typed to return GlideRequestBuilder so callers need
     * no cast.
     */
    @CheckResult @NonNull
    public GlideRequestBuilder<TranscodeType> applyOptions(f2.a_2<?> other) {
        return (GlideRequestBuilder) super.E_2(other);
    }

    @CheckResult @NonNull @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Makes the same call as h, under a typed name.
     */
    @CheckResult @NonNull
    public GlideRequestBuilder<TranscodeType> setPlaceholder(Drawable drawable) {
        return (GlideRequestBuilder) super.h(drawable);
    }

    /**
     * loadUri and loadString duplicate the load overloads with a typed return.
     */
    @CheckResult @NonNull
    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder) N(uri);
    }

    @CheckResult @NonNull
    public GlideRequestBuilder<TranscodeType> loadString(String url) {
        return (GlideRequestBuilder) N(url);
    }

    /**
     * a, E_2 and applyOptions all end in super.E_2, so overriding E_2 in a subclass would not
     * change what a or applyOptions do.
     */
    @CheckResult @NonNull @Override
    public f2.a_2 a(@NonNull f2.a_2 other) {
        return (GlideRequestBuilder) super.E_2(other);
    }

    /**
     * The copy comes from clone, so d_5 and clone give the same result.
     */
    @CheckResult @Override
    public f2.a_2 d_5() {
        return clone();
    }

    @CheckResult @NonNull @Override
    public f2.a_2 e(@NonNull Class cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 f(@NonNull p1.d_2 option) {
        return (GlideRequestBuilder) super.f(option);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 g(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.g(downsampleStrategy);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 h(Drawable drawable) {
        return (GlideRequestBuilder) super.h(drawable);
    }

    /**
     * This override calls no parent method; only t changes before this is returned.
     */
    @CheckResult @NonNull @Override
    public f2.a_2 l() {
        t = true;
        return this;
    }

    @CheckResult @NonNull @Override
    public f2.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @CheckResult @NonNull @Override
    public f2.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @CheckResult @NonNull @Override
    public f2.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @CheckResult @NonNull @Override
    public f2.a_2 r(int first, int second) {
        return (GlideRequestBuilder) super.r(first, second);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 s(Drawable drawable) {
        return (GlideRequestBuilder) super.s(drawable);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 t(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.t(priority);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 v(@NonNull n1.d_2 option, @NonNull Object obj) {
        return (GlideRequestBuilder) super.v(option, obj);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 w(@NonNull n1.b_2 option) {
        return (GlideRequestBuilder) super.w(option);
    }

    @CheckResult @NonNull @Override
    public f2.a_2 x(boolean z) {
        return (GlideRequestBuilder) super.x(z);
    }
}
