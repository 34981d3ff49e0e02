package app.clicks;

import app.rx.LifecycleDistributor;
import app.rx.ObservableHandle;

public final class RxTransformHelper
{
    /**
     * step goes only to the ObservableHandle handed to combiner.e.
     */
    public static ga.f_2 applyTransform(LifecycleDistributor distributor, int step, oa.e_2 combiner)
    {
        return combiner.e(new ObservableHandle(distributor,step));
    }
}
