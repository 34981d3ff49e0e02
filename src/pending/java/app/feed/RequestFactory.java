/*
 * Creates an ObservableHandle from the distributor and int, then returns whatever the three-way
 * combiner makes of it.
 */
package app.feed;

import combine.ThreeWayCombiner;
import repository.Distributor;
import repository.ObservableHandle;

public final class RequestFactory {
    public static ga.f_2 create(Distributor distributor, int i, ThreeWayCombiner threeWayCombiner) {
        return threeWayCombiner.combine(new ObservableHandle(distributor, i));
    }
}
