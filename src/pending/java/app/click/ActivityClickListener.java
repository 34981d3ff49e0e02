package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding.ActorRoleBindingBase;

import com.brivavo.boarstar.activity.AuthenticateActivity;
import com.brivavo.boarstar.activity.AuthenticateActivity$onCreate$3$1;
import com.brivavo.boarstar.activity.CustomerActivity;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.brivavo.boarstar.repository.ServiceHubRepository$authenticate$1;

import app.util3.ShareRunnable;

import distribute.LifecycleDistributor;
import distribute.ObservableHandle;
import distribute.ResponseTransformer;
import host.HostActivity;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;

/**
 * Click handler for AuthenticateActivity: type 0 opens CustomerActivity; every other type submits
 * the entered code for authentication.
 */
public final class ActivityClickListener implements View.OnClickListener {
  public final int type;
  public final AuthenticateActivity activity;

  public ActivityClickListener(AuthenticateActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override // android.view.View$OnClickListener
  public final void onClick(View view0) {
    // Role value sent with the code: 1 when actorButton is checked, otherwise 2. The same value
    // goes to both the request and the result observer.
    int v = 1;
    switch(this.type) {
      case 0: {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Context context0 = baseActivity.getHost();
        context0.startActivity(new Intent(context0, CustomerActivity.class));
        return;
      }
      default: {
        AuthenticateActivity authenticateActivity = this.activity;
        Intrinsics.checkNotNullParameter(authenticateActivity, "this$0");
        ActorRoleBindingBase actorRoleBindingBase0 = authenticateActivity.binding;
        if(actorRoleBindingBase0 != null) {
          if(!actorRoleBindingBase0.actorButton.isChecked()) {
            v = 2;
          }
          ActorRoleBindingBase actorRoleBindingBase1 = authenticateActivity.binding;
          if(actorRoleBindingBase1 != null) {
            // String.valueOf on a null text yields the string "null" rather than throwing.
            String s = String.valueOf(actorRoleBindingBase1.codeInput.getText());
            HostActivity hostActivity = authenticateActivity.getHost();
            // A fresh distributor is made per click and shared by both handles, the finally action
            // and the dispose scope below.
            LifecycleDistributor lifecycleDistributor0 = new LifecycleDistributor(hostActivity, null, 1, null, null);
            ServiceHubRepository repository = ServiceHubRepository.companion.getInstance();
            ga.h_2 observer = (ga.h_2) new AuthenticateActivity$onCreate$3$1(v, authenticateActivity).invoke();
            ga.f_2 maybe0 = ((ga.f_2) new ServiceHubRepository$authenticate$1(repository, v, s).invoke())
                .c(new ResponseTransformer(1));
            ObservableHandle handle = new ObservableHandle(lifecycleDistributor0, 0);
            ia.c_2 emptyConsumer = ja.a_2.d;
            ia.a_2 emptyAction = ja.a_2.c;
            // Only the subscribe callback is set; the remaining callbacks are no-ops.
            ga.f_2 maybe1 = new oa.e_2<>(maybe0, handle, emptyConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction)
                .e(new ObservableHandle(lifecycleDistributor0, 1));
            // MaybeDoFinally runs this exactly once after success, error, completion or disposal.
            ShareRunnable runnable0 = new ShareRunnable(lifecycleDistributor0);
            ((f1.h_2) new MaybeDoFinally<>(maybe1, runnable0).m(lifecycleDistributor0.disposeScope())).a(observer);
            return;
          }
          // The binding is read twice, and either read throws if it was never assigned. The throw
          // null is not reached.
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    }
  }
}
