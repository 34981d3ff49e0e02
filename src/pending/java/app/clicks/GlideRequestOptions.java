/*
 * An options subclass that keeps its own type through chained calls: nearly every override calls
 * the parent method and casts the result to GlideRequestOptions. GlideRequestManager.q uses
 * applyOptions to copy other options into an instance of this class. Three methods break the
 * pattern: A calls B with true, l sets the inherited t and returns this, and clone goes through
 * d_5.
 */
package app.clicks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The casts hold only if the parent methods return this object or a copy of this class; otherwise
 * they throw ClassCastException.
 */
public final class GlideRequestOptions extends f2.f_2
{
    @Override
    public f2.a_2 A(n1.h_2 option) {
        return (GlideRequestOptions) B(option, true);
    }

    @Override
    public f2.a_2 C(boolean flag) {
        return (GlideRequestOptions) super.C(flag);
    }

    /**
     * applyOptions and a make the same super.a call; applyOptions only has the narrower return
     * type.
     */
    public GlideRequestOptions applyOptions(f2.a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public f2.a_2 a(f2.a_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public f2.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public f2.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // Delegates to d_5, so clone and d_5 give the same kind of copy.
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public f2.a_2 d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public f2.a_2 e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public f2.a_2 f(p1.d_2 option) {
        return (GlideRequestOptions) super.f(option);
    }

    @Override
    public f2.a_2 g(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public f2.a_2 h(Drawable drawable) {
        return (GlideRequestOptions) super.h(drawable);
    }

    @Override
    public f2.a_2 i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public f2.a_2 l() {
        // Only the inherited field t changes; no parent method runs.
        t = true;
        return this;
    }

    @Override
    public f2.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public f2.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public f2.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public f2.a_2 r(int first, int second) {
        return (GlideRequestOptions) super.r(first, second);
    }

    @Override
    public f2.a_2 s(Drawable drawable) {
        return (GlideRequestOptions) super.s(drawable);
    }

    @Override
    public f2.a_2 t(Priority priority) {
        return (GlideRequestOptions) super.t(priority);
    }

    @Override
    public f2.a_2 v(n1.d_2 option, Object obj) {
        return (GlideRequestOptions) super.v(option, obj);
    }

    @Override
    public f2.a_2 w(n1.b_2 option) {
        return (GlideRequestOptions) super.w(option);
    }

    @Override
    public f2.a_2 x(boolean z) {
        return (GlideRequestOptions) super.x(z);
    }
}
